/*
 * Full-screen barcode scanner that returns the first decoded text to its caller as the "result"
 * extra with RESULT_OK. onCreate writes the scan frame size into CameraManager's static fields and
 * creates the manager. The camera opens in onResume if the preview surface already exists, or in
 * surfaceCreated once it does, and opening also creates the CaptureActivityHandler. onPause stops
 * that handler and releases the camera, and onDestroy drops the CameraManager instance and the
 * beep player; the two buttons close the screen or toggle the torch.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.Result;
import com.caltefen.ydgjapp.R;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.ICaptureActivity;
import com.zxing.decoding.IViewfinderView;
import com.zxing.decoding.InactivityTimer;

import java.io.IOException;

/**
 * 扫一个条码, 结果放在 Bundle 的 "result" 里返回
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, ICaptureActivity, View.OnClickListener {
	/**
	 * Beep at half volume on the music stream; the vibration length is in milliseconds.
	 */
	protected static final float BEEP_VOLUME = 0.5f;
	protected static final long VIBRATE_DURATION = 200L;

	protected CaptureActivityHandler handler;
	private IViewfinderView viewfinderView;
	/**
	 * Whether the preview surface exists now, so onResume knows whether to open the camera at once
	 * or wait for surfaceCreated.
	 */
	protected boolean hasSurface;
	protected InactivityTimer inactivityTimer;
	protected MediaPlayer mediaPlayer;
	protected boolean playBeep;
	private boolean isOpen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		// CameraManager reads these static sizes when it first computes and caches its scan frame,
		// so they are set before init.
		setScanWidthHeight();
		CameraManager.init(getApplication());
		viewfinderView = (IViewfinderView) findViewById(R.id.viewfinder_view);
		findViewById(R.id.codereturn).setOnClickListener(this);
		findViewById(R.id.iv_light).setOnClickListener(this);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	// 扫描框: 屏幕短边宽, 高为宽的 3/5, 居中
	protected void setScanWidthHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a 1080x1920 screen gives width 1080 and height 648; min and max are equal, so
		// the frame is exactly 1080x648, centred because Type_ALGIN is 0.
		int width = Math.min(dm.widthPixels, dm.heightPixels);
		if (width <= 0) {
			// Falls back to 320 if the display metrics report no size.
			width = 320;
		}
		CameraManager.MIN_FRAME_WIDTH = CameraManager.MAX_FRAME_WIDTH = width;
		CameraManager.MIN_FRAME_HEIGHT = CameraManager.MAX_FRAME_HEIGHT = width * 3 / 5;
		CameraManager.Type_ALGIN = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// PUSH_BUFFERS is needed for camera preview on old platform versions and ignored on
			// newer ones.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Sound only in normal ringer mode; silent and vibrate modes still vibrate in
		// playBeepSoundAndVibrate.
		playBeep = audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
		initBeepSound();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		// Dropping the instance makes the next scan screen build a fresh manager, with its own
		// screen size and scan frame.
		CameraManager.destroy();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("result", rawResult.getText());
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		// Finishing at once means only the first decoded result is returned.
		finish();
	}

	protected void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			// If the camera cannot be opened, no handler is created.
			return;
		} catch (RuntimeException e) {
			return;
		}
		// onPause sets handler to null, so each resume after a pause builds a new one.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, null, null);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a repeated surfaceCreated from opening twice; openDriver also returns
		// early while a camera is open.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public IViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	protected void initBeepSound() {
		// Built once and reused across resumes; playBeep is checked again before each beep, so a
		// later switch to silent mode still mutes it.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
			} finally {
				try {
					// Closed whether or not prepare succeeded; MediaPlayer allows closing the
					// descriptor once setDataSource returns.
					file.close();
				} catch (IOException e) {
				}
			}
		}
	}

	protected void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VIBRATE_DURATION);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.codereturn:
				finish();
				break;
			case R.id.iv_light:
				// The flag flips before the call, so presses alternate torch on and off, starting
				// with on.
				isOpen = !isOpen;
				if (isOpen) {
					CameraManager.get().openLight();
				} else {
					CameraManager.get().offLight();
				}
				break;
		}
	}
}
