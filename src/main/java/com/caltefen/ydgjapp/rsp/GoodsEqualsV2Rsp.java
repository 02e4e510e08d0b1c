/*
 * A plain holder for a keyword, a message and a succ code; unlike the other responses here, it
 * does not extend BaseRSP.
 */
package com.caltefen.ydgjapp.rsp;

public class GoodsEqualsV2Rsp {
	private String keyword;
	private String msg;
	private int succ;
	public String getKeyword() {
		return keyword;
	}
	public String getMsg() {
		return msg;
	}
	/**
	 * succ reads 0 when unset.
	 */
	public int getSucc() {
		return succ;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setSucc(int succ) {
		this.succ = succ;
	}
	
	
}
