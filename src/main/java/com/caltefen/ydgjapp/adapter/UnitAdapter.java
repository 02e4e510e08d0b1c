/*
 * Swipe-to-reveal list of measurement units for the unit selection screen. The swipe library calls
 * generateView to build a row and fillValues to bind it, showing the unit name, a check mark for
 * the selected unit and a "(系统自带)" tag for units whose shopId is 0, which cannot be swiped.
 * Swiping shows edit, which opens AddUnitActivity with the unit, and delete, which confirms,
 * deletes on the server through GoodsInterface and then makes the host SelectUnitActivity reload.
 * The list must be set through setmData before rows are bound.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.AddUnitActivity;
import com.caltefen.ydgjapp.activity.SelectUnitActivity;
import com.caltefen.ydgjapp.bean.UnitBean;
import com.caltefen.ydgjapp.method.GoodsInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;

import java.util.List;

public class UnitAdapter extends BaseSwipeAdapter {
	private LayoutInflater mLayoutInflater;
	private List<UnitBean> mData;
	private Context context;

	public UnitAdapter(Context context) {
		super();
		mLayoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public List<UnitBean> getmData() {
		return mData;
	}

	public void setmData(List<UnitBean> mData) {
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData != null && position < getCount() ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe container id, which both generateView and fillValues look
		// up.
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup convertView) {
		// Each new row gets its own holder stored in its tag, which fillValues reads back, so the
		// setTag call below is required.
		ViewHolder viewHolder = new ViewHolder();
		ViewGroup itemView = (ViewGroup) mLayoutInflater.inflate(R.layout.item_select_unit, null);
		viewHolder.tv_unit_name = (TextView) itemView.findViewById(R.id.tv_unit_name);
		viewHolder.iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
		viewHolder.tv_source_type = (TextView) itemView.findViewById(R.id.tv_source_type);

		SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(getSwipeLayoutResourceId(position));
		swipeLayout.addSwipeListener(new SimpleSwipeListener() {
			@Override
			public void onStartOpen(SwipeLayout layout) {
				super.onStartOpen(layout);
			}

			@Override
			public void onOpen(SwipeLayout layout) {
			}
		});

		itemView.setTag(viewHolder);
		return itemView;
	}

	@Override
	public void fillValues(final int position, final View convertView) {
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
		// Rows are closed and their show mode set on each bind, so a recycled row that was left
		// open for another unit comes back closed.
		swipeLayout.close();
		swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

		swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
			@Override
			public void onDoubleClick(SwipeLayout layout, boolean surface) {
			}
		});

		// Kept final so the edit and delete handlers act on the unit this row is bound to.
		final UnitBean bean = mData.get(position);

		if (bean.isChecked()) {
			viewHolder.iv_select.setVisibility(View.VISIBLE);
		} else {
			viewHolder.iv_select.setVisibility(View.GONE);
		}

		viewHolder.tv_unit_name.setText(bean.getUnitName());

		// shopId 0 marks a built-in unit; turning off right swipe hides its edit and delete
		// actions.
		if (bean.getShopId() == 0) {
			viewHolder.tv_source_type.setText("(系统自带)");
			swipeLayout.setRightSwipeEnabled(false);

		} else {
			viewHolder.tv_source_type.setText("");
			// recycled rows may still have swiping disabled from a system unit
			swipeLayout.setRightSwipeEnabled(true);
		}

		convertView.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AddUnitActivity.class);
				// The unit goes to the editor as an intent extra, so UnitBean has to fit one of
				// putExtra's serializable or parcelable overloads.
				intent.putExtra("unit", bean);
				context.startActivity(intent);
			}
		});

		convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.Builder dialog = new CustomDialog.Builder(context, "您确定要删除该单位吗?", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The request runs asynchronously; the row closes at once, whatever the
						// server answers.
						deleteUnit(bean);

						swipeLayout.close();
					}
				}, 17);
				dialog.create().show();
			}
		});
	}

	class ViewHolder {
		TextView tv_unit_name;
		ImageView iv_select;
		TextView tv_source_type;

	}


	private void deleteUnit(final UnitBean bean) {
		// Sends the current shop id from shared preferences and the unit's id.
		GoodsInterface.delGoodsUnit(context, SharedPreferencesUtils.getShopId(context), bean.getUnitId(), new CodeRequestListenerIml<BaseRSP>(context) {
			@Override
			public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
				// After the base listener's success handling, the context is cast to
				// SelectUnitActivity to reload from page 0, so deleting works only when that
				// activity hosts the adapter; the cast throws under any other host.
				super.onCodeSucceed(responseInfo);
				((SelectUnitActivity) context).getData(0);
				notifyDataSetChanged();
			}
		});
	}
}
