/*
 * Single-field input dialog. The Builder collects the title, initial text, hint, maximum length
 * and the two button listeners, and create inflates custom_dialog_one_input_layout and wires them.
 * The EditText is stored in the Builder. The dialog's setShowSoftInputOnShow and setInputType
 * reach it through the builder field, so they need a dialog made by create; the two-argument
 * constructor leaves builder null. OK hides the keyboard before calling its listener. The default
 * Cancel hides it and dismisses, but a supplied cancel listener is called without hiding it.
 */
package com.caltefen.ydgjapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.utils.InputUtils;

public class CustomOneInputDialog extends Dialog{

	private Builder builder;
	
	public CustomOneInputDialog(Context context, int theme, Builder builder) {
		super(context, theme);
		this.builder = builder;
	}

	public CustomOneInputDialog(Context context, int theme) {
		super(context, theme);
	}

	//单数据输入
	public static class Builder{
		
		private Context context;							//上下文
		private DialogInterface.OnClickListener onClickListener;
		private DialogInterface.OnClickListener onCancleClickListener;
		private String content;							//内容
		private String title;									//标题
		private String hint;
		private EditText et;
		private Button dialog_ok;
		private Button dialog_cancel;
		/**
		 * 0 by default. Zero or a negative value adds no length filter.
		 */
		private int EditTextLength;
		
		/**
		 * @param context						上下文
		 * @param title								标题
		 * @param content							输入的内容
		 * @param onClickListener				确定按钮点击事件
		 * @param onCancleClickListen		取消按钮点击事件
		 */
		public Builder(Context context, String title, String content, DialogInterface.OnClickListener onClickListener
					, DialogInterface.OnClickListener onCancleClickListen ) {
			super();
			this.context = context;
			this.title = title;
			this.content = content;
			this.onClickListener = onClickListener;
			this.onCancleClickListener = onCancleClickListen;
		}
		
		/**
		 * @param hint         设置hint的提示语
		 */
		public Builder setHint(String hint) {
			this.hint = hint;
			return this;
		}

		/**
		 * @param EditTextLength  最大输入值    不设置的话默认不控住
		 */
		public Builder setEditTextLength(int EditTextLength){
			this.EditTextLength = EditTextLength;
			return this;
		}
		
		@SuppressWarnings({ "deprecation" })
		public CustomOneInputDialog create(){
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomOneInputDialog dialog = new CustomOneInputDialog(context, R.style.dialog, this);
				View layout = inflater.inflate(R.layout.custom_dialog_one_input_layout,
						null);
				dialog.addContentView(layout, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				TextView tilte = ((TextView) layout.findViewById(R.id.dialog_title));
				View title_divider = layout.findViewById(R.id.title_divider);
				tilte.setText(title);	
				et = ((EditText) layout.findViewById(R.id.dialog_edit));
				et.setHint(hint);
				
				//隐藏标题框
				if (title == null) {
					tilte.setVisibility(View.GONE);
					title_divider.setVisibility(View.GONE);
				} 
				
				//设置输入最大长度
				if(EditTextLength > 0){
					// setFilters replaces any filters the layout gave this EditText.
					et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EditTextLength)});
				}
				
				//设置内容显示
				if(!TextUtils.isEmpty(content)) {
					// The text is placed and the cursor put after its last character. Null or
					// empty content leaves the field as the layout defines it.
					et.setText(content);
					et.setSelection(content.length());
				}
				dialog_ok = ((Button) layout.findViewById(R.id.dialog_ok));
				dialog_ok.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						InputUtils.HideKeyboard(et);
						// The dialog stays open unless the listener dismisses it, and a null
						// onClickListener throws on click.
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
							InputUtils.HideKeyboard(et);
							dialog.dismiss();
						}
					});
				}

				dialog.setContentView(layout);
			return dialog;
		}
		
	}
	
	/**
	 * 监听dialog显示后执行的操作
	 */
	public CustomOneInputDialog setShowSoftInputOnShow(final boolean show){
		CustomOneInputDialog dialog = CustomOneInputDialog.this;
		// This replaces any earlier show listener, even when show is false and the new listener
		// does nothing.
		dialog.setOnShowListener(new OnShowListener(){
			@Override
			public void onShow(DialogInterface dialog) {
				if(show){
					// Waits for the show event, so the keyboard request targets a field that is
					// already on screen.
					InputUtils.ShowKeyboard(builder.et);
				}
			}
		});
		return this;
	}
	
	/**
	 * dialog输入类型
	 */
	   public CustomOneInputDialog setInputType(int type){
	        // Must run after create has set builder.et. On a dialog built with the two-argument
	        // constructor, builder is null.
	        EditText et = builder.et;
	        et.setInputType(type);
            return this;
        }
	
}
