/*
 * Shows a recharge result screen: the layout is set, views are bound, the title and payment way
 * are filled in, and the amount from the launching intent is shown. Tapping finish closes the
 * screen.
 */
package com.caltefen.ydgjapp.alipay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

public class AlipaySuccessActivity extends BaseKitKatActivity {

	/**充值金额*/
	@InjectView(R.id.tv_account)TextView tv_account;

	/**充值方法*/
	@InjectView(R.id.tv_way)TextView tv_way;

	/**完成*/
	@InjectView(R.id.tv_finish)TextView tv_finish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechange_success);

		// Binding must come after setContentView and before initView and getIntents, which write
		// to the bound views.
		ButterKnife.inject(this);

		findView();
		initView();
		getIntents();
	}

	private void getIntents() {
		String payAmount = getIntent().getStringExtra("payAmount");
		// A payAmount extra of "50" is shown as ¥50.
		tv_account.setText("¥" + payAmount);
	}

	@Override
	public void findView() {
	}

	@Override
	public void initView() {
		tv_title.setText("充值结果");
		tv_way.setText("支付宝");
	}

	@OnClick(R.id.tv_finish)
	public void onClick(View view) {
		finish();

	}
}
