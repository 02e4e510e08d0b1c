/*
 * A button whose background follows its enabled state: next_button when enabled and
 * exit_login_button when disabled, with #333333 text in both cases. init applies the disabled look
 * until setEnabled is first called.
 */
package com.caltefen.ydgjapp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.caltefen.ydgjapp.R;

public class NextButton extends Button {

	public NextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		this.setTextColor(Color.parseColor("#333333"));
		setBackgroundResource(R.drawable.exit_login_button);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		if (enabled) {
			this.setTextColor(Color.parseColor("#333333"));
			setBackgroundResource(R.drawable.next_button);
		} else {
			this.setTextColor(Color.parseColor("#333333"));
			setBackgroundResource(R.drawable.exit_login_button);
		}
	}

}
