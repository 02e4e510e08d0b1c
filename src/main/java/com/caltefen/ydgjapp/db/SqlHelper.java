/*
 * Opens the app database through one process-wide SQLiteOpenHelper shared by both DAOs. On first
 * creation it builds the user and shop tables from their bean classes with DBUtils. On any version
 * increase it rebuilds only the shop table, leaving the user table as it is.
 */
package com.caltefen.ydgjapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zalvator.base.db.util.DBUtils;
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.bean.UserBean;

public class SqlHelper extends SQLiteOpenHelper {

	private static String name = "ydgjapp.db";
	/**
	 * Raising this number makes Android call onUpgrade on the next open.
	 */
	private static int version = 8;
	private static SqlHelper helper;

	/**
	 * Bean classes whose tables are created on first open.
	 */
	private Class<?>[] clazzs;

	public SqlHelper(Context context) {
		super(context, name, null, version);
		clazzs = new Class[] {
				UserBean.class, ShopBean.class
				};
	}

	/**
	 * Synchronized so concurrent first callers get a single helper; the context passed on the
	 * first call is the one kept, and later contexts are ignored.
	 */
	public static synchronized SqlHelper getInstance(Context context) {
		if (helper == null) {
			helper = new SqlHelper(context);
		}
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		DBUtils.createTableByclass(db, clazzs);
		Log.i(getClass().getSimpleName(), "create table:"+ clazzs.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(getClass().getSimpleName(), "oldVersion:"+oldVersion+",newVersion:"+newVersion);
		// The shop table is dropped and created again, so its existing rows are lost on every
		// upgrade, while user rows survive.
		if(oldVersion < newVersion){
			dropShop(db);
			createShop(db);
		}
	}

	private void deleteShopData(SQLiteDatabase db) {
		String delete_shop_data = "delete from shop";
		db.execSQL(delete_shop_data);
	}

	private void createShop(SQLiteDatabase db) {
		DBUtils.createTable(db, ShopBean.class);
	}

	private void dropShop(SQLiteDatabase db) {
		DBUtils.dropTable(db, "shop");
	}

	private void version6(SQLiteDatabase db) {
		String sql_add_comlun_recommend = "ALTER TABLE shop ADD recommend TEXT";
		db.execSQL(sql_add_comlun_recommend);
	}

	private void version5(SQLiteDatabase db) {
		String sql_add_comlun_mobile = "ALTER TABLE shop ADD mobile TEXT";
		db.execSQL(sql_add_comlun_mobile);
	}

	private void version4(SQLiteDatabase db) {
		String sql_add_comlun_latitude = "ALTER TABLE shop ADD latitude REAL";
		String sql_add_comlun_longitude = "ALTER TABLE shop ADD longitude REAL";
		db.execSQL(sql_add_comlun_latitude);
		db.execSQL(sql_add_comlun_longitude);
	}

	private void version3(SQLiteDatabase db) {
		String sql_add_comlun_auditStatus = "ALTER TABLE shop ADD auditStatus INTEGER";
		db.execSQL(sql_add_comlun_auditStatus);
	}

	private void version2(SQLiteDatabase db) {
		String sql_add_comlun_area = "ALTER TABLE shop ADD area TEXT";
		String sql_add_comlun_detailAddress = "ALTER TABLE shop ADD detailAddress TEXT";
		String sql_add_comlun_identityCardNo = "ALTER TABLE shop ADD identityCardNo TEXT";
		String sql_add_comlun_businessLicenceNo = "ALTER TABLE shop ADD businessLicenceNo TEXT";
		db.execSQL(sql_add_comlun_area);
		db.execSQL(sql_add_comlun_detailAddress);
		db.execSQL(sql_add_comlun_identityCardNo);
		db.execSQL(sql_add_comlun_businessLicenceNo);
	}

}
