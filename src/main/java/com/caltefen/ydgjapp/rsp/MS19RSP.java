package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.LoginBean;

/**
 * 响应信息MS19
 * 
 */
public class MS19RSP extends BaseObjectRSP<LoginBean> {
}
