/*
 * Response whose data field the parser fills with one object of type T.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * data 为单个对象的响应
 */
public class BaseObjectRSP<T> extends BaseRSP {
    private T data;

    public T getData() {
        return data;
    }
}
