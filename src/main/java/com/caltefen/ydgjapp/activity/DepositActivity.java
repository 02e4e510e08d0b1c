/*
 * Withdrawal screen. On creation it sends two requests: one fetches the shop's balance and shows
 * it, the other fetches the server time and sets the shouldDeposit flag and the confirm button's
 * state. The user picks a card in ChooseBankCardActivity, and its result fills the bank name field
 * and cardNumber. Confirm validates the amount, checks shouldDeposit and then posts the withdrawal
 * with the stored pay password. When the response code is 0, it opens DepositResultActivity with
 * the rounded amounts and finishes itself.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.MathUtils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.NewAccountBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.AmountRsp;
import com.caltefen.ydgjapp.rsp.DepositRsp;
import com.caltefen.ydgjapp.rsp.PC1RSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.Calendar;

/**
 * 提现界面
 * 
 */
public class DepositActivity extends BaseKitKatActivity implements
		View.OnClickListener {
	private EditText tv_bankname;
	private EditText et_deposit_value;
	private TextView tv_deposit, tv_title;
	private ImageView iv_arrow_bottom;

	private Button bt_confirm;
	/**
	 * Used as the request code when starting the card chooser, and onActivityResult compares the
	 * result code against it.
	 */
	public final static int REQUEST_CODE = 0;
	/**
	 * Stays empty until a card is chosen, and is sent as the cardNumber query parameter of the
	 * withdrawal.
	 */
	private String cardNumber = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_layout);
		findView();
		initView();
		// Both calls only start requests, so the balance and the button state are updated later in
		// their listeners.
		newShowAccount();
		shouldDeposit();
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_deposit = (TextView) findViewById(R.id.tv_deposit);
		iv_arrow_bottom = (ImageView) findViewById(R.id.iv_arrow_bottom);
		et_deposit_value = (EditText) findViewById(R.id.et_deposit_value);
		bt_confirm = (Button) findViewById(R.id.bt_confirm);
		tv_bankname = (EditText) findViewById(R.id.tv_bankname);
	}

	@Override
	public void initView() {
		tv_title.setText("提现");
		iv_arrow_bottom.setOnClickListener(this);
		bt_confirm.setOnClickListener(this);
	}

	/**
	 * 查询余额，新
	 */
	private void newShowAccount() {
		RequestInfo requestInfo = new RequestInfo(this, APIListConfig
				.getCurrent().newAccount(this));

		final RequestParams params = new RequestParams();
		params.addQueryParameter("shopId",
				SharedPreferencesUtils.getShopId(this));

		HttpUtil.instance().doGet(requestInfo, params,
				new JsonParse(NewAccountBean.class),
				new CodeRequestListenerIml<NewAccountBean>(this) {

					@Override
					public void onCodeSucceed(
							ResponseInfo<NewAccountBean> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// Only code 0 updates the label. The shown balance is onlineIncomeAmount
						// plus rewardAmount, joined with add() and formatted by
						// MathUtils.convertMoney, so 120.50 and 30.00 display as a total of
						// 150.50.
						if (responseInfo.getEntity().getCode() == 0) {
							tv_deposit.setText(MathUtils
									.convertMoney(responseInfo.getEntity()
											.getData().getOnlineIncomeAmount()
											.add(responseInfo.getEntity()
													.getData()
													.getRewardAmount())));
						}
					}

				}, this);
	}

	@Override
	public void onBack(View view) {
		finish();
	}

	/**
	 * Checks run in order and the first failure shows its toast and returns false: a bank name
	 * must be chosen, an amount entered, and the amount must be a positive multiple of 100. For
	 * example, 250 is rejected because 250 % 100 = 50, 0 is rejected by the <= 0 test, and 300
	 * passes.
	 */
	private boolean checkDepostValue() {
		boolean b = false;

		if (StringUtils.isEmpty(tv_bankname.getText().toString().trim())) {
			Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(et_deposit_value.getText().toString()
				.trim())) {
			Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
		} else if (Integer.parseInt(et_deposit_value.getText().toString()
				.trim()) % 100 != 0
				|| Integer.parseInt(et_deposit_value.getText().toString()
						.trim()) <= 0) {
			Toast.makeText(this, "提现金额为大于0且是100的整数倍",
					Toast.LENGTH_SHORT).show();
		} else
			b = true;

		return b;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_arrow_bottom:
			chooseBankCard();

			break;
		case R.id.bt_confirm:
			// A withdrawal needs both a valid form and shouldDeposit still true, and the amount is
			// parsed again as an int for the request.
			if (checkDepostValue()&&shouldDeposit) {
				deposit(
						SharedPreferencesUtils.getShopId(this), Integer
								.parseInt(et_deposit_value.getText().toString()
										.trim()), "android客户端", cardNumber,
						SharedPreferencesUtils
								.getPayPwd(DepositActivity.this));
			}
			break;
		default:
			break;
		}
	}
   
    /**
     * Starts true, so withdrawals are allowed until the server-time check turns the flag off. The
     * flag and the button's enabled state and alpha are always changed together.
     */
    private boolean shouldDeposit=true;

    /**
     * 根据服务器时间判断是否允许提现
     */
    private void shouldDeposit(){
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig
                .getCurrent().PC1(this));

        final RequestParams params = new RequestParams();
        params.addQueryParameter("shopId",
                SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("systemType", 2);
        // Client time is sent in epoch milliseconds next to the shop id.
        params.addQueryParameter("clientTime", System.currentTimeMillis());

        HttpUtil.instance().doGet(requestInfo, params,
                new JsonParse(PC1RSP.class),
                new CodeRequestListenerIml<PC1RSP>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<PC1RSP> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        String serverTime = responseInfo.getEntity().data.serverTime;
                        // An empty server time leaves the flag and the button as they are.
                        if (!TextUtils.isEmpty(serverTime)) {
                            Calendar c = Calendar.getInstance();
                            try {
                                // The server time is read as epoch milliseconds into a Calendar in
                                // the device's time zone. A parse failure falls to the catch below
                                // and changes nothing.
                                c.setTimeInMillis(Long.parseLong(serverTime));
                                // A Tuesday, or one fixed calendar day, re-enables withdrawal. Any
                                // other day keeps the current state, which is enabled by default.
                                if (Calendar.TUESDAY == c
                                        .get(Calendar.DAY_OF_WEEK)) {
                                	shouldDeposit = true;
                                    bt_confirm.setAlpha(1F);
                                    bt_confirm.setEnabled(true);
                                }else if(c.get(Calendar.YEAR)==2016&&c.get(Calendar.MONTH)+1==2&&c.get(Calendar.DAY_OF_MONTH)==1){
                                    shouldDeposit=true;
                                    bt_confirm.setAlpha(1F);
                                    bt_confirm.setEnabled(true);
                                    
                                }
                                // This separate check runs after the one above and turns
                                // withdrawal off on another fixed day, dimming the button to 0.3
                                // alpha.
                                if(c.get(Calendar.YEAR)==2016&&c.get(Calendar.MONTH)+1==2&&c.get(Calendar.DAY_OF_MONTH)==2){
                                    shouldDeposit=false;
                                    bt_confirm.setAlpha(0.3F);
                                    bt_confirm.setEnabled(false);
                                    
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        

                    }
                }, this);
    
    }
	/**
	 * 查询当前余额
	 * 
	 * @param shopid
	 */
	private void showAmount(long shopid) {

		// Reads a single amount field and shows it with a ￥ prefix, without adding income and
		// reward as newShowAccount does.
		RequestInfo requestInfo = new RequestInfo(this, APIListConfig
				.getCurrent().amount(this));

		final RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", shopid);

		HttpUtil.instance().doGet(requestInfo, params,
				new JsonParse(AmountRsp.class),
				new CodeRequestListenerIml<AmountRsp>(this) {

					@Override
					public void onCodeSucceed(
							ResponseInfo<AmountRsp> responseInfo) {
						super.onCodeSucceed(responseInfo);
						if (responseInfo.getEntity().getCode() == 0) {
							tv_deposit.setText("￥"
									+ responseInfo.getEntity().getData()
											.getAmount());
						}
					}

				}, this);
	}

	/**
	 * 提现
	 * 
	 * @param shopid
	 * @param amount
	 */
	private void deposit(long shopid, double amount, String terminalType,
			String cardNumber, String payPassword) {
		RequestInfo requestInfo = new RequestInfo(this, APIListConfig
				.getCurrent().deposit(this));

		final RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", shopid);
		// The validated integer amount arrives widened to a double.
		params.addQueryParameter("amount", amount);
		params.addQueryParameter("terminalType", terminalType);
		params.addQueryParameter("cardNumber", cardNumber);
		// The pay password goes as a string entity parameter, while the other fields go as query
		// parameters.
		params.addStringEntityParameter("payPassword", payPassword);

		HttpUtil.instance().doPost(requestInfo, params,
				new JsonParse(DepositRsp.class),
				new CodeRequestListenerIml<DepositRsp>(this) {

					@Override
					public void onCodeSucceed(
							ResponseInfo<DepositRsp> responseInfo) {
						super.onCodeSucceed(responseInfo);

						if (responseInfo.getEntity().getCode() == 0) {
							Intent intent = new Intent(DepositActivity.this,
									DepositResultActivity.class);
							intent.putExtra("bankName", tv_bankname.getText()
									.toString().trim());
							// The deposit value is read again from the input and rounded half-up
							// to two places, so the result screen shows the amount the user typed.
							intent.putExtra(
									"depositValue",
									BigDecimalUtils.roun_half_up(2, Double.parseDouble(et_deposit_value
											.getText().toString().trim()))+"");
							// These two amounts come from the withdrawal response, not from the
							// earlier balance query.
							intent.putExtra("onlineIncomeAmount",BigDecimalUtils.roun_half_up(2,responseInfo.getEntity().getData().getOnlineIncomeAmount())+"");
							intent.putExtra("rewardAmount",BigDecimalUtils.roun_half_up(2,responseInfo.getEntity().getData().getRewardAmount())+"");
							
							
							startActivity(intent);
							// Finishing here keeps the back button on the result screen from
							// returning to this form.
							finish();
						} else {
							Toast.makeText(DepositActivity.this,
									responseInfo.getEntity().getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}

				}, this);
	}

	/**
	 * 跳转到选择银行卡界面
	 */
	private void chooseBankCard() {
		Intent intent = new Intent(DepositActivity.this,
				ChooseBankCardActivity.class);
		startActivityForResult(intent, REQUEST_CODE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The switch compares the result code, not the request code, with REQUEST_CODE (0). When
		// they match and data came back, the card is taken from it.
		switch (resultCode) {
		case REQUEST_CODE:
			if (intent != null) {
				String bankName = intent.getStringExtra("bankName");
				// The card number is kept for the withdrawal request, and the bank name fills the
				// field that checkDepostValue tests.
				cardNumber = intent.getStringExtra("cardNumber");
				tv_bankname.setText(bankName);
			}

			break;

		default:
			break;
		}
	}
}
