/*
 * Holds one page of bound bank cards, with its page number and total record count, in a nested
 * Data.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.BankCardBean;

import java.util.List;

public class BankCardRsp extends BaseRSP {
	
	private Data data;
	
	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
	
	public class Data{
		/**
		 * 商家绑定的银行卡
		 */
		public List<BankCardBean> lst;
		/**
		 * 当前页码
		 */
		private int pNo;
		/**
		 * 总记录数
		 */
		public int rCount;
		public List<BankCardBean> getLst() {
			return lst;
		}
		public void setLst(List<BankCardBean> lst) {
			this.lst = lst;
		}
		/**
		 * pNo is reachable only through getpNo and setpNo, while lst and rCount can also be read
		 * as public fields.
		 */
		public int getpNo() {
			return pNo;
		}
		public int getrCount() {
			return rCount;
		}
		public void setpNo(int pNo) {
			this.pNo = pNo;
		}
		public void setrCount(int rCount) {
			this.rCount = rCount;
		}

	}

}
