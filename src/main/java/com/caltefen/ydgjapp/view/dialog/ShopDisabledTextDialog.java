/*
 * Shows a notice dialog with an optional title, a body text and confirm and cancel buttons.
 * Builder keeps the texts and listeners, and create() inflates the layout, fills in title and
 * body, and wires the buttons to them. The body is a CharSequence, so styled text such as a
 * Spanned keeps its formatting. Cancel falls back to a plain dismiss when no cancel listener was
 * given.
 */
package com.caltefen.ydgjapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;

/**
 * 类描述：带标题、内容和确认/取消按钮的提示对话框<br>
 */
public class ShopDisabledTextDialog extends Dialog {

	public ShopDisabledTextDialog(Context context) {
		super(context);
	}

	public ShopDisabledTextDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private Button dialog_ok;
		private Button dialog_cancel;
		private DialogInterface.OnClickListener onClickListener;
		private DialogInterface.OnClickListener onCancleClickListener;
		/**
		 * A CharSequence rather than a String, so callers can pass spans for colours or links in
		 * the body.
		 */
		private CharSequence content;

		public Builder(Context context, String title, CharSequence content,
				OnClickListener onClickListener) {
			// Delegates with a null cancel listener, which makes the cancel button fall back to a
			// plain dismiss in create().
			this(context, title, content, onClickListener, null);
		}

		public Builder(Context context, String title, CharSequence content,
				OnClickListener onClickListener, OnClickListener onCancleClickListener) {
			this.context = context;
			this.title = title;
			this.content = content;
			this.onClickListener = onClickListener;
			this.onCancleClickListener = onCancleClickListener;
		}

		public ShopDisabledTextDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ShopDisabledTextDialog dialog = new ShopDisabledTextDialog(
					context, R.style.dialog);
			View layout = inflater.inflate(
					R.layout.dialog_shop_disabled_text_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView tv_tilte = (TextView) layout.findViewById(R.id.dialog_title);
			View title_divider = (View) layout.findViewById(R.id.title_divider);
			tv_tilte.setText(title);
			TextView tv_content = (TextView) layout.findViewById(R.id.dialog_content);
			
			// A null title removes both the title text and the divider under it; any non-null
			// value, even an empty one, keeps them.
			if (title == null) {
				tv_tilte.setVisibility(View.GONE);
				title_divider.setVisibility(View.GONE);
			}
			tv_content.setText(content);
			
			dialog_ok = (Button) layout.findViewById(R.id.dialog_ok);
			dialog_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirm reports BUTTON_POSITIVE to the listener but leaves the dialog open,
					// so the listener decides whether to dismiss.
					onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			dialog_cancel = (Button) layout.findViewById(R.id.dialog_cancel);
			// The cancel button gets exactly one handler: the caller's listener when present,
			// otherwise a dismiss-only handler.
			if (onCancleClickListener != null) {
				dialog_cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onCancleClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}
				});
			} else {
				dialog_cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
