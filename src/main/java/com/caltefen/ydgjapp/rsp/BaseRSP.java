/*
 * Base of the server responses. code is boxed, so it is null when the JSON has no code field.
 */
package com.caltefen.ydgjapp.rsp;

import java.io.Serializable;

/**
 * 响应基类：code 0 成功，msg 提示信息
 */
public class BaseRSP implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
