package com.caltefen.ydgjapp.view.wheeltest;

/**
 * 滚轮单击事件的监听
 */
public interface OnWheelClickedListener {
    /**
     * 滚轮项目被点击的事件的方法
     * @param wheel 滚轮视图
     * @param itemIndex 项目 index ，项目索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
