package com.caltefen.ydgjapp.view.wheeltest;

/**
 * 滚轮适配器的界面
 */
public interface WheelAdapter {

	/**
	 * 获取项的数目
	 *
	 * @return 项目数量
	 */
	public int getItemsCount();

	/**
	 * 获得适配器提供的项目项
	 *
	 * @param index
	 *            项目索引
	 * @return 项目的文本，或空指定索引
	 */
	public String getItem(int index);

	/**
	 * 获取项目最大化长度
	 *
	 * @return 它返回项目的大部分文字长度或-1，如果没有这类项目
	 */
	public int getMaximumLength();
}
