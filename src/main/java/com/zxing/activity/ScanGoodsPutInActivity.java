/*
 * A barcode scanning screen that decodes codes from the camera preview and looks each one up with
 * CommonInterface.scanGoodsInfo. Every item the lookup returns is merged by barcode into one list
 * with a count per barcode, shown in a ListView and summed into a total with the number drawn in
 * red. The camera opens only once a preview surface exists: onResume opens it at once or waits for
 * surfaceCreated, and onPause stops the decode handler and closes the driver. After each non-empty
 * decode, a delayed task reopens the camera and restarts decoding two seconds later. The put-in
 * and check-out buttons both pass the list to GodownEntryActivity, differing only in the isOut
 * extra.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.GodownEntryActivity;
import com.caltefen.ydgjapp.adapter.ScanGoodsAdapter;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.method.CommonInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.ICaptureActivity;
import com.zxing.decoding.IViewfinderView;
import com.zxing.decoding.InactivityTimer;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Implements SurfaceHolder.Callback so it learns when the preview surface appears or goes away,
 * and ICaptureActivity so the decode handler can reach the viewfinder, the handler and
 * handleDecode.
 */
public class ScanGoodsPutInActivity extends Activity implements SurfaceHolder.Callback, ICaptureActivity, View.OnClickListener {

    // 消息处理者对象
    protected CaptureActivityHandler handler;
    // 是否有预览
    protected boolean hasSurface;
    /**
     * Reset to null in onResume together with decodeFormats; both are handed to
     * CaptureActivityHandler when initCamera creates it.
     */
    protected String characterSet;
    // 振动持续的毫秒数
    protected static final long VIBRATE_DURATION = 200L;
    protected Vector<BarcodeFormat> decodeFormats;
    /**
     * Created in onCreate, notified on every decode and shut down in onDestroy.
     */
    protected InactivityTimer inactivityTimer;
    // 媒体播放者
    protected MediaPlayer mediaPlayer;
    // 是否播放声音
    protected boolean playBeep;
    // 是否振动
    protected boolean vibrate;
    // 设置扫描音量
    protected static final float BEEP_VOLUME = 0.5f;

