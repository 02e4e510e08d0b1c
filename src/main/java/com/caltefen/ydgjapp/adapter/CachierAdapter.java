/*
 * Binds CachierBean records to rows that show the login name and name, and each row has an edit
 * control and a delete control. Edit starts AddEditCachierActivity for a result and passes it the
 * row's bean. Delete asks for confirmation in a CustomDialog and then sends a GET request with the
 * saved shop id and the cashier id. On code 0 the adapter empties the host
 * CashierManagementActivity's list, calls its getCachierList(0) and redraws, so the host must
 * expose both.
 */
package com.caltefen.ydgjapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.AddEditCachierActivity;
import com.caltefen.ydgjapp.activity.CashierManagementActivity;
import com.caltefen.ydgjapp.bean.CachierBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;

import java.util.List;

public class CachierAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mLayoutInflater;
	private List<CachierBean> mData;
	/**
	 * Set once in the constructor so that a successful delete can clear and refetch the host
	 * screen's list.
	 */
	private CashierManagementActivity cashiermanagementactivity;

	public CachierAdapter(Context mContext, List<CachierBean> data, CashierManagementActivity cashiermanagementactivity) {
		this.mData = data;
		mLayoutInflater = LayoutInflater.from(mContext);
		context = mContext;
		this.cashiermanagementactivity = cashiermanagementactivity;
	}

	/**
	 * 清空数据
	 */
	public void clearDeviceList() {
		// Null-safe; notifyDataSetChanged still runs, so the list redraws with zero rows.
		if (mData != null)
			mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		return (mData == null || position >= getCount()) ? null : mData
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means a fresh row. The layout is inflated once, the four TextViews
		// are looked up once and the holder is kept in the tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_cachier, null);
			viewHolder.tv_login_name = (TextView) convertView
					.findViewById(R.id.tv_login_name);
			viewHolder.tv_cachier_name = (TextView) convertView
					.findViewById(R.id.tv_cachier_name);
			viewHolder.tv_cachier_edit = (TextView) convertView
					.findViewById(R.id.tv_cachier_edit);
			viewHolder.tv_cachier_delete = (TextView) convertView
					.findViewById(R.id.tv_cachier_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Captured as final so the listeners below act on this row's bean. They are set again on
		// every bind because a recycled view may have belonged to another row.
		final CachierBean cb = mData.get(position);
		viewHolder.tv_login_name.setText(cb.getLoginName());
		viewHolder.tv_cachier_name.setText(cb.getName());

		// 编辑收银员
		viewHolder.tv_cachier_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						AddEditCachierActivity.class);
				// Option 0 goes with the bean under "cashier". The context must be an Activity for
				// the cast below, and request code 0 sends the result back to that Activity.
				intent.putExtra("option",
						0);
				Bundle bundle = new Bundle();
				bundle.putSerializable("cashier", cb);
				intent.putExtras(bundle);
				((Activity) context).startActivityForResult(intent, 0);
			}
		});

		// 删除收银员
		viewHolder.tv_cachier_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.Builder dialog = new CustomDialog.Builder(context,
						"您确定要删除该收银员吗",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
												int which) {
								// The dialog is dismissed before the request is sent. The shop id
								// comes from SharedPreferencesUtils and becomes a String by
								// appending an empty string.
								dialog.dismiss();
								deleteCashier(SharedPreferencesUtils.getShopId(context)+"",
										cb.getCashierId());
							}
						}, Gravity.CENTER);
				dialog.create().show();
			}
		});
		return convertView;
	}

	/**
	 * 删除收银员
	 * 
	 */
	private void deleteCashier(String shopId, String cashierId) {
		RequestInfo info = new RequestInfo(context, APIListConfig.getCurrent()
				.delShopCashier(context));

		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", shopId);
		params.addQueryParameter("cashierId", cashierId);

		HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class),
				new CodeRequestListenerIml<BaseRSP>(context) {
					@Override
					public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// Only code 0 counts as success here. Any other code gets nothing beyond
						// what the parent listener's onCodeSucceed does.
						if (responseInfo.getEntity().getCode() == 0) {
							Toast.makeText(context,
									responseInfo.getEntity().getMsg(),
									Toast.LENGTH_SHORT).show();

							//从新加载数据
							cashiermanagementactivity.list.clear();
							// The host list is emptied first, so the reload through
							// getCachierList(0) starts from no rows instead of adding to the old
							// ones.
							cashiermanagementactivity.getCachierList(0);
							notifyDataSetChanged();
						}
					}
				}, context);
	}

	class ViewHolder {
		TextView tv_login_name;
		TextView tv_cachier_name;
		TextView tv_cachier_edit;
		TextView tv_cachier_delete;
	}
}
