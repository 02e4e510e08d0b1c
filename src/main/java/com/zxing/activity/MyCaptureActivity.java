/*
 * Scans barcodes with the camera and builds a cart from them. Each decoded code is looked up on
 * the server; a found item is merged into list by barcode, goodsCount, total and discountPrice
 * grow per scan, and the footer shows count and total. After a non-empty scan a task on
 * restartHandler reopens the camera and restarts decoding 2 seconds later. The camera opens in
 * initCamera, from onResume or surfaceCreated, and closes in onPause; settling hands the list and
 * both totals to OpenBillDetailActivity.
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
import com.caltefen.jar.utils.MathUtils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.OpenBillDetailActivity;
import com.caltefen.ydgjapp.adapter.ScanGoodsAdapter;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.method.CommonInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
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
 * Initial the camera
 */
public class MyCaptureActivity extends Activity implements SurfaceHolder.Callback, ICaptureActivity,View.OnClickListener {

	/**
	 * Created only in initCamera when null and nulled in onPause, so each resume builds a fresh
	 * one.
	 */
	protected CaptureActivityHandler handler;
	private IViewfinderView viewfinderView;

	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
	 * the camera at once and waiting for the callback.
	 */
	protected boolean hasSurface;
	protected Vector<BarcodeFormat> decodeFormats;
	protected String characterSet;
	protected InactivityTimer inactivityTimer;
	protected MediaPlayer mediaPlayer;
	protected boolean playBeep;
	protected boolean vibrate;
	private boolean isOpen;

