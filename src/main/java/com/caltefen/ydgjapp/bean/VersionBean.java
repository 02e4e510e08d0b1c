/*
 * Shapes the version-check reply as three nested levels: the base response carries Data, and Data
 * carries one Obj, so a reader steps through Data to reach the version fields.
 */
package com.caltefen.ydgjapp.bean;

import com.caltefen.ydgjapp.rsp.BaseObjectRSP;

/**
 * 版本检查：data.obj 为空表示无版本信息
 */
public class VersionBean extends BaseObjectRSP<VersionBean.Data> {

    public static class Data {
        private Obj obj;

        public Obj getObj() {
            return obj;
        }
    }

    public static class Obj {
        /**
         * Kept as an int flag rather than a boolean, so compare it against 1 instead of testing it
         * for truth.
         */
        private int isLatest;
        private String versionDesc;
        private String downloadUrl;

        /** 1 表示有新版本 */
        public int getIsLatest() {
            return isLatest;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
