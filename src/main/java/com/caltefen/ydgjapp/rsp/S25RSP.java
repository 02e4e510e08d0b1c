/*
 * Wraps a single S25bean in a static Data held by the public data field.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.S25bean;

public class S25RSP extends BaseRSP {
	private static final long serialVersionUID = 2310752342873551515L;

	public static class Data {

		public S25bean obj;

	}
	
	public Data data;
}
