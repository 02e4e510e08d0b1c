/*
 * Shows up to five phone numbers from the "tels" intent extra in a dialog-sized window and opens
 * the dialer with the one the user taps. initData splits the extra on the first separator it finds
 * and URL-decodes each piece into tv_tel_one to tv_tel_five. It also makes visible as many of the
 * second to fifth views as there are extra entries. Each click reads the text back from the tapped
 * view and hands it to callPhone. Cancel, or a touch that no view handles, closes the window.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TelePhoneActivity extends Activity implements View.OnClickListener {

    private TextView tv_tel_one;
    private TextView tv_tel_two;
    private TextView tv_cancel;
    private String[] tels;
    private String telStr;
    private TextView tv_tel_five;
    private TextView tv_tel_four;
    private TextView tv_tel_three;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_phone);
        // Spans the full screen width while the height shrinks to the content, giving the dialog
        // its sheet-like shape.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The views must be looked up before initData fills them and setListener attaches clicks.
        initUI();
        initData();
        setListener();
    }

    private void initUI() {
        tv_tel_one = (TextView) findViewById(R.id.tv_tel_one);
        tv_tel_two = (TextView) findViewById(R.id.tv_tel_two);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_tel_five = (TextView) findViewById(R.id.tv_tel_five);
        tv_tel_four = (TextView) findViewById(R.id.tv_tel_four);
        tv_tel_three = (TextView) findViewById(R.id.tv_tel_three);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    private void initData() {
        telStr = getIntent().getStringExtra("tels");
        // Separators are tried in a fixed order: ASCII comma, ASCII semicolon, full-width
        // semicolon, then full-width comma. Only the first one found is used, so "123,456;789"
        // yields "123" and "456;789".
        if (telStr.contains(",")) {
            tels = telStr.split(",");
        } else if (telStr.contains(";")) {
            tels = telStr.split(";");
        } else if (telStr.contains("；")) {
            tels = telStr.split("；");
        } else if (telStr.contains("，")) {
            tels = telStr.split("，");
        } else {
            // No separator means the whole extra is a single number.
            tels = new String[1];
            tels[0] = telStr;
        }
        // split drops trailing empty strings, so an input like "," gives length 0 and nothing is
        // filled. With more than five entries, only the first five are shown.
        if (tels == null || tels.length <= 0) {

        } else if (tels.length == 1) {
            try {
                // Entries are URL-decoded for display, so "%2B86" shows as "+86" and a literal "+"
                // becomes a space. The decoded text is what gets dialed.
                tv_tel_one.setText(URLDecoder.decode(tels[0], "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else if (tels.length == 2) {
            // tv_tel_one is filled in every non-empty case without a visibility change. Each
            // further entry makes one more of the views visible, up to tv_tel_five.
            tv_tel_two.setVisibility(View.VISIBLE);
            try {
                tv_tel_one.setText(URLDecoder.decode(tels[0], "utf-8"));
                tv_tel_two.setText(URLDecoder.decode(tels[1], "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (tels.length == 3) {
            tv_tel_two.setVisibility(View.VISIBLE);
            tv_tel_three.setVisibility(View.VISIBLE);
            try {
                tv_tel_one.setText(URLDecoder.decode(tels[0], "utf-8"));
                tv_tel_two.setText(URLDecoder.decode(tels[1], "utf-8"));
                tv_tel_three.setText(URLDecoder.decode(tels[2], "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (tels.length == 4) {
            tv_tel_two.setVisibility(View.VISIBLE);
            tv_tel_three.setVisibility(View.VISIBLE);
            tv_tel_four.setVisibility(View.VISIBLE);
            try {
                tv_tel_one.setText(URLDecoder.decode(tels[0], "utf-8"));
                tv_tel_two.setText(URLDecoder.decode(tels[1], "utf-8"));
                tv_tel_three.setText(URLDecoder.decode(tels[2], "utf-8"));
                tv_tel_four.setText(URLDecoder.decode(tels[3], "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (tels.length >= 5) {
            tv_tel_two.setVisibility(View.VISIBLE);
            tv_tel_three.setVisibility(View.VISIBLE);
            tv_tel_four.setVisibility(View.VISIBLE);
            tv_tel_five.setVisibility(View.VISIBLE);
            try {
                tv_tel_one.setText(URLDecoder.decode(tels[0], "utf-8"));
                tv_tel_two.setText(URLDecoder.decode(tels[1], "utf-8"));
                tv_tel_three.setText(URLDecoder.decode(tels[2], "utf-8"));
                tv_tel_four.setText(URLDecoder.decode(tels[3], "utf-8"));
                tv_tel_five.setText(URLDecoder.decode(tels[4], "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private void setListener() {
        tv_tel_one.setOnClickListener(this);
        tv_tel_two.setOnClickListener(this);
        tv_tel_three.setOnClickListener(this);
        tv_tel_four.setOnClickListener(this);
        tv_tel_five.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every number row dials the text it currently shows, so what is dialed is always the
        // decoded value from initData.
        switch (v.getId()) {
            case R.id.tv_tel_one:
                String s1 = tv_tel_one.getText().toString();
                callPhone(s1);
                break;
            case R.id.tv_tel_two:// 第二个电话
                String s2 = tv_tel_two.getText().toString();
                callPhone(s2);
                break;
            case R.id.tv_cancel:

                finish();
                break;
            case R.id.tv_tel_five:
                String s5 = tv_tel_five.getText().toString();
                callPhone(s5);
                break;
            case R.id.tv_tel_four:
                String s4 = tv_tel_four.getText().toString();
                callPhone(s4);
                break;
            case R.id.tv_tel_three:
                String s3 = tv_tel_three.getText().toString();
                callPhone(s3);
                break;

            default:
                break;
        }

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and lets the user place the
     * call. FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
     */
    private void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
