/*
 * OnRequestListener base that turns HTTP callbacks into UI feedback: a wait dialog between
 * onRequestStart and onRequestPost, toasts for errors, and finishing a pull-to-refresh layout.
 * onRequestSucceed reads the BaseRSP code from the parsed entity and routes the response to
 * onCodeSucceed, to onCodeError, or to a forced return to the login screen. The request code's top
 * two bits mark the call as a refresh or a load-more. Every path except the login redirect strips
 * those bits off before subclasses see the code, and uses them to pick which finish call the
 * layout gets.
 */
package com.caltefen.ydgjapp.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zalvator.base.http.Client;
import com.zalvator.base.http.OnRequestListener;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.util.Logg;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.WaitFragmentDialog;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.ydgjapp.App;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.rsp.BaseRSP;

public class CodeRequestListenerIml<T> implements OnRequestListener<T> {
	
	/**
	 * refresh is bit 30 (0x40000000) and loadMore is bit 31 (0x80000000), so the mask is
	 * 0xC0000000.
	 */
	public static final int  refresh=Integer.MIN_VALUE>>>1;
	public static final int  loadMore=Integer.MIN_VALUE;
	// 请求码的高两位表示模式（刷新/加载更多），其余位为真实请求码
	public final int mode_mask = refresh|loadMore;
	private String tag="CodeRequestListenerIml";
	private Context context;
	private Fragment fragment;
	/**
	 * Set by onRequestStart and dismissed by onRequestPost. It holds only the dialog from the
	 * latest start.
	 */
	private WaitFragmentDialog waitDialog;
	/**
	 * Optional. When it is null, refresh and load-more results are still unmasked, but no layout
	 * is finished.
	 */
	private PullToRefreshLayout ptrl_code;
	public CodeRequestListenerIml(Context context){
		this.context=context;
	}
	
	public CodeRequestListenerIml(Context context,PullToRefreshLayout ptrl_code){
		this.context=context;
		this.ptrl_code=ptrl_code;
	}
	
	public CodeRequestListenerIml(Fragment fragment){
		this.fragment=fragment;
	}
	public CodeRequestListenerIml(Fragment fragment,PullToRefreshLayout ptrl_code){
		this.fragment=fragment;
		this.ptrl_code=ptrl_code;
	}
	
	/**
	 * With neither a context nor a fragment, no wait dialog is ever shown. Toasts still work
	 * because they use App.appContext.
	 */
	public CodeRequestListenerIml(){
		
	}
	@Override
	public void onRequestCancelled(RequestInfo requestInfo) {
		
	}

