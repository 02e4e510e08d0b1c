package com.caltefen.ydgjapp.view.wheeltest;

/**
 * 滚动事件的监听器
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始时调用的回调方法
     * @param wheel 它的值发生变化的滚轮
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚动结束时调用的回调方法
     * @param wheel 它的值发生变化的滚轮
     */
    void onScrollingFinished(WheelView wheel);
}
