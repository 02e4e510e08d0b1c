/*
 * Abstract fragment base that makes subclasses supply view lookup, view setup and data loading,
 * with an optional visibility hook.
 */
package com.caltefen.jar.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

	public abstract void findView();

	public abstract void initView();

	public abstract void initData();

	/**
	 * 页面显示时由宿主调用(isVisible 为 true)
	 */
	public void onVisible(boolean isVisible) {
	}
}