	@Override
	public void onRequestError(ResponseInfo<T> responseInfo) {
		Logg.e(tag,responseInfo.getHttpStatus()+"");
		if (responseInfo.getErrorMessage()!=null) {
			Logg.e(tag,responseInfo.getErrorMessage());
			// A connection failure shows fixed localized text instead of the raw error message.
			if (responseInfo.getCode()==Client.EXCEPTION_CONNECTION_FAILURE) {
				if (responseInfo.getRequestInfo().isShowToast()) {
					onShowToast(App.appContext.getString(R.string.notice_connection_error));
				}
			}else {
				if (responseInfo.getRequestInfo().isShowToast()) {
					onShowToast(responseInfo.getErrorMessage());
				}
			}
		}
		if (responseInfo.getExceptionMessage()!=null) {
			Logg.e(tag,responseInfo.getExceptionMessage());
		}
		// Example: 0x40000007 gives mode refresh and value 7. The stored request code becomes 7
		// before the layout is finished.
		int exRequestCode = responseInfo.getRequestCode();
		int mode = getMode(exRequestCode);
		int value = getValue(responseInfo.getRequestCode());
		responseInfo.setRequestCode(value);
		if (mode==refresh) {
	    	if (ptrl_code!=null) {
	    		ptrl_code.refreshFinish(PullToRefreshLayout.FAIL);
			}
		}else if(getMode(exRequestCode)==loadMore){
			if (ptrl_code!=null) {
				ptrl_code.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onRequestSucceed(ResponseInfo<T> responseInfo) {
		
		T entity = responseInfo.getEntity();
		// A null entity produces no callback here, so neither the toast nor the layout finish
		// happens.
		if (entity!=null) {
			// T must be BaseRSP or a subclass of it; any other entity type throws
			// ClassCastException here.
			BaseRSP baseRSP=(BaseRSP)entity;
			Integer code = baseRSP.getCode();
			if (code!=null) {
				if (code==Constants.PARAMS_SUCESS) {
					onCodeSucceed(responseInfo);
				}else if(code==30003 || code==30004
						|| code==30005){ 
					//用户登陆异常，请重新登陆 ，重新登陆
					if (App.appContext!=null) {
						// Session codes 30003 to 30005 clear all saved preferences, stop push and
						// open the login activity. This branch skips onCodeError, so the layout is
						// not finished and the request code keeps its mode bits.
						Toast.makeText(App.appContext, App.appContext.getString(R.string.notice_cookie_invalid), Toast.LENGTH_SHORT).show();
						SharedPreferencesUtils.saveLoginState(App.appContext, false);
						SharedPreferencesUtils.getSp(App.appContext).edit().clear().commit();
						JPushInterface.stopPush(App.appContext);
						Intent intent=new Intent(Constants.ACTION_LOGINACTIVITY);
						// NEW_TASK is required to start an activity from a non-Activity context.
						// CLEAR_TASK removes the existing back stack.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								|Intent.FLAG_ACTIVITY_CLEAR_TASK);
						App.appContext.startActivity(intent);
					}
				}else {
					onCodeError(responseInfo,baseRSP.getMsg(),code);
				}
			}else {
				// A missing code is treated as an error. With a null code, the toast shows the
				// server's msg.
				onCodeError(responseInfo,baseRSP.getMsg(),code);
			}
		}
	}

	@Override
	public void onRequestStart(RequestInfo requestInfo) {
		if (requestInfo.isShowDialog()) {
			// An Activity context wins over a fragment. No dialog is shown for a finishing
			// activity or a detached fragment.
			if (context!=null && (context instanceof Activity)) {
				Activity activity = (Activity)context;
				if (!activity.isFinishing()) {//如果不是摧毁状态
					try {
						waitDialog=new WaitFragmentDialog();
						waitDialog.show(((Activity) context).getFragmentManager(), "waitDialog");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else if(fragment!=null && !fragment.isDetached()){
				Activity activity = fragment.getActivity();
				if (activity!=null && !activity.isFinishing()) {
					try {
						waitDialog=new WaitFragmentDialog();
						waitDialog.show(activity.getFragmentManager(), "waitDialog");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	@Override
	public void onNetWorkInvaild(RequestInfo requestInfo) {
		if (requestInfo.isShowToast()) {
			onShowToast(App.appContext.getString(R.string.network_disconection));
		}
	}
	
	@Override
	public void onUploadProgress(ResponseInfo<T> responseInfo, int progress) {
		
	}
	
	/**
	 * Subclasses that override this should call super so the request code is unmasked and the
	 * layout is finished.
	 */
	public void onCodeSucceed(ResponseInfo<T> responseInfo){
		int exRequestCode = responseInfo.getRequestCode();
		int mode = getMode(exRequestCode);
		int value = getValue(responseInfo.getRequestCode());
		responseInfo.setRequestCode(value);
		if (mode==refresh) {
	    	if (ptrl_code!=null) {
	    		ptrl_code.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		}else if(getMode(exRequestCode)==loadMore){
			if (ptrl_code!=null) {
				ptrl_code.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

	public void onCodeError(ResponseInfo<T> responseInfo, String msg,
			Integer code) {
		if (responseInfo.getRequestInfo().isShowToast()) {
			// Code -1 always shows a fixed service-exception text instead of the server's msg.
			if (code!=null && code==-1) {//服务器异常返回固定语句
				onShowToast(App.appContext.getString(R.string.service_exception_notice));
			}else {
				onShowToast(msg);
			}
		}
		int exRequestCode = responseInfo.getRequestCode();
		int mode = getMode(exRequestCode);
		int value = getValue(responseInfo.getRequestCode());
		responseInfo.setRequestCode(value);
		if (mode==refresh) {
	    	if (ptrl_code!=null) {
	    		ptrl_code.refreshFinish(PullToRefreshLayout.FAIL);
			}
		}else if(getMode(exRequestCode)==loadMore){
			if (ptrl_code!=null) {
				ptrl_code.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}

	public void onShowToast(String str) {
		Toast.makeText(App.appContext, str, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onRequestPost(ResponseInfo<T> responseInfo) {
		try {
			if (responseInfo.getRequestInfo().isShowDialog()) {
				if (context!=null && (context instanceof Activity)) {
					Activity activity = (Activity)context;
					if (!activity.isFinishing()) {//如果不是摧毁状态
						if (waitDialog!=null) {
							// dismissAllowingStateLoss avoids the exception a normal dismiss
							// throws after the host's state is saved.
							waitDialog.dismissAllowingStateLoss();
						}
					}
				}else if(fragment!=null && fragment.getActivity()!=null && !fragment.isDetached()){
					if (waitDialog!=null) {
						waitDialog.dismissAllowingStateLoss();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private int getMode(int requestCode){
		// 0xC0000005 gives 0xC0000000, which matches neither mode, so no layout finish call is
		// made.
		return requestCode&mode_mask;
	}
	
	private int getValue(int requestCode){
		// Clearing the top two bits leaves the caller's own code, for example 0x80000003 becomes
		// 3.
		return requestCode&(~mode_mask);
	}
}
