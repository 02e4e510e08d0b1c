/*
 * Gives access to user rows through the shared SqlHelper and inherited BaseDao operations.
 */
package com.caltefen.ydgjapp.db;

import android.content.Context;

import com.zalvator.base.db.dao.BaseDao;
import com.caltefen.ydgjapp.bean.UserBean;

public class UserDao extends BaseDao<UserBean> {

	public UserDao(Context context) {
		super(SqlHelper.getInstance(context));
	}

}
