/*
 * Registration response. data.userId is the new user's id, or 0 if the field is absent.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 注册结果
 */
public class RegisterRsp extends BaseObjectRSP<RegisterRsp.Data> {

    public static class Data {
        private long userId;

        public long getUserId() {
            return userId;
        }
    }
}
