/*
 * Poster response. Its data exposes fileUrl and attachementId as public fields.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 生成海报结果
 */
public class CreatePosterRsp extends BaseObjectRSP<CreatePosterRsp.Data> {

    public static class Data {
        public String fileUrl;
        public int attachementId;
    }
}
