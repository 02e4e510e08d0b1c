/*
 * Lets the user take a photo or pick an image, crops it to the requested ratio and returns the
 * saved file's path. A click starts either the camera, which writes into a cache file, or a
 * content picker. onActivityResult turns either result into a Uri and passes it to clip. clip
 * calls decode twice, first for the size and then for the pixels, centre-crops the bitmap and
 * writes a JPEG into app storage.
 */
package com.caltefen.ydgjapp.clipimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册选一张图, 按 "ratio"(高/宽) 居中裁剪, 存成 JPEG, 以 "photoPath" 返回
 */
public class PictureActivityNewActivity extends BaseKitKatActivity implements View.OnClickListener {
	private static final int REQUEST_PICK = 1, REQUEST_CAMERA = 2;
	// 解码后宽不超过它(再大的原图先缩小)
	private static final int MAX_WIDTH = 1280;
	private float ratio;
	/**
	 * Set on the camera click and read again in onActivityResult, so the camera result depends on
	 * this field still holding the same file.
	 */
	private File captureFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_select);
		ratio = getIntent().getFloatExtra("ratio", 1f);
		tv_title.setText("选择图片");
		findViewById(R.id.bt_take_photo).setOnClickListener(this);
		findViewById(R.id.bt_pick_photo).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_take_photo:
				captureFile = new File(getExternalCacheDir(), "capture.jpg");
				Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
				startActivityForResult(camera, REQUEST_CAMERA);
				break;
			case R.id.bt_pick_photo:
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(pick, REQUEST_PICK);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or picker returns no path and leaves this screen open.
		if (resultCode != RESULT_OK) {
			return;
		}
		Uri uri = requestCode == REQUEST_CAMERA ? Uri.fromFile(captureFile) : data.getData();
		String path;
		try {
			path = clip(uri);
		} catch (Exception e) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("photoPath", path);
		setResult(RESULT_OK, intent);
		finish();
	}

	private String clip(Uri uri) throws IOException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// Bounds-only decoding loads no pixels and only fills outWidth and outHeight, which are
		// used to choose the sample size before the real decode.
		decode(uri, opts);
		int sample = 1;
		// Doubles until the sampled width fits. Example: a 4000 px wide image goes through 1, 2
		// and 4, and decodes about 1000 px wide.
		while (opts.outWidth > MAX_WIDTH * sample) {
			sample *= 2;
		}
		opts.inSampleSize = sample;
		opts.inJustDecodeBounds = false;
		Bitmap src = decode(uri, opts);
		int width = src.getWidth();
		int height = src.getHeight();
		// Cuts whichever side is too long. Example: 1000x750 with ratio 0.5 keeps height 500 and
		// offsets y by 125; with ratio 1 it keeps width 750 and offsets x by 125.
		if (height > width * ratio) {
			height = Math.round(width * ratio);
		} else {
			width = Math.round(height / ratio);
		}
		Bitmap clipped = Bitmap.createBitmap(src, (src.getWidth() - width) / 2, (src.getHeight() - height) / 2, width, height);
		File file = new File(getFilesDir(), "photo_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		return file.getAbsolutePath();
	}

	private Bitmap decode(Uri uri, BitmapFactory.Options opts) throws IOException {
		// Opens a fresh stream on each call because the bounds pass has already read the previous
		// one.
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			in.close();
		}
	}
}
