package com.caltefen.ydgjapp.view.wheeltest;

/**
 * 滚轮改变事件的监听
 */
public interface OnWheelChangedListener {
    /**
     * 回调方法要通知的改变事件
     * @param wheel 滚轮，改变的滚轮
     * @param oldValue the old value of wheel // 滚轮的旧值
     * @param newValue the new value of wheel // 滚轮的新值
     */
    public void onChanged(WheelView wheel, int oldValue, int newValue);
}