	protected ImageView codereturn;
	protected ImageView iv_light;
	private ListView lv_goods_list;
	private TextView tv_count;
	private TextView tv_price;
	private TextView tv_settle;
	/**
	 * Holds one entry per distinct barcode, with repeats counted in its openBillCount.
	 */
	private List<OpenBillBean> list=new ArrayList<OpenBillBean>();
	private ScanGoodsAdapter adapter;
	/**
	 * goodsCount counts every scan including repeats; total and discountPrice add each scanned
	 * item's price, the latter discounted for settle-flag-1 goods.
	 */
	private int goodsCount;
	private float total;
	private float discountPrice;
	private SurfaceHolder surfaceHolder;
	/**
	 * Carries the delayed camera restart; onPause removes its callbacks so a pending restart
	 * cannot reopen the camera after pausing.
	 */
	private final Handler restartHandler = new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_qr_capture);
		// Sets the static frame bounds on CameraManager before it is initialised.
		setScanWidthHeight();

		CameraManager.init(getApplication());
		viewfinderView = (IViewfinderView) findViewById(R.id.viewfinder_view);

		codereturn = (ImageView) findViewById(R.id.codereturn);
		lv_goods_list = (ListView) findViewById(R.id.lv_goods_list);
		tv_count = (TextView) findViewById(R.id.tv_count);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_settle = (TextView) findViewById(R.id.tv_settle);
		iv_light = (ImageView) findViewById(R.id.iv_light);
		iv_light.setOnClickListener(this);
		tv_settle.setOnClickListener(this);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		adapter = new ScanGoodsAdapter(this);
		lv_goods_list.setAdapter(adapter);

	}

	/**
	 * Uses the shorter screen side as frame width and three fifths of it as height, for min and
	 * max alike; a 1080x1920 screen gives 1080 by 648, and a non-positive size falls back to 320
	 * by 192.
	 */
	protected void setScanWidthHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;

		if (width < height) {
			height = width;
		} else {
			width = height;
		}
		if (width <= 0) {
			width = 320;
		}

		CameraManager.MIN_FRAME_WIDTH = width;
		CameraManager.MIN_FRAME_HEIGHT = width * 3 / 5;

		CameraManager.MAX_FRAME_WIDTH = width;
		CameraManager.MAX_FRAME_HEIGHT = width * 3 / 5;

		CameraManager.Type_ALGIN = 1;

	}

	@Override
	protected void onResume() {
		super.onResume();
		surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view))
				.getHolder();
		// If the surface survived the pause the camera opens now; otherwise surfaceCreated opens
		// it once the callback fires.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal turns the beep off, while vibration stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

		codereturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
	}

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

		// Order matters: cancel the pending restart, stop the decode handler, then close the
		// camera driver.
		restartHandler.removeCallbacksAndMessages(null);
		if (handler != null) {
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
		CameraManager.destroy();
		super.onDestroy();
	}

	/**
	 * CallBack event of scan status
	 *
	 * @param rawResult
	 *            decode result
	 * @param barcode
	 *            decoded bitmap
	 */
	@Override
	public void handleDecode(final Result rawResult, Bitmap barcode) {
		// Every decode resets the inactivity timer and beeps or vibrates; an empty text only shows
		// a toast and posts no restart.
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String result = rawResult.getText();
		if (result.equals("")) {
			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			getScanGoodsInfo(result);
			// The restart is posted without waiting for the lookup, so it runs 2000 ms later
			// whatever the server replies.
			restartHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// initCamera reopens the driver and keeps the existing handler, which is then
					// told to restart preview and decoding.
					initCamera(surfaceHolder);
					if (handler != null)
						handler.restartPreviewAndDecode();
				}
			}, 2000);

		}

	}


	private void getScanGoodsInfo(String brcode) {
		// The shop id comes from saved preferences; a success with null data means no goods for
		// this barcode and only shows a toast.
		CommonInterface.scanGoodsInfo(this, SharedPreferencesUtils.getShopId(this), brcode,
				new CodeRequestListenerIml<BaseObjectRSP<OpenBillBean>>(this) {

					@Override
					public void onCodeSucceed(ResponseInfo<BaseObjectRSP<OpenBillBean>> responseInfo) {
						super.onCodeSucceed(responseInfo);
						if (responseInfo.getEntity().getData() != null) {
							OpenBillBean good = responseInfo.getEntity().getData();
							addGoodsToList(good);
						} else {
							Toast.makeText(MyCaptureActivity.this, "查无此条码商品,请添加该商品信息", Toast.LENGTH_SHORT).show();
						}

					}
				});
	}

	/**
	 * Merges by barcode: scanning A, A, B leaves list as A with count 2 and B with count 1, and
	 * goodsCount 3. Totals add the newly scanned bean's price, not the stored entry's.
	 */
	private void addGoodsToList(OpenBillBean bean) {
		if (bean != null) {

			if (list.size() > 0) {
				boolean isNewGoods = true;
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getBarcode().equals(bean.getBarcode())) {
						list.get(i).setOpenBillCount(list.get(i).getOpenBillCount() + 1);
						list.get(i).setStandardPrice(list.get(i).getStandardPrice());
						isNewGoods = false;
					}
				}
				if (isNewGoods) {
					bean.setOpenBillCount(1);
					list.add(bean);
				}


			} else {
				bean.setOpenBillCount(1);
				list.add(bean);
			}
			goodsCount++;
			total += bean.getStandardPrice();
			// Example: a flag-1 item at 10 with discount 0.9 adds 9. A later non-flag item at 5
			// then adds 5, giving 14.
			if (bean.getGoodsSettleFlag() == 1) {
				discountPrice += bean.getStandardPrice() * SharedPreferencesUtils.getDiscount(this);
			} else {
				discountPrice += bean.getStandardPrice();
			}
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			// Only the count is passed; setPiece reads total from the field.
			setPiece(goodsCount);
		}
	}

	//设置商品件数和总金额
	public void setToatalCount(){
		// Rebuilds goodsCount and total from the list as count times stored price, replacing the
		// running sums; discountPrice is not touched.
		goodsCount = 0;
		total = 0;
		for(int i = 0;i<list.size();i++){
			goodsCount += list.get(i).getOpenBillCount();
			total += list.get(i).getStandardPrice() * list.get(i).getOpenBillCount();
		}
		StringBuilder sb = new StringBuilder();
		sb.append("共").append(goodsCount).append("件,合计:");
		SpannableString span = new SpannableString(sb);
		// The red span covers the digits of the count: for 12 the text starts "共12件", so indices 1
		// to 3 are coloured.
		span.setSpan(new ForegroundColorSpan(Color.RED), 1, (goodsCount + "").length() + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_count.setText(span);
		tv_price.setText("¥" + BigDecimalUtils.roun_half_up(2, total));
	}

	//设置页面件数和合计金额
	private void setPiece(int piece) {
		StringBuilder sb = new StringBuilder();
		sb.append("共").append(piece).append("件,合计:");
		SpannableString span = new SpannableString(sb);
		span.setSpan(new ForegroundColorSpan(Color.RED), 1, (piece + "").length() + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_count.setText(span);
		tv_price.setText("¥" + BigDecimalUtils.roun_half_up(2, total));
	}

	/**
	 * An IOException or RuntimeException while opening the driver returns with no handler created,
	 * so decoding does not start.
	 */
	protected void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only clears the flag; the camera itself is closed in onPause.
		hasSurface = false;

	}

	public IViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * Builds the player once, only when beeping is allowed; if loading the beep fails the player
	 * is released and left null, so playBeepSoundAndVibrate skips the sound. The descriptor is
	 * closed either way.
	 */
	protected void initBeepSound() {
		if (playBeep && mediaPlayer == null) {

			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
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

	protected static final float BEEP_VOLUME = 0.50f;
	protected static final long VIBRATE_DURATION = 200L;

	protected void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		// vibrate is set true on every resume, so each scan vibrates for VIBRATE_DURATION
		// milliseconds.
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}
	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	protected final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_light:
				// The flag flips first, so the first tap turns the light on.
				isOpen=!isOpen;
				if(isOpen){
					if (CameraManager.get() != null)
						CameraManager.get().openLight();
				}else{
					if (CameraManager.get() != null)
						CameraManager.get().offLight();
				}
				break;

			case R.id.tv_settle:
				// Settling needs at least one item; it sends the adapter's data and both converted
				// totals, then closes the scanner, and the flags bring an existing detail screen
				// forward instead of stacking another.
				if(list.size()>0){
					Intent intent = new Intent(this, OpenBillDetailActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("beans", (Serializable) adapter.getData());
					intent.putExtra("totalPrice", MathUtils.convertFloat(total));
					intent.putExtra("discountPrice", MathUtils.convertFloat(discountPrice));
					startActivity(intent);
					finish();
				}else {
					Toast.makeText(this, getString(R.string.notice_open_bill_null),Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