    protected ImageView codereturn;
    private SurfaceHolder surfaceHolder;
    private IViewfinderView viewfinderView;
    private ListView lv_goods_list;
    private ScanGoodsAdapter adapter;
    /**
     * Holds one entry per distinct barcode, with the number of scans kept in openBillCount; being
     * an ArrayList lets it go into the Intent as a Serializable extra.
     */
    private List<OpenBillBean> list = new ArrayList<OpenBillBean>();
    private TextView tv_count;
    private TextView tv_check_out;
    private TextView tv_put_in;
    protected ImageView iv_light;
    /**
     * A double, so appending it writes text such as "3.0" rather than "3".
     */
    private double toatlCount;
    /**
     * Torch state toggled by iv_light; false at start, so the first tap turns the light on.
     */
    private boolean isOpen;
    /**
     * Posts the delayed camera restart after a decode; its callbacks are cleared in onPause.
     */
    private final Handler restartHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_goods_putin);
        // Writes the static frame bounds into CameraManager before it is initialised below.
        setScanWidthHeight();
        CameraManager.init(getApplication());
        viewfinderView = (IViewfinderView) findViewById(R.id.viewfinder_view);
        codereturn = (ImageView) findViewById(R.id.codereturn);
        lv_goods_list = (ListView) findViewById(R.id.lv_goods_list);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_check_out = (TextView) findViewById(R.id.tv_check_out);
        tv_put_in = (TextView) findViewById(R.id.tv_put_in);
        iv_light = (ImageView) findViewById(R.id.iv_light);
        iv_light.setOnClickListener(this);
        tv_check_out.setOnClickListener(this);
        tv_put_in.setOnClickListener(this);
        // Stays false until surfaceCreated reports a usable preview surface.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        adapter = new ScanGoodsAdapter(this);
        lv_goods_list.setAdapter(adapter);
    }

    // 设置扫描画面大小
    protected void setScanWidthHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Uses the shorter screen side: for 1080x1920 this gives 1080, so the frame is 1080 wide
        // and 1080*3/5 = 648 high.
        int widthheight = width;
        if (widthheight < height) {
        } else {
            widthheight = height;
        }
        // If the display reports no size, falls back to 320, giving a 320x192 frame.
        if (widthheight <= 0) {
            widthheight = 320;
        }
        CameraManager.MIN_FRAME_WIDTH = widthheight;
        // Multiplies before dividing so integer division loses less: 1000*3/5 is 600.
        CameraManager.MIN_FRAME_HEIGHT = widthheight * 3 / 5;
        CameraManager.MAX_FRAME_WIDTH = widthheight;
        CameraManager.MAX_FRAME_HEIGHT = widthheight * 3 / 5;
        CameraManager.Type_ALGIN = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceHolder = surfaceView.getHolder();
        // The surface can outlive a pause, in which case the camera is opened now; otherwise
        // opening waits for surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push buffers were needed for camera preview on older Android versions; later
            // versions ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal (silent or vibrate) turns off the beep; vibration
        // still stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Builds the player only when none exists yet, so repeated resumes reuse the same one.
        initBeepSound();
        vibrate = true;
        codereturn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * These three helpers call the Activity versions directly through super.
     */
    public void setResult1(int resultCode, Intent data) {
        super.setResult(resultCode, data);
    }

    public void startActivity1(Intent intent) {
        super.startActivity(intent);
    }

    public void finish1() {
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a pending restart; otherwise the two-second task could reopen the camera after
        // closeDriver below.
        restartHandler.removeCallbacksAndMessages(null);
        if (handler != null) {
            // Nulling the handler lets initCamera create a fresh one on the next resume or
            // restart.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Releases the camera manager for good, after onPause has already closed the driver.
        CameraManager.destroy();
        super.onDestroy();
    }

    /**
     * 最终的解码结果
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = rawResult.getText();
        // An empty result shows a toast and schedules no restart from here.
        if (resultString.equals("")) {
            Toast.makeText(ScanGoodsPutInActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            // The lookup is started and the restart is scheduled right away, without waiting for
            // its response.
            getScanGoodsInfo(resultString);
            // Two seconds later it reopens the driver, creates the handler if it is null, and asks
            // it to resume preview and decoding.
            restartHandler.postDelayed(new Runnable() {
                public void run() {
                    initCamera(surfaceHolder);
                    if (handler != null) {
                        handler.restartPreviewAndDecode();
                    }
                }
            }, 2000);
        }
    }

    private void getScanGoodsInfo(String Brcode) {
        // The request carries the shop id stored in shared preferences along with the scanned
        // code.
        CommonInterface.scanGoodsInfo(this, SharedPreferencesUtils.getShopId(this), Brcode, new CodeRequestListenerIml<BaseObjectRSP<OpenBillBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseObjectRSP<OpenBillBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // A response with no data means the barcode is unknown, so the user is told to add
                // the product instead.
                if (responseInfo.getEntity().getData() != null) {
                    OpenBillBean good = responseInfo.getEntity().getData();
                    addGoodsToList(good);
                    setToatalCount();
                } else {
                    Toast.makeText(ScanGoodsPutInActivity.this, "查无此条码商品,请添加该商品信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Merges by barcode: scanning A, A, B gives [A with count 2, B with count 1]. A new entry's
     * count is always set to 1, whatever count came back from the server. Because an item is added
     * only when nothing matched, each barcode appears at most once.
     */
    private void addGoodsToList(OpenBillBean openBillBean) {
        if (openBillBean != null) {
            if (list.size() > 0) {
                boolean flag = true;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getBarcode().equals(openBillBean.getBarcode())) {
                        list.get(i).setOpenBillCount(list.get(i).getOpenBillCount() + 1);
                        flag = false;
                    }
                }
                if (flag) {
                    openBillBean.setOpenBillCount(1);
                    list.add(openBillBean);
                }
            } else {
                openBillBean.setOpenBillCount(1);
                list.add(openBillBean);
            }
            // Hands the same list instance to the adapter and redraws it.
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    public void setToatalCount() {
        // Recomputed from scratch on each call, so it always equals the sum of the counts in the
        // list.
        toatlCount = 0;
        for (int i = 0; i < list.size(); i++) {
            toatlCount += list.get(i).getOpenBillCount();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("共").append(toatlCount).append("件");
        SpannableString spanString = new SpannableString(sb);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // The span starts at 1 to skip "共" and covers the number's text. For a total of 3 the text
        // is "共3.0件" and red covers indices 1 to 4, "3.0".
        spanString.setSpan(foregroundColorSpan, 1, ("" + toatlCount).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_count.setText(spanString);
    }

    private void setPiece(int piece) {
        StringBuilder sb = new StringBuilder();
        sb.append("共").append(piece).append("件,合计:");
        SpannableString spanString = new SpannableString(sb);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        spanString.setSpan(foregroundColorSpan, 1, ("" + piece).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * If opening the driver fails, it returns quietly without creating a handler, so no decoding
     * starts.
     */
    protected void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Creates a handler only when none exists, so an early restart does not build a second
        // one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice if the callback fires again while the surface is
        // already known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume registers for the callback instead of opening the camera on
        // a surface that is gone.
        hasSurface = false;

    }

    public IViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        // Null while paused or before the camera has opened.
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * 初始化声音
     */
    protected void initBeepSound() {
        // Sets up the player only when beeping is allowed and none exists yet.
        if (playBeep && mediaPlayer == null) {
            // 设置扬声器的音量控制
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            // 设置音乐类型为STREAM_MUSIC
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // If the sound resource cannot be loaded, the player is released and dropped,
                // and scans run without a beep.
                mediaPlayer.release();
                mediaPlayer = null;
            } finally {
                try {
                    file.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 播放声音和振动
     */
    protected void playBeepSoundAndVibrate() {
        // mediaPlayer can be null if preparing the sound failed, so it is checked before playing.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 设置完成监听
     */
    protected final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_put_in:
                if (list.size() > 0) {
                    Intent intent = new Intent(this, GodownEntryActivity.class);
                    // Put-in sends the list with isOut false; the flags bring an existing
                    // GodownEntryActivity to the front instead of stacking a new one, and this
                    // scanner then finishes.
                    intent.putExtra("beans", (Serializable) list);
                    intent.putExtra("isOut", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.notice_open_bill_null), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_check_out:
                // Check-out uses the same path as put-in except that isOut is true; an empty list
                // only shows a notice.
                if (list.size() > 0) {
                    Intent intent = new Intent(this, GodownEntryActivity.class);
                    intent.putExtra("beans", (Serializable) list);
                    intent.putExtra("isOut", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.notice_open_bill_null), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_light:
                // Flips the torch state first, then turns the light on or off to match it.
                isOpen = !isOpen;
                if (isOpen){
                    if (CameraManager.get() != null){
                        CameraManager.get().openLight();
                    }
                }else {
                    if (CameraManager.get() != null){
                        CameraManager.get().offLight();
                    }
                }
                break;
            default:
                break;
        }
    }
}
