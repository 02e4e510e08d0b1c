package com.caltefen.ydgjapp.rsp;

/**
 * 新增/修改商品分类结果
 */
public class GoodsCategoryRsp extends BaseRSP {
}
