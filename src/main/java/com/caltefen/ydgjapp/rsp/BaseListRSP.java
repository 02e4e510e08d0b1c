/*
 * A generic paged list response: the data field holds a Data that carries the page number, the
 * total record count and a list of T.
 */
package com.caltefen.ydgjapp.rsp;

import java.util.List;

public class BaseListRSP<T> extends BaseRSP {
	private static final long serialVersionUID = -7517819511672677960L;
	
	/**
	 * Data is static, so it declares its own parameter V; typing this field as Data<T> binds V to
	 * T.
	 */
	private Data<T> data;
	
	public Data<T> getData() {
		return data;
	}

	public void setData(Data<T> data) {
		this.data = data;
	}

	/**
	 * Data
	 * 
	 */
	public static class Data<V> {
		/**
		 * 当前页码
		 */
		private int pNo;
		/**
		 * 总记录数
		 */
		private int rCount;
		/**
		 * 列表
		 */
		private List<V> lst;

		public int getpNo() {
			return pNo;
		}

		public void setpNo(int pNo) {
			this.pNo = pNo;
		}

		public int getrCount() {
			return rCount;
		}

		public void setrCount(int rCount) {
			this.rCount = rCount;
		}

		public List<V> getLst() {
			return lst;
		}

		public void setLst(List<V> lst) {
			this.lst = lst;
		}
	}

}
