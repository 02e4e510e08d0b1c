/*
 * Shows two point-rule lists on one screen. onCreate binds the views, and initView gives each list
 * its own HowUpgradeAdapter. onCreate then sends two requests, with task type 1 and task type 2.
 * Both responses arrive in the same kind of callback, which picks the adapter to fill by the
 * response's request code. The adapters are created before the requests are sent, because the
 * callbacks write into cg_adapter and fcg_adapter.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.HowUpgradeAdapter;
import com.caltefen.ydgjapp.bean.PointRuleBean;
import com.caltefen.ydgjapp.method.LevelInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

public class HowUpgradeActivity extends BaseKitKatActivity {
	@InjectView(R.id.lv_cg)
	ListView lv_cg;
	@InjectView(R.id.lv_fcg)
	ListView lv_fcg;
	HowUpgradeAdapter cg_adapter;
	HowUpgradeAdapter fcg_adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_upgrade);
		ButterKnife.inject(this);
		initView();
		getPointRuleList(1);
		getPointRuleList(2);
	}

	@Override
	public void initView() {
		super.initView();
		tv_title.setText("如何升级");
		cg_adapter = new HowUpgradeAdapter(this);
		lv_cg.setAdapter(cg_adapter);
		fcg_adapter = new HowUpgradeAdapter(this);
		lv_fcg.setAdapter(fcg_adapter);
	}

	private void getPointRuleList(int taskType) {
		LevelInterface.getPointRuleList(this, taskType, new CodeRequestListenerIml<BaseListRSP<PointRuleBean>>(this) {
			@Override
			public void onCodeSucceed(ResponseInfo<BaseListRSP<PointRuleBean>> responseInfo) {
				super.onCodeSucceed(responseInfo);
				// Request codes 1 and 2 are the same numbers passed as taskType in onCreate. A
				// response with any other code updates neither list.
				if (responseInfo.getRequestCode() == 1) {
					cg_adapter.setList(responseInfo.getEntity().getData().getLst());
					cg_adapter.notifyDataSetChanged();
				} else if (responseInfo.getRequestCode() == 2) {
					fcg_adapter.setList(responseInfo.getEntity().getData().getLst());
					fcg_adapter.notifyDataSetChanged();
				}
			}
		});
	}
}
