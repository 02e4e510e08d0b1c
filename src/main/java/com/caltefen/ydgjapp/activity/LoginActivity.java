/*
 * Drives the shop login screen. On creation it binds the views, wires up click handling, asks the
 * server whether a newer app version exists, and resumes push delivery if it was stopped. A login
 * tap trims both fields and posts the mobile number with an MD5 hash of the password. On success
 * it stores the mobile and the raw Set-Cookie header, and showShopList then decides what happens
 * for the returned shops. Shops with auditStatus 0 or 2 go to the second enrolment step through
 * updataAndEnter. Shops with auditStatus 1 and shopStatus 0 or 3 have their cookie and details
 * saved by saveCookieAndShopInfo, which then calls addRegIdToServer, before the main screen
 * replaces this one.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.umeng.analytics.MobclickAgent;
import com.caltefen.jar.activity.BaseActivity;
import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.CheckVersionDialog;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.ShopSelectAdapter;
import com.caltefen.ydgjapp.bean.LoginBean;
import com.caltefen.ydgjapp.bean.VersionBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.LoginRSP;
import com.caltefen.ydgjapp.utils.CheckVersionUtils;
import com.caltefen.ydgjapp.utils.CommonUtils;
import com.caltefen.ydgjapp.utils.FileHelper;
import com.caltefen.ydgjapp.view.dialog.CustomOneTextDialog;
import com.caltefen.ydgjapp.view.dialog.ShopDisabledTextDialog;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These view fields are filled by findViewById in initView, so setLisener and any click
     * handling must run after initView or they will hit null references.
     */
    private EditText et_username;
    private EditText et_password;
    private Button bt_login;
    private TextView tv_forget_pw;
    private TextView tv_merchants_settled;
    private RelativeLayout rl_container;
    /**
     * Filled by ButterKnife.inject in onCreate through the generated injector; initView reads it,
     * so injection has to happen before initView.
     */
    @InjectView(R.id.tv_version)
    TextView tv_version;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come before initView, which writes the version name into the tv_version field bound
        // here.
        ButterKnife.inject(this);
        CommonUtils.verifyStoragePermissions(this);
        // 状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
        setLisener();
        // appId is fixed at 1 and the installed version name is sent as curVersion; the server's
        // reply alone decides whether the update dialog appears.
        checkVersion(LoginActivity.this, APIListConfig.getCurrent()
                .checkVersion(this),1,CheckVersionUtils.getVersionName(this));
        // Push is resumed only when the library reports it stopped, so each creation of this
        // screen restores delivery.
        if(JPushInterface.isPushStopped(this)){
            JPushInterface.resumePush(this);  //极推极光推送
        }
    }

    /**
     * Sends a GET with appId and curVersion. It shows an update dialog only when the parsed
     * VersionBean has code 0, a non-null obj, and isLatest equal to 1; every other reply ends
     * without UI. The Context c is used for the request, the download and the toast, while the
     * dialog is built on this activity.
     */
    public void checkVersion(final Context c, String address, int appId, String curVersion) {
        RequestInfo info = new RequestInfo(c, address);
        RequestParams params = new RequestParams();
        params.addQueryParameter("appId", appId);
        params.addQueryParameter("curVersion", curVersion);
        HttpUtil.instance().doGet(info, params, new JsonParse(VersionBean.class), new CodeRequestListenerIml<VersionBean>() {
            @Override
            public void onCodeSucceed(ResponseInfo<VersionBean> responseInfo) {
                super.onCodeSucceed(responseInfo);
                final VersionBean vb = responseInfo.getEntity();
                // A response code of 0 is the only one that leads further; any other code ends
                // this callback without action.
                if (responseInfo.getEntity().getCode() == 0) {
                    if(vb.getData().getObj()==null)return;
                    // An isLatest value of 1 is the only one that opens the prompt.
                    if (vb.getData().getObj().getIsLatest() == 1) {
                        // Checked before building and again before showing, because the reply
                        // arrives asynchronously and showing a dialog on a finishing activity
                        // would fail.
                        if(!(LoginActivity.this).isFinishing()) {
                            // The first listener only closes the dialog. The second starts the APK
                            // download when a URL is present, or shows a toast otherwise, and then
                            // closes the dialog.
                            CheckVersionDialog checkVersionDialog = new CheckVersionDialog.Builder(LoginActivity.this,
                                    "有新版本需要更新", vb.getData().getObj().getVersionDesc(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!(LoginActivity.this).isFinishing()) {
                                        dialog.dismiss();
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The URL is read when the button is pressed, from the
                                    // VersionBean captured when the reply arrived.
                                    String downloadUrl = vb.getData().getObj().getDownloadUrl();
                                    if(!TextUtils.isEmpty(downloadUrl)){
                                        FileHelper.downloadAPK(c, downloadUrl);
                                    }else{
                                        Toast.makeText(c, "下载地址为null", Toast.LENGTH_SHORT).show();
                                    }
                                    if (!(LoginActivity.this).isFinishing()) {
                                        dialogInterface.dismiss();
                                    }
                                }
                            }, Gravity.CENTER).create();
                            if (!(LoginActivity.this).isFinishing()) {
                                checkVersionDialog.show();
                            }
                        }
                    }
                }
            }
        }, c);
    }

    /**
     * Routes all three clickable views to onClick in this class, which dispatches on the view id.
     */
    private void setLisener() {
        bt_login.setOnClickListener(this);
        tv_forget_pw.setOnClickListener(this);
        tv_merchants_settled.setOnClickListener(this);
    }

    @Override
    public void initView() {
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        bt_login = (Button) findViewById(R.id.bt_login);
        tv_forget_pw = (TextView) findViewById(R.id.tv_forget_pw);
        tv_merchants_settled = (TextView) findViewById(R.id.tv_merchants_settled);
        // Shows the installed version name; this relies on ButterKnife having injected tv_version
        // in onCreate.
        tv_version.setText(CheckVersionUtils.getVersionName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Above KITKAT the top_bg view is shown; on KITKAT and below it is hidden and the
        // container takes the login_bg image instead. This runs on every resume, so the choice is
        // reapplied each time the screen returns.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.top_bg).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.top_bg).setVisibility(View.GONE);
            rl_container.setBackgroundResource(R.mipmap.login_bg);
        }
        // Analytics tracking is paired across lifecycle calls: onResume here and onPause below, so
        // both calls need to stay.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * Left empty because view lookup happens in initView.
     */
    @Override
    public void findView() {

    }

    /**
     * Sends the saved regId and the OS release to the server, with userType fixed at 10. The
     * stored user type picks the extra key: type 1 adds userId, type 2 adds shopId, and any other
     * type adds neither. saveCookieAndShopInfo saves those values before calling this. The reply
     * is only printed to standard output.
     */
    private void addRegIdToServer() {
        String osInfo = android.os.Build.VERSION.RELEASE;
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().addRegId(this));
        info.setMethod(RequestInfo.RequestMethod.GET);
        RequestParams params = new RequestParams();
        params.addQueryParameter("regId", SharedPreferencesUtils.getString(this, "regId", ""));
        params.addQueryParameter("osInfo", osInfo);
        params.addQueryParameter("userType", 10);
        if (SharedPreferencesUtils.getUserType(this) == 1) {
            params.addQueryParameter("userId", SharedPreferencesUtils.getUserId(this));
        } else if (SharedPreferencesUtils.getUserType(this) == 2) {
            params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        }
        HttpUtil.instance().doRequest(info, params, new JsonParse(BaseRSP.class),
                new CodeRequestListenerIml<BaseRSP>() {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        System.out.println(responseInfo.getStringResult());
                    }
                }, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                // Both fields are trimmed first; login sends nothing and shows no message when
                // either is empty after trimming.
                login(et_username.getText().toString().trim(), et_password.getText().toString().trim());
                break;
            case R.id.tv_merchants_settled:
                Intent intent = new Intent(this, BusinessEnterSetup1Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_pw:
                enterFindPw();
                break;
            default:
                break;
        }
    }

    private void enterFindPw() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        startActivity(intent);

    }

    /**
     * Only non-empty credentials produce a request. The mobile goes as a query parameter and the
     * password only as its MD5 digest in the body entity. On success the shop list in the reply is
     * handed to showShopList together with the mobile.
     */
    private void login(final String username, String password) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().shopLogin(this));
            RequestParams params = new RequestParams();
            params.addQueryParameter("mobile", username);
            params.addStringEntityParameter("password", MD5Utils.MD5(password));
            HttpUtil.instance()
                    .doPost(info, params, new JsonParse(LoginRSP.class), new CodeRequestListenerIml<LoginRSP>(this) {
                        @Override
                        public void onCodeSucceed(ResponseInfo<LoginRSP> responseInfo) {
                            super.onCodeSucceed(responseInfo);
                            // Reads the field again when the reply arrives, rather than using the
                            // username parameter.
                            SharedPreferencesUtils.saveuserMobile(LoginActivity.this, et_username.getText().toString().trim());
                            // Stores the raw first Set-Cookie header as text;
                            // saveCookieAndShopInfo later overwrites it with a rebuilt cookie
                            // string when a shop is entered.
                            SharedPreferencesUtils.saveCookie(LoginActivity.this, responseInfo.getHttpResponse().getFirstHeader("Set-Cookie").toString());
                            showShopList(username, responseInfo, responseInfo.getEntity());
                        }
                    }, this);
        }
    }

    /**
     * Branches on the number of shops. None shows a toast prompting the user to enrol. One shop is
     * handled at once by its statuses. More than one opens a list dialog, and the tapped row index
     * i is handled by the same rules. auditStatus 0 goes to updataAndEnter. auditStatus 2 first
     * shows the audit description when there is one, then goes to updataAndEnter. auditStatus 1
     * either saves the session and opens the main screen (shopStatus 0 or 3) or shows a notice
     * (shopStatus 1). Other values do nothing.
     */
    private void showShopList(final String mobile, final ResponseInfo<LoginRSP> responseInfo, final LoginRSP entity) {
        if (entity.getData().getShopList().size() > 0) {
            if (entity.getData().getShopList().size() > 1) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
                // Inflated with a null parent, so the layout params passed to addContentView below
                // set its width and height.
                View layout = inflater.inflate(R.layout.shop_select_layout, null);
                dialog.addContentView(layout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ListView lv_shopselect = (ListView) layout.findViewById(R.id.lv_shopselect);
                // All decisions use the clicked position i as an index into getShopList().
                lv_shopselect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                        //关闭对话框后，保存相应的信息，弹到主界面
                        final LoginRSP.Data data = entity.getData();
                        // The id card is saved on any tap, before the status checks, so it is
                        // stored even when the status matches no branch.
                        SharedPreferencesUtils.saveuserIdCard(LoginActivity.this, entity.getData().getIdCard());
                        // Each branch closes the selector only when the activity is not finishing,
                        // then continues with the tapped index i.
                        if (entity.getData().getShopList().get(i).getAuditStatus() == 0) {
                            if (!(LoginActivity.this).isFinishing()) {
                                dialog.dismiss();
                            }
                            updataAndEnter(mobile, data, i);
                        } else if (entity.getData().getShopList().get(i).getAuditStatus() == 2) {
                            if (!(LoginActivity.this).isFinishing()) {
                                dialog.dismiss();
                            }
                            if (!TextUtils.isEmpty(entity.getData().getShopList().get(i).getAuditDesc())) {
                                new CustomOneTextDialog.Builder(LoginActivity.this, "审核提示", entity.getData()
                                        .getShopList().get(i).getAuditDesc(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        if (!(LoginActivity.this).isFinishing()) {
                                            dialogInterface.dismiss();
                                        }
                                        // Entry to enrolment waits until the audit description has
                                        // been acknowledged.
                                        updataAndEnter(mobile, data, i);
                                    }
                                }, null).create().show();
                            } else {
                                updataAndEnter(mobile, data, i);
                            }
                        } else if (entity.getData().getShopList().get(i).getAuditStatus() == 1) {
                            // Login state is set true before the session data is saved and the
                            // main screen opened; finish removes the login screen from the back
                            // stack.
                            if (entity.getData().getShopList().get(i).getShopStatus() == 3 || entity.getData().getShopList().get(i).getShopStatus() == 0) {
                                SharedPreferencesUtils.saveLoginState(LoginActivity.this, true);
                                if (!(LoginActivity.this).isFinishing()) {
                                    dialog.dismiss();
                                }
                                // Passes the operator id and type from the response root along
                                // with the chosen shop's fields; saveCookieAndShopInfo rebuilds
                                // the cookie from them.
                                saveCookieAndShopInfo(responseInfo, data.getOperatorId(), data.getOperatorType(),
                                        entity.getData().getShopList().get(i).getShopId(), entity.getData().getShopList().get(i)
                                                .getColumnId(), entity.getData().getShopList().get(i)
                                                .getShopLogoUrl(), entity.getData().getShopList().get(i).getShopName(),
                                        entity.getData().getShopList().get(i).getShopkeeper(), entity.getData()
                                                .getShopList().get(i).getMemberDiscount(), entity.getData().getShopList().get(i).getTelephone(),
                                        entity.getData().getShopList().get(i).getAddress());
                                startActivity(new Intent(LoginActivity.this, MainActivityV2.class));
                                finish();
                            } else if (entity.getData().getShopList().get(i).getShopStatus() == 1) {   //停业
                                // The selector closes first, then a notice names the shop. Its
                                // only button just closes it, leaving the user on the login
                                // screen.
                                dialog.dismiss();
                                String content = "店铺:[" + entity.getData().getShopList().get(i).getShopName() + "]已被停用" + getString(R.string.open_shop_desc);
                                new ShopDisabledTextDialog.Builder(LoginActivity.this, "提示", content, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface newDialog, int which) {
                                        newDialog.dismiss();
                                    }
                                }).create().show();
                            }
                        }
                    }
                });
                // The adapter gets the same list that the click handler indexes, so a row's
                // position must match its list index.
                ShopSelectAdapter adapter = new ShopSelectAdapter(this, entity.getData().getShopList());
                lv_shopselect.setAdapter(adapter);
                dialog.setContentView(layout);
                // Tapping outside closes the selector without picking a shop, so no shop-specific
                // data or login state is saved.
                dialog.setCanceledOnTouchOutside(true);
                if (!(LoginActivity.this).isFinishing()) {
                    dialog.show();
                }
            } else {
                // A single shop skips the selector and applies the same status rules at index 0,
                // so no dialog needs closing.
                final LoginRSP.Data data = entity.getData();
                if (entity.getData().getShopList().get(0).getAuditStatus() == 0) {
                    updataAndEnter(mobile, data, 0);
                } else if (entity.getData().getShopList().get(0).getAuditStatus() == 2) {
                    if (!TextUtils.isEmpty(entity.getData().getShopList().get(0).getAuditDesc())) {
                        new CustomOneTextDialog.Builder(LoginActivity.this, "审核提示", entity.getData()
                                .getShopList().get(0).getAuditDesc(), new DialogInterface.OnClickListener() {
                            // Enrolment opens only after the audit description is dismissed.
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                updataAndEnter(mobile, data, 0);
                            }
                        }, null).create().show();
                    } else {
                        updataAndEnter(mobile, data, 0);
                    }
                } else if (entity.getData().getShopList().get(0).getAuditStatus() == 1) {
                    // Same entry as the selector path: login state, then session data, then the
                    // main screen, then finish.
                    if (entity.getData().getShopList().get(0).getShopStatus() == 3 || entity.getData().getShopList().get(0).getShopStatus() == 0) {
                        SharedPreferencesUtils.saveLoginState(LoginActivity.this, true);
                        saveCookieAndShopInfo(responseInfo, data.getOperatorId(), data.getOperatorType(),
                                entity.getData().getShopList().get(0).getShopId(), entity.getData().getShopList().get(0)
                                        .getColumnId(), entity.getData().getShopList().get(0)
                                        .getShopLogoUrl(), entity.getData().getShopList().get(0).getShopName(),
                                entity.getData().getShopList().get(0).getShopkeeper(), entity.getData()
                                        .getShopList().get(0).getMemberDiscount(), entity.getData().getShopList().get(0).getTelephone(), entity.getData().getShopList().get(0).getAddress());
                        startActivity(new Intent(this, MainActivityV2.class));
                        finish();
                    } else if (entity.getData().getShopList().get(0).getShopStatus() == 1) {   //停业
                        // The notice only informs; the user stays on the login screen with nothing
                        // saved for this shop.
                        String content = "店铺:[" + entity.getData().getShopList().get(0).getShopName() + "]已被停用" + getString(R.string.open_shop_desc);
                        new ShopDisabledTextDialog.Builder(LoginActivity.this, "提示", content, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface newDialog, int which) {
                                newDialog.dismiss();
                            }
                        }).create().show();
                    }
                }
            }
        } else {
            Toast.makeText(this, "您还未入驻,请点击商家入驻。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the second enrolment step for shop i, passing auditStatus, shopId, the operator id as
     * userId, and the login mobile. A null data does nothing. finish is not called, so the login
     * screen stays beneath the new one.
     */
    private void updataAndEnter(String mobile, LoginRSP.Data data, int i) {
        if (data != null) {
            Intent intent = new Intent(LoginActivity.this, BusinessEnterSetup2_1Activity.class);
            intent.putExtra("auditStatus", data.getShopList().get(i).getAuditStatus());
            intent.putExtra("shopId", data.getShopList().get(i).getShopId());
            intent.putExtra("userId", data.getOperatorId());
            intent.putExtra("mobile", mobile);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the session cookie from the JSESSIONID value plus ids, saves every shop field, and
     * then registers the regId. Because addRegIdToServer reads the user type, user id and shop id,
     * those saves must happen before that call.
     */
    private void saveCookieAndShopInfo(ResponseInfo<LoginRSP> responseInfo, long userId, int userType, long shopId, int columnId, String shopLogoUrl, String shopName, String shopkeeper, float discount, String
            telephone, String address) {
        String cookie = responseInfo.getHttpResponse().getFirstHeader("Set-Cookie").toString();
        String jsessionid = "";
        try {
            // For header text "Set-Cookie: JSESSIONID=abc; Path=/", the first ';' piece is
            // "Set-Cookie: JSESSIONID=abc" and the part after the first '=' is "abc". When there
            // is no '=', the index throws, the trace is printed and jsessionid keeps its initial
            // value.
            jsessionid = cookie.split(";")[0].split("=")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: jsessionid abc, userId 7, userType 2, shopId 15 and columnId 3 give
        // ";JSESSIONID=abc;USERID=7;USERTYPE=2;SHOPID=15;COLUMNID=3;", which replaces the raw
        // header saved at login.
        String str = ";JSESSIONID=" + jsessionid + ";USERID=" + userId
                + ";USERTYPE=" + userType + ";SHOPID=" + shopId + ";COLUMNID=" + columnId + ";";
        SharedPreferencesUtils.saveCookie(this, str);
        SharedPreferencesUtils.saveJsessionId(this, jsessionid);
        SharedPreferencesUtils.saveUserId(this, userId);
        SharedPreferencesUtils.saveUserType(this, userType);
        SharedPreferencesUtils.saveShopId(this, shopId);
        SharedPreferencesUtils.saveColumnId(this, columnId);
        SharedPreferencesUtils.saveShopLogoUrl(this, shopLogoUrl);
        SharedPreferencesUtils.saveShopName(this, shopName);
        SharedPreferencesUtils.saveShopkeeper(this, shopkeeper);
        SharedPreferencesUtils.saveDiscount(this, discount);
        SharedPreferencesUtils.saveTelephone(this, telephone);
        SharedPreferencesUtils.saveAddress(this, address);
        // Called last so that the registration reads the user type, user id and shop id saved just
        // above.
        addRegIdToServer();
    }

}
