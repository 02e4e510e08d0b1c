/*
 * Maps one operator account to the "user" table through the Column, Id and Table annotations. It
 * holds the shop id, operator type, operator id and a column id. The ID card number has no Column
 * annotation.
 */
package com.caltefen.ydgjapp.bean;

import com.zalvator.base.db.annotation.Column;
import com.zalvator.base.db.annotation.Id;
import com.zalvator.base.db.annotation.Table;

@Table(tableName = "user")
public class UserBean {

    @Column(columnName = "shopId")
    private int shopId;

    /**
     * The field name differs from its column: operatorType is stored under "userType".
     */
    @Column(columnName = "userType")
    private int operatorType;// 操作员身份:0-店主,1-管理员,2-收货员,3-采购员,4-普通营业员

    /**
     * The long operatorId is the table key, stored in column "userId" with type INTEGER and
     * generatedId set to false.
     */
    @Column(columnName = "userId", columnType = "INTEGER")
    @Id(generatedId = false)
    private long operatorId;// 操作员编号id

    @Column(columnName = "columnId")
    private int columnId;

    private String identityCardNo;// 身份证号

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public void setIdentityCardNo(String identityCardNo) {
        this.identityCardNo = identityCardNo;
    }


    public long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(long operatorId) {
        this.operatorId = operatorId;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }
}
