package com.caltefen.ydgjapp.bean;

/**
 * 导入失败的会员
 */
public class FailMemberBean {
}
