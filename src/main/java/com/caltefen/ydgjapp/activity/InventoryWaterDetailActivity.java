/*
 * Shows one stock movement record passed in the intent: its type label, operator, remark and time
 * go in text views, and its goods lines go in a list. getIntents must run before initView, which
 * reads the record to fill the views.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.InventoryWaterDetailAdapter;
import com.caltefen.ydgjapp.rsp.InventoryWaterRsp;

public class InventoryWaterDetailActivity extends BaseKitKatActivity {
	private InventoryWaterRsp.Inventory inventory;
	@InjectView(R.id.tv_date)
	TextView tv_date;
	@InjectView(R.id.tv_out_in)
	TextView tv_out_in;
	@InjectView(R.id.tv_name)
	TextView tv_name;
	@InjectView(R.id.tv_remark)
	TextView tv_remark;
	@InjectView(R.id.lv)
	ListView lv;

	private InventoryWaterDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory_water_detail);
		ButterKnife.inject(this);
		getIntents();
		findView();
		initView();
	}

	private void getIntents() {
		// The cast needs the sender to put an InventoryWaterRsp.Inventory under the key inventory;
		// if the extra is missing, the field stays null.
		inventory = (InventoryWaterRsp.Inventory) getIntent()
				.getSerializableExtra("inventory");
	}

	@Override
	public void findView() {
	}

	@Override
	public void initView() {
		tv_title.setText("详情");
		adapter = new InventoryWaterDetailAdapter(this);
		// The movement type comes from the first goods line only, and a code other than 11 to 14
		// leaves tv_out_in unset. With no record or no lines, the adapter gets no data.
		if(inventory != null && !inventory.getGoodsList().isEmpty() && inventory.getGoodsList().get(0) != null){
			int value = inventory.getGoodsList().get(0).getChangeType();
			// 11/12: stock in, 13/14: stock out
			if (value == 11) {
				tv_out_in.setText("进货入库");
			} else if (value == 12) {
				tv_out_in.setText("其他入库");
			} else if (value == 13) {
				tv_out_in.setText("销售出库");
			} else if (value == 14) {
				tv_out_in.setText("其他出库");
			}
			tv_name.setText(inventory.getOperaterName());
			// The remark line is set only when the remark is non-empty.
			if (!TextUtils.isEmpty(inventory.getStorageRemark())) {
				tv_remark
						.setText("备注: " + inventory.getStorageRemark());
			}
			adapter.setmData(inventory.getGoodsList());
			tv_date.setText(inventory.getStorageTime());
		}

		lv.setAdapter(adapter);
	}

}
