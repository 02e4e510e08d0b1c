/*
 * Loading dialog built through a nested Builder that inflates the wait layout, optionally replaces
 * its message text, and applies the progress_dialog theme.
 */
package com.caltefen.jar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caltefen.jar.R;
import com.caltefen.jar.utils.StringUtils;

/**
 * Loading dialog: spinner plus a message (wait_dialog_layout, progress_dialog style).
 */
public class WaitDialog extends Dialog {

	public WaitDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Holds only a context and a message; each create() call inflates a fresh layout and returns a
	 * new dialog.
	 */
	public static class Builder {
		private Context context;
		private String message;

		/**
		 * An empty or null message keeps the layout's default text.
		 */
		public Builder(Context context, String message) {
			this.context = context;
			this.message = message;
		}

		public WaitDialog create() {
			WaitDialog dialog = new WaitDialog(context, R.style.progress_dialog);
			// Inflated with a null parent because the dialog, not an existing view tree, hosts the
			// layout.
			View layout = LayoutInflater.from(context).inflate(R.layout.wait_dialog_layout, null);
			if (StringUtils.isNotEmpty(message)) {
				((TextView) layout.findViewById(R.id.id_tv_loadingmsg)).setText(message);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
