/*
 * Message dialog with a title, body text and OK/Cancel buttons. The Builder stores the settings,
 * and create inflates custom_dialog_one_text_layout, sets the texts and wires the buttons. Unlike
 * the input dialogs, this dialog keeps no reference to its Builder. The cancel listener is
 * optional: without one, Cancel simply dismisses.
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

public class CustomOneTextDialog extends Dialog{

	public CustomOneTextDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomOneTextDialog(Context context) {
		super(context);
	}

	//单数据输入  多个或者一个  textview
	public static class Builder{
		
		private Context context;							//上下文
		private DialogInterface.OnClickListener onClickListener;
		private DialogInterface.OnClickListener onCancleClickListener;

		private CharSequence content;							//内容
		private String title;									//标题
		
		private Button dialog_ok;
		private Button dialog_cancel;
		
		
		/**
		 * @param context						上下文
		 * @param title								标题
		 * @param content							输入的内容
		 * @param onClickListener				确定按钮点击事件
		 */
		public Builder(Context context, String title, CharSequence content, DialogInterface.OnClickListener onClickListener
					 ) {
			// Passes null as the cancel listener, so Cancel falls back to dismissing the dialog.
			this(context, title, content,onClickListener,null);
		}
		
		/**
		 * @param context						上下文
		 * @param title								标题
		 * @param content							输入的内容
		 * @param onClickListener				确定按钮点击事件
		 * @param onCancleClickListen		取消按钮点击事件
		 */
		public Builder(Context context, String title, CharSequence content, DialogInterface.OnClickListener onClickListener
				, DialogInterface.OnClickListener onCancleClickListen ) {
			super();
			this.context = context;
			this.title = title;
			this.content = content;
			this.onClickListener = onClickListener;
			this.onCancleClickListener = onCancleClickListen;
		}
		
		@SuppressWarnings("deprecation")
		public CustomOneTextDialog create(){
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomOneTextDialog dialog = new CustomOneTextDialog(context, R.style.dialog);
			View layout = inflater.inflate(R.layout.custom_dialog_one_text_layout,
					null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView tv_tilte = ((TextView) layout.findViewById(R.id.dialog_title));
			View title_divider = layout.findViewById(R.id.title_divider);
			tv_tilte.setText(title);
			
			TextView tv_content = (TextView) layout.findViewById(R.id.dialog_content);
			//隐藏标题框
			if (title == null) {
				tv_tilte.setVisibility(View.GONE);
				title_divider.setVisibility(View.GONE);
			} 
			// Taking a CharSequence keeps any styled spans in the body text.
			tv_content.setText(content);
			dialog_ok = ((Button) layout.findViewById(R.id.dialog_ok));
			dialog_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// OK does not dismiss the dialog itself, and a null onClickListener throws
					// when OK is clicked.
					Builder.this.onClickListener.onClick(dialog, 
							DialogInterface.BUTTON_POSITIVE);
				}
			});
			//取消按钮没有点击事件的话，直接退出当前dialog
			dialog_cancel = ((Button) layout.findViewById(R.id.dialog_cancel));
			if(onCancleClickListener != null){
				dialog_cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Builder.this.onCancleClickListener.onClick(dialog, 
								DialogInterface.BUTTON_NEGATIVE);
					}
				});
			}else{
				dialog_cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Used only when no cancel listener was given.
						dialog.dismiss();
					}
				});
			}
			
			dialog.setContentView(layout);
			return dialog;
		}
		
	}
	
}
