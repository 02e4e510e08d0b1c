/*
 * Reads the app's version name and runs an update check. checkVersion sends a GET with userId,
 * appId and curVersion and parses the reply into a VersionBean. It then either prompts with a
 * dialog whose confirm button starts FileHelper.downloadAPK, or shows a short toast.
 */
package com.caltefen.ydgjapp.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.bean.VersionBean;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;

public class CheckVersionUtils {
	public static String getVersionName(Context context) {
    	String version = null;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
			// The name is prefixed with V, so versionName 1.2.0 gives V1.2.0; the method returns
			// null if the package lookup fails.
			version = "V"+packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return version;
    }
	public static void checkVersion(final Context c,String url, long userId, int appId, String curVersion){
		
		RequestInfo info = new RequestInfo(c,url);
		RequestParams params = new RequestParams();
		params.addQueryParameter("userId",userId);
		params.addQueryParameter("appId",appId);
		params.addQueryParameter("curVersion",curVersion);
		HttpUtil.instance().doGet(info, params, new JsonParse(
				VersionBean.class),
				new CodeRequestListenerIml<VersionBean>(c) {
					@Override
					public void onCodeSucceed(
							ResponseInfo<VersionBean> responseInfo) {
						// The base listener runs first, before this method inspects the entity.
						super.onCodeSucceed(responseInfo);
						final VersionBean vb = responseInfo.getEntity();
						// A nonzero code or a null obj ends the callback without any dialog or
						// toast.
						if(responseInfo.getEntity().getCode().intValue() == 0) {
							if(vb.getData().getObj() != null){
								// getIsLatest() equal to 1 opens the update prompt; any other
								// value shows the already-latest toast.
								if(vb.getData().getObj().getIsLatest() == 1){
									CustomDialog.Builder builder = new CustomDialog.Builder(c,"发现新版本，是否更新？",new DialogInterface.OnClickListener() {
			 
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// The download starts before the dialog is dismissed;
											// the URL comes from the response captured in vb.
											FileHelper.downloadAPK(c, vb.getData().getObj().getDownloadUrl());
											dialog.dismiss();
										}
									}, new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									},Gravity.CENTER);
									builder.create().show();
								}else{
									Toast.makeText(c,"已是最新版本",Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				}, c);
	}
}
