/*
 * Serializable holder for a member upload. It carries a shop id, a source-type code and the list
 * of selected ContactBean members. Each field has a plain getter and setter with no checks, so a
 * null or empty list is passed on as it is.
 */
package com.caltefen.ydgjapp.jsonentity;

import com.caltefen.ydgjapp.bean.ContactBean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员上传的实体类
 **/
public class ExportMemberEntity implements Serializable {

    private long shopId;
    private int sourceType;

    private List<ContactBean> members;//选中的会员

    public List<ContactBean> getMembers() {
        return members;
    }

    public void setMembers(List<ContactBean> members) {
        this.members = members;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


}
