/*
 * Shows a full-screen splash picture, keeps a cached copy of the current ad image in step with the
 * server, and after one second opens the guide, login or main screen. onCreate sets filePath and
 * fileName before getSpashPic, because every request callback and the download thread build the
 * cached file's path from them. The SharedPreferences file "imgUrlConfig" stores, under "imgUrl",
 * the ad URL whose picture should sit at filePath + fileName. getSpashPic compares the server's
 * first ad URL with that stored value and either shows the cached file or starts downloadPic.
 * initData posts the navigation task on handler, and onDestroy cancels it.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.BitmapParse;
import com.zalvator.base.http.parse.JsonParse;
import com.zalvator.base.util.BaseFileUtils;
import com.caltefen.jar.activity.BaseActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.ADBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimerTask;

public class SpashActivity extends BaseActivity {

    /**
     * Used both as the SharedPreferences file name and as the boolean key inside it. A missing
     * value reads as false, which sends the user to the guide screen.
     */
    public static final String IS_OPEN_MAIN_PAGER = "IS_OPEN_MAIN_PAGER";
    /**
     * Created in initData; onDestroy clears it so the delayed navigation task cannot start another
     * screen after this one is gone.
     */
    Handler handler;

    private ImageView iv_spash_logo;

    private String imgUrl = "";
    /**
     * filePath is the "imageCache" disk cache directory, and fileName starts with a separator, so
     * filePath + fileName is the full cached path, for example ".../imageCache/boot.jpg".
     */
    private String filePath;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.spash_layout);

        filePath = BaseFileUtils.getDiskCacheDir(getApplicationContext(), "imageCache").getAbsolutePath();
        fileName = File.separator + "boot.jpg";

        getSpashPic();
        find();
        initData();
    }

    private void find() {
        iv_spash_logo = (ImageView) findViewById(R.id.iv_spash_logo);
    }

    /**
     * Asks for the ads of space "house_screen". If the first ad's URL differs from the stored one,
     * it shows the bundled spash2 image, stores the new URL and downloads the picture. If the URL
     * matches, it shows the cached file when present. Request or code errors fall back to the
     * cached file, or to spash2 if there is none.
     */
    private void getSpashPic() {
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().spashPic(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("adSpaceCode", "house_screen");
        HttpUtil.instance().doGet(requestInfo, params, new JsonParse(new TypeToken<BaseListRSP<ADBean>>() {
        }.getType()), new CodeRequestListenerIml<BaseListRSP<ADBean>>() {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<ADBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // The image is only changed when the code is 0 and a list came back; any other
                // success payload leaves the view as the layout set it.
                if (0 == responseInfo.getEntity().getCode() && null != responseInfo.getEntity().getData().getLst()) {
                    if (responseInfo.getEntity().getData().getLst().size() > 0) {
                        String url = responseInfo.getEntity().getData().getLst().get(0).getAdImgUrl();
                        String locUrl = getSharedPreferences("imgUrlConfig", MODE_PRIVATE).getString("imgUrl", "");
                        // On first launch the stored value defaults to "", so any real URL differs
                        // and triggers a download.
                        if (!url.equals(locUrl)) {
                            iv_spash_logo.setImageResource(R.mipmap.spash2);
                            // The URL is stored before the download finishes. If the download
                            // fails, the next launch sees a matching URL and takes the else
                            // branch, which shows spash2 because the file does not exist.
                            getSharedPreferences("imgUrlConfig", MODE_PRIVATE).edit().putString("imgUrl", url).commit();
                            downloadPic(url);
                        } else {
                            File file = new File(filePath + fileName);
                            if (file.exists()) {
                                iv_spash_logo.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                            } else {
                                iv_spash_logo.setImageResource(R.mipmap.spash2);
                            }
                        }

                    } else {
                        // An empty ad list means no current ad. Clearing the stored URL and
                        // deleting the file makes the next non-empty response download afresh and
                        // stops an old picture from being shown.
                        getSharedPreferences("imgUrlConfig", MODE_PRIVATE).edit().clear().commit();
                        File file = new File(filePath + fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                        iv_spash_logo.setImageResource(R.mipmap.spash2);
                    }
                }
            }

            @Override
            public void onRequestError(ResponseInfo<BaseListRSP<ADBean>> responseInfo) {
                super.onRequestError(responseInfo);
                File file = new File(filePath + fileName);
                if (file.exists()) {
                    iv_spash_logo.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } else {
                    iv_spash_logo.setImageResource(R.mipmap.spash2);
                }
            }

            @Override
            public void onCodeError(ResponseInfo<BaseListRSP<ADBean>> responseInfo, String message, Integer errorCode) {
                super.onCodeError(responseInfo, message, errorCode);
                File file = new File(filePath + fileName);
                if (file.exists()) {
                    iv_spash_logo.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } else {
                    iv_spash_logo.setImageResource(R.mipmap.spash2);
                }
            }
        }, this);
    }

    /**
     * Fetches the image as a Bitmap through BitmapParse and, on success, writes it to filePath +
     * fileName. An empty URL or a null bitmap leaves the cache untouched. The picture is only
     * shown from this file on a later launch.
     */
    private void downloadPic(String url) {
        if (!TextUtils.isEmpty(url)) {
            RequestInfo requestInfo = new RequestInfo(this, url);
            HttpUtil.instance().doGet(requestInfo, null, new BitmapParse(), new CodeRequestListenerIml<Bitmap>() {
                @Override
                public void onRequestSucceed(ResponseInfo<Bitmap> responseInfo) {
                    final Bitmap bitmap = responseInfo.getEntity();
                    if (null != bitmap) {
                        // The file work runs on a new thread, so the callback's thread does not
                        // wait for directory, create and compress I/O.
                        new Thread() {
                            @Override
                            public void run() {
                                FileOutputStream outputStream = null;
                                try {
                                    File file = new File(filePath);
                                    // A missing cache directory is created. An existing one is
                                    // first passed to FileHelper.deleteFile before the new file is
                                    // created.
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    } else {
                                        FileHelper.deleteFile(file.getAbsolutePath());
                                    }
                                    File fulFile = new File(filePath + fileName);
                                    fulFile.createNewFile();
                                    outputStream = new FileOutputStream(fulFile);
                                    // Writes the image as JPEG at quality 90. An exception
                                    // anywhere above is only printed, leaving whatever file state
                                    // was reached.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Closed in finally so the stream is released even when
                                    // compress or file creation throws.
                                    if (null != outputStream) {
                                        try {
                                            outputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }.start();

                    }
                }
            }, this);
        }
    }

    /**
     * Picks the next screen once the splash has been shown. With the flag set, a saved login state
     * and a non-zero shop id lead to MainActivityV2, and anything else leads to LoginActivity.
     * Without the flag it leads to GuideActivity. Every branch finishes this activity so Back does
     * not return to the splash.
     */
    private void initData() {
        handler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                SharedPreferences preferences = getSharedPreferences(
                        IS_OPEN_MAIN_PAGER, Context.MODE_PRIVATE);
                boolean is_open_main = preferences.getBoolean(
                        IS_OPEN_MAIN_PAGER, false);
                if (is_open_main) {
                    boolean loginState = SharedPreferencesUtils.getLoginState(SpashActivity.this);
                    long shopId = SharedPreferencesUtils.getShopId(SpashActivity.this);
                    // A shop id of 0 counts as having no shop, so a logged-in user without one is
                    // still sent to login.
                    if (loginState && shopId != 0) {
                        // 跳转到首页
                        Intent intent = new Intent(SpashActivity.this, MainActivityV2.class);
                        startActivity(intent);
                        SpashActivity.this.finish();
                    } else {
                        //注意登录状态不为登陆的时候需要跳转到登录页面
                        Intent intent = new Intent(SpashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        SpashActivity.this.finish();
                    }
                } else {
                    // 跳转到引导页面
                    Intent intent = new Intent();
                    intent.setClass(SpashActivity.this, GuideActivity.class);
                    startActivity(intent);
                    SpashActivity.this.finish();
                }
            }
        };
        // TimerTask is a Runnable, so here it runs once on the main thread's Handler after 1000 ms
        // instead of on a Timer.
        handler.postDelayed(timerTask, 1 * 1000);// 设置启动页显示时间
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 监听到：新激活、开始、恢复。与onPause相对应。
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 监听到：暂停、停止、销毁。
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // A null token removes every pending callback and message, including the navigation
            // task, when the splash is closed before one second passes.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Left empty because find and initData do the view lookup and setup for this screen.
     */
    @Override
    public void findView() {
    }

    @Override
    public void initView() {
    }
}
