/*
 * Reads and writes shop rows in the app's local SQLite database through the shared SqlHelper
 * instance. Rows are matched by mobile number, shopId, userId or an enterSetup threshold. Most
 * write methods return -1 without touching the database when their key input is null or empty. The
 * insert-or-update methods write the whole bean when no row matches, but only the listed columns
 * when one does.
 */
package com.caltefen.ydgjapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.zalvator.base.db.dao.BaseDao;
import com.caltefen.ydgjapp.bean.ShopBean;

import java.util.List;

public class ShopDao extends BaseDao<ShopBean> {

	public ShopDao(Context context) {
		super(SqlHelper.getInstance(context));
	}
	/**
	 * Returns the newest row by date whose enterSetup is below 5, or null when none match.
	 */
	public ShopBean queryEnterFail(){
		List<ShopBean> list = query("enterSetup<?", new String[]{"5"},"date desc");
		if(list != null && !list.isEmpty()){
			return list.get(0);
		}
		return null;
	}
	

	/**
	 * 按审核状态查询店铺
	 */
	public ShopBean queryShopByAuditStatus(String currMobile, String enterId,int status) {
		ShopBean shopBean = null;
		if (!TextUtils.isEmpty(enterId)) {
			String whereClause = "mobile=? and shopId=? and auditStatus=?";
			String[] whereArgs = new String[] { currMobile,enterId, String.valueOf(status) };
			shopBean = queryUnique(whereClause, whereArgs);
		}
		return shopBean;
	}
	
	/**
	 * Removes this mobile's rows that have shopId "0".
	 */
	public void deleteTempShop(String mobile){
		String whereClause = "mobile=? and shopId=?";
		String[] whereArgs = new String[] { mobile, "0" };
		delete(whereClause, whereArgs);
	}

	@Override
	public long insert(ShopBean entity) {
		return super.insert(entity);
	}

	public long insertOrUpdataSpecialColumeByShopId(ShopBean bean, String... columns) {
		long rowId = -1;
		if (bean != null) {
			String whereClause = "mobile=? and shopId=?";
			// The numeric shopId is turned into text by string concatenation so it can be bound as
			// a where argument.
			String[] whereArgs = new String[] { bean.getMobile(), ""+bean.getShopId() };
			rowId = insertOrUpdateSpecialColume(whereClause, whereArgs, bean, columns); 
		}
		return rowId;
	}
	
	public long insertOrUpdataSpecialColumeByMobile(ShopBean bean, String... columns) {
		long rowId = -1;
		if (bean != null && !TextUtils.isEmpty(bean.getMobile())) {
			String whereClause = "mobile=?";
			String[] whereArgs = new String[] { bean.getMobile()};
			// A match on mobile alone decides between a full insert and a partial update, so any
			// row for this mobile is updated even if its shopId differs.
			ShopBean shopBean = isExist(whereClause, whereArgs);
			if(shopBean == null){
				rowId = insert(bean);
			}else{
				rowId = updateSpecialColume(whereClause, whereArgs, bean, columns); 
			}
		}
		return rowId;
	}
	
	public long updateEnterSetup(String mobile,String shopId,int enterSetup){
		long rowId = -1;
		// An empty shopId returns -1 and updates nothing.
		if (!TextUtils.isEmpty(shopId)) {
			String whereClause = "mobile=? and shopId=?";
			String[] whereArgs = new String[] { mobile,shopId};
			ContentValues values = new ContentValues();
			values.put("enterSetup", enterSetup);
			rowId = update(values, whereClause, whereArgs); 
		}
		
		return rowId;
	}
	
	public long updateEnterSetup(String userId,int enterSetup){
		ContentValues values = new ContentValues();
		values.put("enterSetup", enterSetup);
		// Unlike the overload above, this does not check userId for emptiness.
		return update(values, "userId=?", new String[] { userId });
	}

	/**
	 * Updates only the named columns of the row whose userId matches the bean's.
	 */
	public long updataSpecialColumeByUserId(ShopBean bean, String... columns) {
		// A null bean returns -1 without any query.
		return bean == null ? -1 : updateSpecialColume("userId=?", new String[] { ""+bean.getUserId() }, bean, columns);
	}

}
