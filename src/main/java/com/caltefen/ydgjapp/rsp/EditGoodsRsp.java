/*
 * Binds the BaseObjectRSP type parameter to GoodsBean and adds no members.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.GoodsBean;

public class EditGoodsRsp extends BaseObjectRSP<GoodsBean> {
}
