/*
 * A response whose data is a bare List of T, without the paging fields of BaseListRSP.
 */
package com.caltefen.ydgjapp.rsp;

import java.util.List;

/**
 * rsp base
 * 
 */
public class ListRSP<T> extends BaseRSP {
	private static final long serialVersionUID = -7517819511672677960L;
	/**
	 * 列表
	 */
	public List<T> data;

}
