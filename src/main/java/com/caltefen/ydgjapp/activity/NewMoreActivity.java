/*
 * Shows a shop's account screen: balance and bail totals, a recommendation count, shop points with
 * an animated level progress bar, a switch for a deposit configuration value, password actions and
 * logout. onCreate inflates the layout and injects views. initView then sets the switch from
 * preferences and asks the server for the stored setting. Each onResume re-reads the pay-password
 * flag and sends three GET requests keyed by the saved shop id; each request fills its own views
 * when its response returns code 0. Fields such as levelId, levelName, shopPoints and isSetPayPwd
 * are written by these refreshes and read later by click, which turns taps into screen launches or
 * dialogs.
 */
package com.caltefen.ydgjapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.MathUtils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.NewAccountBean;
import com.caltefen.ydgjapp.bean.RecommendBean;
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.bean.ShopConfigureBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.jsonentity.AutoRechangeBailEntity;
import com.caltefen.ydgjapp.method.CommonInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.ShopDetailRsp;
import com.caltefen.ydgjapp.view.dialog.ShopDisabledTextDialog;
import com.caltefen.ydgjapp.view.layout.SwitchView;

import java.util.ArrayList;
import java.util.List;

public class NewMoreActivity extends BaseKitKatActivity
{

	
	@InjectView(R.id.rl_new_balance)
	RelativeLayout rl_new_balance;
	@InjectView(R.id.tv_new_balance)
	TextView tv_new_balance;
	@InjectView(R.id.rl_bail_cash)
	RelativeLayout rl_bail_cash;
	@InjectView(R.id.tv_bail_cash)
	TextView tv_bail_cash;
	@InjectView(R.id.iv_wen)
	ImageView iv_wen;
	@InjectView(R.id.switchview)
	SwitchView switchview;
	@InjectView(R.id.rl_modify_login_pwd)
	RelativeLayout rl_modify_login_pwd;
	@InjectView(R.id.rl_modify_pay_pwd)
	RelativeLayout rl_modify_pay_pwd;
	@InjectView(R.id.rl_my_recommend)
	RelativeLayout rl_my_recommend;
	@InjectView(R.id.rl_more)
	RelativeLayout rl_more;
	@InjectView(R.id.tv_my_recommend_num)
	TextView tv_my_recommend_num;
	@InjectView(R.id.tv_modify_pay_pwd)
	TextView tv_modify_pay_pwd;
	@InjectView(R.id.bt_exit_login)
	Button bt_exit_login;
	@InjectView(R.id.rl_auto_zhuanchong)
	RelativeLayout rl_auto_zhuanchong;
	@InjectView(R.id.tv_deposit)
	TextView tv_deposit;
	@InjectView(R.id.tv_rechange)
	TextView tv_rechange;
	@InjectView(R.id.tv_points)
	TextView tv_points;
	@InjectView(R.id.iv_rankprivilege)
	ImageView iv_rankprivilege;
	/**
	 * Holds the saved pay-password state as of the last onResume. The pay-password row reads this
	 * field, while deposit reads preferences again.
	 */
	private boolean isSetPayPwd = false;
	@InjectView(R.id.my_progress)
	ProgressBar my_progress;
	/**
	 * Last shop points from the shop detail response, passed on to the points detail screen; it is
	 * 0 until a response arrives.
	 */
	private float shopPoints;
	@InjectView(R.id.rl_v1)
	RelativeLayout rl_v1;
	@InjectView(R.id.rl_v2)
	RelativeLayout rl_v2;
	@InjectView(R.id.rl_v3)
	RelativeLayout rl_v3;
	@InjectView(R.id.rl_v4)
	RelativeLayout rl_v4;
	@InjectView(R.id.rl_v5)
	RelativeLayout rl_v5;
	/**
	 * These level names are compared case-insensitively with the shop's level name to pick the
	 * progress target and the icons.
	 */
	public static final String V1 = "v1";
	public static final String V2 = "v2";
	public static final String V3 = "v3";
	public static final String V4 = "v4";
	public static final String V5 = "v5";
	@InjectView(R.id.iv_v1)
	ImageView iv_v1;
	@InjectView(R.id.iv_v2)
	ImageView iv_v2;
	@InjectView(R.id.iv_v3)
	ImageView iv_v3;
	@InjectView(R.id.iv_v4)
	ImageView iv_v4;
	@InjectView(R.id.iv_v5)
	ImageView iv_v5;
	@InjectView(R.id.iv_grade_pic)
	ImageView iv_grade_pic;
	@InjectView(R.id.tv_grade_te)
	TextView tv_grade_te;
	@InjectView(R.id.imageView)
	ImageView imageView;
	/**
	 * Set from the last shop detail response and forwarded to the rank privilege screen; they stay
	 * 0 and null until then.
	 */
	private int levelId;
	private String levelName;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The content view must exist before ButterKnife.inject, because the injector looks up
		// each id in it and fails on a missing one.
		setContentView(R.layout.activity_new_more_layout);
		ButterKnife.inject(this);
		findView();
		initView();
	}

	@Override
	protected void onResume()
	{
		// All four refreshes run on every resume, so values changed on screens opened from here
		// show up on return.
		super.onResume();
		checkisSetPayPwd();
		newShowAccount();
		showRecommendNum();
		showPoints();
	}

	private void showPoints()
	{
		RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().shopDetail(this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
		HttpUtil.instance().doGet(info, params, new JsonParse(ShopDetailRsp.class), new CodeRequestListenerIml<ShopDetailRsp>(this) {
			@Override
			public void onCodeSucceed(ResponseInfo<ShopDetailRsp> responseInfo) {
				super.onCodeSucceed(responseInfo);
				// The response is used only when code is 0 and both the data and its shop object
				// are present; otherwise the views keep what they had.
				if (responseInfo.getEntity().getCode()==0&&responseInfo.getEntity().getData()!=null&&responseInfo.getEntity().getData().getObj()!=null)
				{
					ShopBean bean = responseInfo.getEntity().getData().getObj();
					shopPoints = bean.getShopPoint();
					levelId = bean.getLevelId();
					levelName = bean.getLevelName();
					// The points are cast to int for display, so 1234.9 shows as 1234.
					tv_points.setText("店铺积分  "+(int)bean.getShopPoint());
					if (StringUtils.isNotEmpty(bean.getLevelName()))
					{
						// Each level maps its points range onto its own 20000-wide band of
						// progress. v1 maps 0..500 onto 0..20000, so 250 points gives 10000. v2
						// maps 500..10000 onto 20000..40000, so 5250 gives 4750/9500*20000+20000 =
						// 30000. v3 maps 10000..50000 onto 40000..60000, and v4 maps 50000..100000
						// onto 60000..80000, so 75000 gives 70000. v5 goes straight to 100000. A
						// name outside v1..v5 starts no animation and changes no icon.
						if (bean.getLevelName().equalsIgnoreCase(V1))
						{
							new MyThread(bean.getShopPoint()/500f*20000f).start();
							iv_v1.setImageResource(R.mipmap.v1);
							iv_grade_pic.setImageResource(R.mipmap.big_v1);
						}
						else if (bean.getLevelName().equalsIgnoreCase(V2))
						{
							new MyThread((bean.getShopPoint()-500f)/9500f*20000f+20000f).start();
							iv_v2.setImageResource(R.mipmap.v2);
							iv_grade_pic.setImageResource(R.mipmap.big_v2);
						}
						else if (bean.getLevelName().equalsIgnoreCase(V3))
						{
							new MyThread((bean.getShopPoint()-10000f)/40000f*20000f+40000f).start();
							iv_v3.setImageResource(R.mipmap.v3);
							iv_grade_pic.setImageResource(R.mipmap.big_v3);
						}
						else if (bean.getLevelName().equalsIgnoreCase(V4))
						{
							new MyThread(60000f+(bean.getShopPoint()-50000f)/50000f*20000f).start();
							iv_v4.setImageResource(R.mipmap.v4);
							iv_grade_pic.setImageResource(R.mipmap.big_v4);
						}
						else if (bean.getLevelName().equalsIgnoreCase(V5))
						{
							new MyThread(100000f).start();
							iv_v5.setImageResource(R.mipmap.v5);
							iv_grade_pic.setImageResource(R.mipmap.big_v5);
						}
					}

				}
			}
		},this);
	}

	private void newShowAccount()
	{
		RequestInfo info = new RequestInfo(NewMoreActivity.this, APIListConfig.getCurrent().newAccount(NewMoreActivity.this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(NewMoreActivity.this));
		HttpUtil.instance().doGet(info, params, new JsonParse(NewAccountBean.class), new CodeRequestListenerIml<NewAccountBean>() {
			@Override
			public void onCodeSucceed(ResponseInfo<NewAccountBean> responseInfo) {
				super.onCodeSucceed(responseInfo);
				if (responseInfo.getEntity().getCode()==0)
				{
					// Shows the online income and reward amounts summed with add, formatted by
					// MathUtils.convertMoney after a yen sign. The bail row shows the bail amount
					// alone.
					tv_new_balance.setText("¥"+ MathUtils.convertMoney(responseInfo.getEntity().getData().getOnlineIncomeAmount().add(responseInfo.getEntity().getData().getRewardAmount())));
					tv_bail_cash.setText("¥"+MathUtils.convertMoney(responseInfo.getEntity().getData().getBailAmount()));
				}

			}
		},this);
	}

	private void showRecommendNum()
	{
		RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().MS28(this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
		// Page 1 with a page size of 1000000 asks for the list in one page. The label shows the
		// response's rCount field, not the size of the returned list, and a null list leaves the
		// label unchanged.
		params.addQueryParameter("pNo", 1);
		params.addQueryParameter("pSize", 1000000);
		HttpUtil.instance().doGet(info, params, new JsonParse(new TypeToken<BaseListRSP<RecommendBean>>(){}.getType()), new CodeRequestListenerIml<BaseListRSP<RecommendBean>>() {
			@Override
			public void onCodeSucceed(ResponseInfo<BaseListRSP<RecommendBean>> responseInfo) {
				super.onCodeSucceed(responseInfo);
				if (responseInfo.getEntity().getCode()==0&&responseInfo.getEntity().getData().getLst()!=null)
				{
					tv_my_recommend_num.setText(responseInfo.getEntity().getData().getrCount()+"人");
				}
			}
		},this);
	}

	@Override
	public void findView()
	{
	}

	private void checkisSetPayPwd()
	{
		// Zero means no pay password has been set, and any other value counts as set. The row
		// label switches between the set wording and the modify wording.
		int state=SharedPreferencesUtils.getsetPayPwdState(this);
		if (state==0)
		{
			isSetPayPwd=false;
			tv_modify_pay_pwd.setText("设置支付密码");
		}
		else
		{
			isSetPayPwd=true;
			tv_modify_pay_pwd.setText("修改支付密码");
		}

	}
	/**
	 * 1 means the switch should be on and 0 off. It is written from the saved preference, the
	 * server's config and the switch itself, and getRule sends it.
	 */
	private int isAutoRechange;
	@Override
	public void initView()
	{
		// The saved value sets the switch at once, before the server replies. Values other than 0
		// and 1 leave the switch untouched.
		isAutoRechange = SharedPreferencesUtils.getInt(this, "autoRechange", 0);
		if(isAutoRechange == 1){
			switchview.setSwitchStatus(true);
		}else {
			if(isAutoRechange == 0){
				switchview.setSwitchStatus(false);
			}
		}
		// The server's stored setting replaces the saved one. The entry whose key equals the
		// bail_key string wins, the last one if several match, and Integer.parseInt throws on a
		// non-numeric value. If no key matches, the preference value stays; a missing or empty
		// list turns the switch off. The result is not written back to preferences here.
		CommonInterface.queryShopConfigureSetting(this , SharedPreferencesUtils.getShopId(this) , 3 , new CodeRequestListenerIml<BaseListRSP<ShopConfigureBean>>(this){
			@Override
			public void onCodeSucceed(ResponseInfo<BaseListRSP<ShopConfigureBean>> responseInfo) {
				super.onCodeSucceed(responseInfo);
				if(responseInfo.getEntity().getData()!=null&&responseInfo.getEntity().getData().getLst()!=null&&responseInfo.getEntity().getData().getLst().size()>0){
					List<ShopConfigureBean> list = responseInfo.getEntity().getData().getLst();
					for(int i=0;i<list.size();i++){
						if(list.get(i).getConfigKey().equals(getString(R.string.bail_key))){
							isAutoRechange = Integer.parseInt(list.get(i).getConfigValue());
						}
					}
					if(isAutoRechange == 1){
						switchview.setSwitchStatus(true);
					}else {
						if(isAutoRechange == 0){
							switchview.setSwitchStatus(false);
						}
					}
				}else {
					isAutoRechange = 0;
					switchview.setSwitchStatus(false);
				}
			}
		});
		// Each user toggle updates isAutoRechange first, because getRule reads that field when
		// shopConfigureSetting builds the request.
		switchview.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
			@Override
			public void onSwitchChanged(boolean open) {
				if(open){
					isAutoRechange = 1;
				}else {
					isAutoRechange = 0;
				}
				shopConfigureSetting();
			}
		});
	}

	/**
	 * Sends the single rule from getRule for the saved shop id. The preference is updated only
	 * after the call succeeds, so after a failure the stored value keeps the last confirmed state
	 * while the field and the switch show the new one.
	 */
	private void shopConfigureSetting(){
		AutoRechangeBailEntity jsonEntity = new AutoRechangeBailEntity();
		jsonEntity.setShopId(SharedPreferencesUtils.getShopId(this));
		jsonEntity.setConfigList(getRule());
		CommonInterface.shopConfigureSetting(this, jsonEntity, new CodeRequestListenerIml<BaseRSP>() {
			@Override
			public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo)
			{
				super.onCodeSucceed(responseInfo);
				SharedPreferencesUtils.saveInt(NewMoreActivity.this, "autoRechange", isAutoRechange);
			}
		});
	}
	/**
	 * Builds a one-element list using the same bail_key that initView looks up, in group
	 * DEPOSIT_CONFIG, with the value as text, so 1 becomes "1".
	 */
	private List<AutoRechangeBailEntity.SetRule> getRule(){
		List<AutoRechangeBailEntity.SetRule> rules = new ArrayList<>();
		AutoRechangeBailEntity.SetRule rule = new AutoRechangeBailEntity.SetRule();
		rule.setConfigKey(getString(R.string.bail_key));
		rule.setConfigGroup("DEPOSIT_CONFIG");
		rule.setConfigValue(""+isAutoRechange);
		rules.add(rule);
		return rules;
	}
	@OnClick({R.id.imageView,R.id.tv_deposit ,R.id.rl_more , R.id.rl_new_balance,R.id.tv_rechange ,R.id.rl_my_recommend ,R.id.bt_exit_login,R.id.rl_bail_cash ,
			R.id.tv_grade_te,  R.id.iv_rankprivilege, R.id.tv_points, R.id.rl_v1, R.id.rl_v2, R.id.rl_v3, R.id.rl_v4, R.id.rl_v5, R.id.iv_wen,R.id.rl_modify_login_pwd,R.id.rl_modify_pay_pwd})
	public void click(View v){
		// Dispatches on the id of the tapped view. Every id here is in the @OnClick list and is
		// bound by the injector.
		switch (v.getId()){
			case R.id.imageView:
				finish();
				break;
			case R.id.tv_deposit:
				deposit();
				break;
			case R.id.rl_more:
				Intent intent = new Intent(this, com.caltefen.ydgjapp.activity.SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_new_balance:
				intent=new Intent(this,NewAccountBalanceActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_rechange:
				//充值
				startActivity(new Intent(this, RechangeActivity.class));
				break;
			case R.id.rl_my_recommend:

				Intent intent_recommend = new Intent(NewMoreActivity.this, MyRecommendActivity.class);
				startActivity(intent_recommend);
				break;
			case R.id.bt_exit_login:
				exitLogin();
				break;
			case R.id.rl_bail_cash://保证金
				 intent=new Intent(this,NewBailCashActivity.class);
				 startActivity(intent);
				break;
			// The grade text and the privilege icon open the same screen, carrying the level from
			// the last shop detail response.
			case R.id.tv_grade_te:
				Intent intent_pri = new Intent(this, RankPrivilegeActivity.class);
				intent_pri.putExtra("levelId",levelId);
				intent_pri.putExtra("levelName",levelName);
				startActivity(intent_pri);
				break;
			case R.id.iv_rankprivilege://等级特权
				Intent intent_pri2 = new Intent(this, RankPrivilegeActivity.class);
				intent_pri2.putExtra("levelId",levelId);
				intent_pri2.putExtra("levelName",levelName);
				startActivity(intent_pri2);
				break;
			case R.id.tv_points:
				Intent intent_integral = new Intent(this, PointsDetailActivity.class);
				intent_integral.putExtra("shopPoints", shopPoints);
				startActivity(intent_integral);
				break;
			// The five level rows open that screen with a zero-based index, v1 as 0 up to v5 as 4,
			// and without the level fields.
			case R.id.rl_v1:
				Intent intent_v1 = new Intent(this, RankPrivilegeActivity.class);
				intent_v1.putExtra("index",0);
				startActivity(intent_v1);

				break;
			case R.id.rl_v2:
				Intent intent_v2 = new Intent(this, RankPrivilegeActivity.class);
				intent_v2.putExtra("index",1);
				startActivity(intent_v2);
				break;
			case R.id.rl_v3:
				Intent intent_v3 = new Intent(this, RankPrivilegeActivity.class);
				intent_v3.putExtra("index",2);
				startActivity(intent_v3);
				break;
			case R.id.rl_v4:
				Intent intent_v4 = new Intent(this, RankPrivilegeActivity.class);
				intent_v4.putExtra("index",3);
				startActivity(intent_v4);
				break;
			case R.id.rl_v5:
				Intent intent_v5 = new Intent(this, RankPrivilegeActivity.class);
				intent_v5.putExtra("index",4);
				startActivity(intent_v5);
				break;
			case R.id.iv_wen:
				ShopDisabledTextDialog.Builder builder = new ShopDisabledTextDialog.Builder(this, "提示", getResources().getString(R.string.auto_zhuanchong_desc), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface newDialog, int which) {
						newDialog.dismiss();
					}

				});
				builder.create().show();
				break;
			case R.id.rl_modify_login_pwd:
				Intent intent2=new Intent(NewMoreActivity.this, ModifyLoginPwdActivity.class);
				startActivity(intent2);
				break;
			case R.id.rl_modify_pay_pwd:
				// Uses the flag from the last onResume. With a password set it opens password
				// entry with jump 2; otherwise it starts the set-password flow.
				if(isSetPayPwd)
				{
					Intent intent_modify = new Intent(NewMoreActivity.this, InputPayPasswordActivity.class);
					intent_modify.putExtra("jump", 2);
					startActivity(intent_modify);
				}
				else
				{
					setPayPW();
				}
				break;
		}
	}

	private void deposit()
	{
		// Reads the pay-password state from preferences again instead of using isSetPayPwd. With
		// none set it starts the set-password flow; otherwise it opens password entry with jump 1,
		// where the pay-password row uses 2.
		int state=SharedPreferencesUtils.getsetPayPwdState(this);
		if (state==0)
		{
			setPayPW();
		}
		else
		{
			Intent intent_deposit=new Intent(NewMoreActivity.this,InputPayPasswordActivity.class);
			intent_deposit.putExtra("jump",1);
			startActivity(intent_deposit);
		}
	}

	private void exitLogin()
	{
		// Nothing happens until the dialog button is pressed. The listener then marks the login
		// state false, clears the preferences returned by getSp with a synchronous commit, stops
		// push delivery and starts the login screen.
		CustomDialog.Builder dialog = new CustomDialog.Builder(NewMoreActivity.this, "您确定要退出登录吗", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				SharedPreferencesUtils.saveLoginState(NewMoreActivity.this, false);
				SharedPreferencesUtils.getSp(NewMoreActivity.this).edit().clear().commit();
				JPushInterface.stopPush(NewMoreActivity.this);
				Intent intent = new Intent(NewMoreActivity.this, LoginActivity.class);
				// NEW_TASK with CLEAR_TASK finishes every activity in the task, so back cannot
				// return here after logout.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		}, Gravity.CENTER);
		dialog.create().show();
	}

	private void setPayPW()
	{
		// When the ID card state is true the user verifies by ID card, otherwise by phone. Both
		// screens receive the OPERATE_SETPAYPAW operation.
		if (SharedPreferencesUtils.getIdentityCardNoState(this))
		{
			Intent intent_id = new Intent(NewMoreActivity.this, VerificationIdCardActivity.class);
			intent_id.putExtra("operate", SetPayPasswordActivity.OPERATE_SETPAYPAW);
			startActivity(intent_id);
		}
		else
		{
			Intent intent_ver = new Intent(NewMoreActivity.this, VerificationPhoneAutoActivity.class);
			intent_ver.putExtra("operate", SetPayPasswordActivity.OPERATE_SETPAYPAW);
			startActivity(intent_ver);
		}
	}

	/**
	 * An inner class so it can reach my_progress; it moves the bar toward its target on its own
	 * thread.
	 */
	class MyThread extends Thread
	{
		private float point;

		public MyThread(float point)
		{
			this.point = point;
		}

		@Override
		public void run()
		{
			// point is cast to int before dividing, so a target of 30000 gives a step of 300. The
			// step is a hundredth of the target, not of the distance left, which makes about 100
			// ticks of 10 ms from zero.
			int sleep = 10;
			// step by at least 1 so that small targets still finish
			int step = Math.max(1, (int) point / 100);
			// The bar is never reset, so a later onResume animates on from the value already
			// shown, and a target at or below that value ends at once. The last tick can pass the
			// target by less than one step.
			while (my_progress.getProgress() < point) {

				try {
					my_progress.setProgress(my_progress.getProgress() + step);
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
