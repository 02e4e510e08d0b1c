/*
 * Read through getData().getIsExistSameName(). If the field is absent it keeps the int default 0.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 单位是否重名：isExistSameName 1 重名，0 不重名
 */
public class IsSameNameRsp extends BaseObjectRSP<IsSameNameRsp.Data> {

    public static class Data {
        private int isExistSameName;

        public int getIsExistSameName() {
            return isExistSameName;
        }
    }
}
