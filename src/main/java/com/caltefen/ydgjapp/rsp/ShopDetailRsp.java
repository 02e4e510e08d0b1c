/*
 * Shop detail nested one level deeper than other responses: the shop is at getData().getObj(), an
 * Obj that is a ShopBean with nothing added.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.ShopBean;

/**
 * 店铺详情：data.obj
 */
public class ShopDetailRsp extends BaseObjectRSP<ShopDetailRsp.Data> {

    public static class Data {
        private Obj obj;

        public Obj getObj() {
            return obj;
        }

        public static class Obj extends ShopBean {
        }
    }
}
