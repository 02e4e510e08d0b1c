package com.caltefen.ydgjapp.view.wheeltest.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based form of WheelAdapter. Items come back as possibly recycled views, and observers
 * registered here are notified when the data set changes.
 */
public interface WheelViewAdapter {

	/**
	 * 获取项的数目
	 *
	 * @return 项目数量
	 */
	public int getItemsCount();

	/**
	 * 获得一个视图，它对应于数据集中项
	 *
	 * @param item 项目位置
	 * @param convertView  可以回收或空视图
	 * @param parent  父级视图，这种观点是需要填写
	 * @return  填充视图相应的数据集
	 */
	public View getItem(int item, View convertView, ViewGroup parent);

	/**
	 * 获得一个空的项目视图。
	 * @param convertView 可回收的视图或空
	 * @param parent  父级视图，这种观点是需要填写
	 * @return 填充视图为空项目
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册视图被改变时被通知的观察者。
	 * @param observer 注册观察者
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 注销一个观察者，以前注册接收通知，当适配器的方法被改变。
	 *
	 * @param observer 已登记的观察者
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
