package com.caltefen.ydgjapp.rsp;

/**
 * 录入会员结果
 */
public class EnterMemberRsp extends BaseRSP {
}
