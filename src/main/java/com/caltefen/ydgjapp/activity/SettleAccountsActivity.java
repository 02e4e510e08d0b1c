/*
 * Cashier screen that turns a typed total, an amount left out of the discount and an optional
 * member phone number into a settle price, then hands a PayBean to a QR-code, SMS or cash payment
 * path. Text watchers on the three fields keep a leading "¥", store the digits in s_total and
 * s_discount, and call setYingshou, which derives d_total and d_settle and shows the amount due
 * and the discount. An 11-character phone number starts a member lookup; a member result sets
 * isVip and starts a balance check that sets isBalanceOk, while onResume fetches the shop's bail
 * amount into bailAmountEnough. The custom KeyBoardView replaces the system keyboard and reports
 * payment choices through onPay, which reads those flags and amounts.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.NewAccountBean;
import com.caltefen.ydgjapp.bean.PayBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.keyboard.KeyBoardView;
import com.caltefen.ydgjapp.method.UserInerface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.MS24RSP;
import com.caltefen.ydgjapp.rsp.PS11RSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.view.dialog.CustomOneInputDialog;
import com.caltefen.ydgjapp.view.dialog.CustomOneTextDialog;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class SettleAccountsActivity extends BaseKitKatActivity implements View.OnClickListener {
	private EditText et_total;// 总额
	private EditText et_discount;// 不参与优惠金额
	private EditText et_mobile;// 会员手机号
	private TextView tv_yingshou;// 应收
	private TextView tv_zhekou;// 折扣

	private RelativeLayout rl_weixin, rl_duanxin, rl_zhifubao;
	private TextView tv_show_remark, tv_remarks, tv_duanxin;
	private ImageView iv_duanxin;
	private LinearLayout ll;
	private ImageView iv_total_delete, iv_discount_delete, iv_mobile_delete;// 删除按钮
	private ProgressBar pb;//核对会员信息读条

	/**
	 * Set only from a member lookup reply and reset whenever the phone number changes; it selects
	 * the shop discount in setYingshou and gates the SMS payment.
	 */
	private boolean isVip = false;// 是否是会员
	private boolean isBalanceOk = false;// 是否可以进行消费
	/**
	 * Holds the phone number only while the field has exactly 11 characters, otherwise "", so
	 * replies to older lookups no longer match it.
	 */
	private String text_mobile = "";// 输入的手机号
	private String text_remark = "";// 输入的备注
	/**
	 * Digits after the "¥" prefix; empty means no total, which setYingshou turns into d_total = 0.
	 */
	private String s_total;// 总额原字符串
	private String s_discount;// 不参与优惠金额
	/**
	 * d_total and d_settle are written only by setYingshou and read by onPay and queryIsBalanceOk.
	 */
	private double d_total;// 总额
	private double d_settle;// 应结价格

	private KeyBoardView keyBoardView;

	/**
	 * Written by getBailAmount; the cash option in onPay does nothing while it is false.
	 */
	private boolean bailAmountEnough = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settle_account_main);
		// findView must run before initView, because initView attaches listeners to the views it
		// looks up.
		findView();
		initView();
	}

	@Override
	public void findView() {
		ll = (LinearLayout) findViewById(R.id.ll);
		pb = (ProgressBar) findViewById(R.id.progressBar);
		et_total = (EditText) findViewById(R.id.et_total);
		et_discount = (EditText) findViewById(R.id.et_not_discount);
		et_mobile = (EditText) findViewById(R.id.et_mobile);

		tv_yingshou = (TextView) findViewById(R.id.tv_yingshou);
		tv_zhekou = (TextView) findViewById(R.id.tv_zhekou);

		rl_zhifubao = (RelativeLayout) findViewById(R.id.rl_zhifubao);
		rl_duanxin = (RelativeLayout) findViewById(R.id.rl_duanxin);

		tv_remarks = (TextView) findViewById(R.id.tv_remarks);
		iv_duanxin = (ImageView) findViewById(R.id.iv_duanxin);
		tv_duanxin = (TextView) findViewById(R.id.tv_duanxin);
		tv_show_remark = (TextView) findViewById(R.id.tv_show_remark);
		iv_total_delete = (ImageView) findViewById(R.id.iv_total_delete);
		iv_discount_delete = (ImageView) findViewById(R.id.iv_discount_delete);
		iv_mobile_delete = (ImageView) findViewById(R.id.iv_mobile_delete);
	}

	@Override
	public void initView() {
		tv_title.setText("收银");
		tv_remarks.setOnClickListener(this);
		iv_total_delete.setOnClickListener(this);
		iv_discount_delete.setOnClickListener(this);
		iv_mobile_delete.setOnClickListener(this);
		et_total.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing "5" into the empty field gives "5", which gets a "¥" prefix; setText
				// re-enters this watcher with "¥5", and that pass stores s_total = "5".
				// setYingshou and queryIsBalanceOk therefore run on both passes, and the first
				// pass still sees the old s_total.
				String string = s.toString().trim();
				if (TextUtils.isEmpty(string)) {
					// An empty total also drops the stored not-discounted amount and clears the
					// discount field, so no ignored amount stays on screen.
					s_total = "";
					s_discount = "";
					et_discount.setText("");
					iv_total_delete.setVisibility(View.GONE);
					setYingshou();
				} else if (string.startsWith(".")) {
					// Clearing re-enters the watcher through the empty branch, which resets state;
					// the return skips the delete icon and recalculation on this pass.
					et_total.setText("");
					return;
				} else if (string.equals("¥")) {//插入“¥”后的操作
					// A lone "¥" is what remains after the last digit is deleted; clearing it
					// routes through the empty branch.
					et_total.setText("");
				} else if (!string.startsWith("¥") && !string.matches("[0-9]*")) {
					// Text without the "¥" prefix that holds anything but digits is wiped; only
					// text that already has the prefix reaches the next branch with other
					// characters.
					et_total.setText("");//输入非法内容
				} else {//正常输入内容 0-9
					if (!string.startsWith("¥")) {
						// Setting the prefixed text re-triggers this watcher, and moving the
						// selection to the end keeps the cursor after the digits.
						StringBuilder builder = new StringBuilder(s).insert(0, "¥");
						et_total.setText(builder);
						et_total.setSelection(et_total.getText().length());
					} else {
						s_total = string.substring(1);
					}
					iv_total_delete.setVisibility(View.VISIBLE);
					setYingshou();
					// The new total changes d_settle, so a member's balance is checked again; the
					// call does nothing for non-members.
					queryIsBalanceOk();
				}
			}
		});
		et_discount.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Mirrors the total watcher, but a change to the not-discounted amount triggers no
				// balance check.
				String string = s.toString().trim();
				if (TextUtils.isEmpty(string)) {
					s_discount = "";
					iv_discount_delete.setVisibility(View.GONE);
					setYingshou();
				} else if (string.startsWith(".")) {
					et_discount.setText("");
					return;
				} else if (string.equals("¥")) {//插入“¥”后的操作
					et_discount.setText("");
				} else if (!string.startsWith("¥") && !string.matches("[0-9]*")) {
					et_discount.setText("");//输入非法内容
				} else {//正常输入内容 0-9
					if (!string.startsWith("¥")) {
						StringBuilder builder = new StringBuilder(s).insert(0, "¥");
						et_discount.setText(builder);
						et_discount.setSelection(et_discount.getText().length());
					} else {
						s_discount = string.substring(1);
					}
					iv_discount_delete.setVisibility(View.VISIBLE);
					setYingshou();
				}
			}
		});
		//监听输入号码，查询是否为会员
		et_mobile.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().trim().length() > 0) {
					iv_mobile_delete.setVisibility(View.VISIBLE);
				} else {
					iv_mobile_delete.setVisibility(View.GONE);
				}
				// The raw length is checked, not the trimmed one. isVip is cleared before the
				// lookup so no previous member's discount or SMS access applies until the reply
				// arrives.
				if (s.length() == 11) {
					pb.setVisibility(View.VISIBLE);
					text_mobile = s.toString();
					isVip = false;
					checkMemberExists();
				} else {
					// Any other length drops the number; if a member had been recognised, the
					// price is recalculated without the discount and the progress bar is hidden.
					text_mobile = "";
					if (isVip) {
						isVip = false;
						pb.setVisibility(View.GONE);
						setYingshou();
					}
				}
			}
		});
		// Keeps the system keyboard from opening on these fields so only the KeyBoardView popup
		// handles input.
		disableShowSoftInput(et_total);//禁用系统软键盘,为了右侧单独键盘
		disableShowSoftInput(et_discount);
		disableShowSoftInput(et_mobile);
		keyBoardView = new KeyBoardView(SettleAccountsActivity.this);
		keyBoardView.setAnimationStyle(R.style.keyboard_animation_stlye);
		keyBoardView.setOutsideTouchable(false);
		keyBoardView.setOnOpationListenerListener(new KeyBoardView.OnOpationListener() {

			@Override
			public void onSettleAccount(String value) {
			}

			@Override
			public void onPay(int operate) {
				// Operations 0 and 1 open the QR-code payment page with pay types 4 and 3, 2 opens
				// SMS payment with type 2, and 3 confirms and posts a cash order with type 1.
				switch (operate) {
					case 0:
					case 1:
						// d_total is 0 whenever the total field is empty, because setYingshou
						// zeroes it, so this also catches a missing total.
						if (d_total == 0) {
							Toast.makeText(SettleAccountsActivity.this, getString(R.string.notice_total_input_null), Toast.LENGTH_SHORT).show();
							return;
						}
						PayBean payBean = new PayBean();
						payBean.setShopId(SharedPreferencesUtils.getShopId(SettleAccountsActivity.this));
						payBean.setOrderTitle("收银");
						// The phone number is attached only for a recognised member, matching the
						// member discount already in d_settle.
						if (isVip) {
							payBean.setMobile(text_mobile);
						}
						payBean.setUsername(SharedPreferencesUtils.getUserMobile(SettleAccountsActivity.this));
						payBean.setTotalPrice(new BigDecimal(BigDecimalUtils.roun_half_up(2, d_total)));
						payBean.setSettlePrice(new BigDecimal(BigDecimalUtils.roun_half_up(2, d_settle)));
						if (operate == 0) {
							payBean.setPayType(4);
						} else {
							payBean.setPayType(3);
						}
						payBean.setRemark(text_remark);
						// The amount to collect equals the settle price after any member discount.
						payBean.setPayMoney(payBean.getSettlePrice());
						Intent intent = new Intent(SettleAccountsActivity.this, TwoDimensionCodePayActivity.class);
						intent.putExtra("payBean", payBean);
						startActivity(intent);
						break;
					case 2:
						// SMS payment needs a confirmed member and a successful balance check;
						// otherwise the tap is ignored without a message.
						if (!isVip || !isBalanceOk) {
							return;
						}
						if (d_total == 0) {
							Toast.makeText(SettleAccountsActivity.this, getString(R.string.notice_total_input_null), Toast.LENGTH_SHORT).show();
							return;
						}
						PayBean payBean2 = new PayBean();
						payBean2.setShopId(SharedPreferencesUtils.getShopId(SettleAccountsActivity.this));
						payBean2.setOrderTitle("收银");
						payBean2.setMobile(text_mobile);
						payBean2.setUsername(SharedPreferencesUtils.getUserMobile(SettleAccountsActivity.this));
						payBean2.setTotalPrice(new BigDecimal(BigDecimalUtils.roun_half_up(2, d_total)));
						payBean2.setSettlePrice(new BigDecimal(BigDecimalUtils.roun_half_up(2, d_settle)));
						payBean2.setPayType(2);
						payBean2.setRemark(text_remark);
						Intent intent2 = new Intent(SettleAccountsActivity.this, SMSPayActivity.class);
						intent2.putExtra("payBean", payBean2);
						startActivity(intent2);
						break;
					case 3:
						// Cash collection stays blocked until getBailAmount has reported a bail
						// amount above zero.
						if (!bailAmountEnough) {
							return;
						}
						if (d_total == 0) {
							Toast.makeText(SettleAccountsActivity.this, getString(R.string.notice_total_input_null), Toast.LENGTH_SHORT).show();
							return;
						}
						SpannableString string = new SpannableString("收银金额: ¥" + BigDecimalUtils.roun_half_up(2, d_settle));
						ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
						// Index 6 skips "收银金额: " (four characters, a colon and a space), so only
						// "¥" and the amount are coloured red.
						string.setSpan(span, 6, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						CustomOneTextDialog.Builder builder = new CustomOneTextDialog.Builder(SettleAccountsActivity.this, "现金收银", string, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The order is built only after the dialog is confirmed; unlike
								// the QR path, text_mobile is attached whether or not the number
								// belongs to a member.
								PayBean payBean = new PayBean();
								payBean.setShopId(SharedPreferencesUtils.getShopId(SettleAccountsActivity.this));
								payBean.setOrderTitle("收银");
								payBean.setMobile(text_mobile);
								payBean.setUsername(SharedPreferencesUtils.getUserMobile(SettleAccountsActivity.this));
								payBean.setTotalPrice(new BigDecimal(BigDecimalUtils.roun_half_up(2, d_total)));
								payBean.setSettlePrice(new BigDecimal(BigDecimalUtils.roun_half_up(2, d_settle)));
								payBean.setPayType(1);
								payBean.setRemark(text_remark);
								pay(payBean);
							}
						});
						builder.create().show();
						break;
				}
			}

			@Override
			public void onEqual(TextView textView, String result) {
				try {
					textView.setText(BigDecimalUtils.roun_half_up(2, Double.parseDouble(result)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		et_total.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On finger lift the popup is shown and bound to this field; returning false lets
				// the EditText still take focus and place the cursor.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					showSoftInput();
					keyBoardView.setInputMode(KeyBoardView.InputMode.CALCULATE);
					keyBoardView.setTextView(et_total);
				}
				return false;
			}
		});
		et_discount.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					showSoftInput();
					keyBoardView.setInputMode(KeyBoardView.InputMode.CALCULATE);
					keyBoardView.setTextView(et_discount);

				}
				return false;
			}
		});
		et_mobile.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					showSoftInput();
					keyBoardView.setInputMode(KeyBoardView.InputMode.MOBILE);
					keyBoardView.setTextView(et_mobile);
				}
				return false;
			}
		});
		// Binds the keyboard to the total field whenever it gains focus, even without a touch.
		et_total.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					keyBoardView.setTextView(et_total);
					showSoftInput();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebinds and shows the keyboard for whichever of the three fields holds focus when the
		// screen returns.
		View view = getCurrentFocus();
		if (view != null) {
			if (view == et_total) {
				keyBoardView.setTextView(et_total);
				showSoftInput();
			} else if (view == et_discount) {
				keyBoardView.setTextView(et_discount);
				showSoftInput();
			} else if (view == et_mobile) {
				keyBoardView.setTextView(et_mobile);
				showSoftInput();
			}
		}
		// The bail amount is fetched again on every resume, so the cash option reflects the latest
		// value.
		getBailAmount();
	}

	@Override
	protected void onDestroy() {
		// Dismisses the keyboard popup while the activity still exists.
		if (keyBoardView != null) {
			keyBoardView.dismiss();
		}
		super.onDestroy();
	}

	private void showSoftInput() {
		// Avoids showing the popup twice or over an activity that is finishing.
		if (!keyBoardView.isShowing() && !isFinishing()) {
			keyBoardView.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
		}
	}

	private void hideSoftInput() {
		if (keyBoardView.isShowing()) {
			keyBoardView.dismiss();
		}
	}

	public void disableShowSoftInput(EditText editText) {
		// On API 10 and below the input type is set to TYPE_NULL; newer versions try two method
		// names by reflection, each failure swallowed on its own so whichever method exists takes
		// effect.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			Class<EditText> cls = EditText.class;
			Method method;
			try {
				method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
				method.setAccessible(true);
				method.invoke(editText, false);
			} catch (Exception e) {
			}

			try {
				method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
				method.setAccessible(true);
				method.invoke(editText, false);
			} catch (Exception e) {
			}
		}
	}

	private void getBailAmount() {
		// Background GET for the shop's account without a progress dialog; only a response code of
		// 0 changes bailAmountEnough, and any other code leaves it as it was.
		RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent()
				.newAccount(this));
		requestInfo.setShowDialog(false);
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
		HttpUtil
				.instance()
				.doGet(requestInfo, requestParams,
						new JsonParse(NewAccountBean.class),
						new CodeRequestListenerIml<NewAccountBean>(this) {

							@Override
							public void onCodeSucceed(
									ResponseInfo<NewAccountBean> responseInfo) {
								super.onCodeSucceed(responseInfo);
								if (responseInfo.getEntity().getCode() == 0) {
									//保证金大于0，允许现金支付
									if (responseInfo.getEntity().getData().getBailAmount().doubleValue() > 0) {
										bailAmountEnough = true;
										if (keyBoardView != null) {
											// Alpha 1 versus 0.3 makes the cash button look
											// enabled or dimmed, together with its label.
											keyBoardView.getContentView().findViewById(R.id.rl_cash).setAlpha(1);
											((TextView) keyBoardView.getContentView().findViewById(R.id.tv_cash)).setText("现金收银");
										}
									} else {
										bailAmountEnough = false;
										if (keyBoardView != null) {
											keyBoardView.getContentView().findViewById(R.id.rl_cash).setAlpha(0.3f);
											((TextView) keyBoardView.getContentView().findViewById(R.id.tv_cash)).setText("保证金不足");
										}
									}
								}
							}

						}, this);
	}

	/**
	 * 现金支付下单，成功后跳转到收银成功页面
	 *
	 * @param payBean
	 * @category 调接口
	 */
	private void pay(final PayBean payBean) {
		// A null bean sends nothing. The cashier id is the logged-in user's id when the user type
		// is 2, and 0 for any other type.
		if (payBean != null) {
			RequestInfo requestInfo = new RequestInfo(SettleAccountsActivity.this, APIListConfig.getCurrent().PS11(this));
			requestInfo.setShowDialog(true);
			RequestParams requestParams = new RequestParams();
			if (SharedPreferencesUtils.getUserType(this) == 2) {
				requestParams.addJsonParameter("cashierId", SharedPreferencesUtils.getUserId(this));//收银员id
			} else {
				requestParams.addJsonParameter("cashierId", 0);
			}

			requestParams.addJsonParameter("shopId", payBean.getShopId());
			requestParams.addJsonParameter("mobile", payBean.getMobile());
			requestParams.addJsonParameter("totalPrice", payBean.getTotalPrice().doubleValue());
			requestParams.addJsonParameter("settlePrice", payBean.getSettlePrice().doubleValue());
			requestParams.addJsonParameter("payType", payBean.getPayType());
			requestParams.addJsonParameter("username", payBean.getUsername());
			requestParams.addJsonParameter("orderTitle", payBean.getOrderTitle());
			requestParams.addJsonParameter("remark", payBean.getRemark());
			HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(PS11RSP.class),
					new CodeRequestListenerIml<PS11RSP>(SettleAccountsActivity.this) {

						@Override
						public void onCodeSucceed(ResponseInfo<PS11RSP> responseInfo) {
							super.onCodeSucceed(responseInfo);
							// The server's orderId is forwarded under the key "orderNo", together
							// with the order type, to the success screen.
							String orderNo = responseInfo.getEntity().getData().orderId;
							Intent intent = new Intent(SettleAccountsActivity.this, SettleAccountsSuccessActivity.class);
							intent.putExtra("orderNo", orderNo);
							intent.putExtra("orderType", responseInfo.getEntity().getData().orderType);
							startActivity(intent);
						}
					}, this);
		}
	}

	/**
	 * @category 查询手机号是否为会员
	 */
	private void checkMemberExists() {
		if (!TextUtils.isEmpty(text_mobile)) {
			RequestInfo requestInfo = new RequestInfo(this,
					APIListConfig.getCurrent().MS24(this));
			// Tags the request with the number it asked about so the reply can be matched against
			// the current input.
			requestInfo.setExtras0(text_mobile);//保存该次请求的手机号
			RequestParams requestParams = new RequestParams();
			requestParams.addQueryParameter("mobile", text_mobile);
			HttpUtil
					.instance()
					.doGet(requestInfo, requestParams,
							new JsonParse(MS24RSP.class),
							new CodeRequestListenerIml<MS24RSP>() {

								@Override
								public void onCodeSucceed(
										ResponseInfo<MS24RSP> responseInfo) {
									super.onCodeSucceed(responseInfo);
									// The progress bar is hidden on any successful reply,
									// including a stale one.
									pb.setVisibility(View.GONE);
									String preNumber = (String) responseInfo.getRequestInfo().getExtras0();
									// 确保只显示最后的查询结果
									if (preNumber.equals(text_mobile)) {
										isVip = responseInfo.getEntity().getData().isUser;
										if (isVip) {
											// A member's balance is checked against the current
											// d_settle; for a non-member the SMS button is dimmed.
											queryIsBalanceOk();
										} else {
											if (keyBoardView != null) {
												keyBoardView.setDuanXinAlpha(0.3f);
											}
										}
										// Recalculates so the member discount is applied or
										// removed to match the new isVip.
										setYingshou();
									}
								}
							}, SettleAccountsActivity.this);
		}
	}

	/**
	 * @category 用户输入金额后查询是否可以进行消费
	 */
	private void queryIsBalanceOk() {
		if (isVip) {
			// Both callbacks check isVip again, because the phone number may have been cleared
			// while the request was pending.
			UserInerface.isBalanceOk(this, text_mobile, d_settle, new CodeRequestListenerIml<BaseRSP>() {

				public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
					super.onCodeSucceed(responseInfo);
					if (isVip) {
						isBalanceOk = true;
						if (keyBoardView != null) {
							keyBoardView.setDuanXinAlpha(1f);
							keyBoardView.setDuanXinText("短信收银");
						}
					}
				}

				// A failed check marks the balance as insufficient, dims the SMS button and
				// relabels it.
				public void onCodeError(ResponseInfo<BaseRSP> responseInfo, String message, Integer errorCode) {
					if (isVip) {
						isBalanceOk = false;
						if (keyBoardView != null) {
							keyBoardView.setDuanXinAlpha(0.3f);
							keyBoardView.setDuanXinText("用户余额不足");
						}
					}
				}
			});
		}
	}

	/**
	 * @category 输入总额/折扣，计算应收金额及折扣
	 */
	private void setYingshou() {
		try {
			double d_not_discount = 0;// 不参与优惠金额
			if (!TextUtils.isEmpty(s_total)) {
				d_total = Double.parseDouble(s_total);
				if (!TextUtils.isEmpty(s_discount)) {
					d_not_discount = Double.parseDouble(s_discount);
					// The field is cleared, its watcher empties s_discount, and the recursive call
					// then recalculates with no not-discounted amount.
					if (d_not_discount > d_total) {//不参与优惠的金额大于总额，提示并清空不参与优惠金额
						Toast.makeText(this, getString(R.string.notice_discount_input_amount_format), Toast.LENGTH_SHORT).show();
						et_discount.setText("");
						setYingshou();
						return;
					}
				}
				// 计算应结 = ( 总额 - 不参与优惠的金额 ) * 折扣 + 不参与优惠的金额
				d_settle = (d_total - d_not_discount) * (isVip ? SharedPreferencesUtils.getDiscount(this) : 1) + d_not_discount;
				tv_yingshou.setText("¥" + BigDecimalUtils.roun_half_up(2, d_settle));
				tv_zhekou.setText("-¥" + BigDecimalUtils.roun_half_up(2, d_total - d_settle));
			} else {
				// Zeroing both amounts is what lets the d_total == 0 check in onPay detect an
				// empty total.
				d_total = 0;
				d_settle = 0;
				tv_yingshou.setText("¥0.0");
				tv_zhekou.setText("-¥0.0");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An unparseable amount clears both fields; their watchers then reset the stored
			// strings.
			et_total.setText("");
			et_discount.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_mobile_delete:
				// Clearing the number resets membership and the SMS button, then recalculates the
				// price without the discount.
				et_mobile.setText("");
				text_mobile = "";
				isVip = false;
				iv_mobile_delete.setVisibility(View.GONE);
				if (keyBoardView != null) {
					keyBoardView.setDuanXinAlpha(0.3f);
					keyBoardView.setDuanXinText("短信收银");
				}
				setYingshou();
				break;
			case R.id.iv_total_delete:
				// Clearing the field runs the total watcher's empty branch, which also clears the
				// discount field; only the SMS button label is reset here.
				et_total.setText("");
				iv_total_delete.setVisibility(View.GONE);
				if (keyBoardView != null) {
					keyBoardView.setDuanXinText("短信收银");// 按钮重置
				}
				break;
			case R.id.iv_discount_delete:
				et_discount.setText("");
				iv_discount_delete.setVisibility(View.GONE);
				break;
			case R.id.tv_remarks://订单备注
				// The dialog opens with the current remark; on confirm, the trimmed text of
				// dialog_edit becomes text_remark, which every PayBean built afterwards carries.
				CustomOneInputDialog.Builder builder2 = new CustomOneInputDialog.Builder(this, "备注", text_remark, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						TextView tv = (TextView) ((Dialog) dialog).findViewById(R.id.dialog_edit);
						text_remark = tv.getText().toString().trim();
						tv_show_remark.setText(text_remark);
						dialog.dismiss();
					}
				}, null);
				builder2.create().show();
				break;
		}

	}
}
