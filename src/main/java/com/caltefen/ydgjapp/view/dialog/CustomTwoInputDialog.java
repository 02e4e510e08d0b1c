/*
 * Input dialog built from custom_dialog_two_input_layout around one EditText with the id
 * dialog_goods_category. The Builder stores the title, initial text, hint, maximum length and
 * button listeners; create applies them and wires OK and Cancel. The EditText lives only in a
 * local variable of create, so neither the dialog nor the Builder keeps a reference to it. Unlike
 * CustomOneInputDialog, neither button hides the soft keyboard.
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

public class CustomTwoInputDialog extends Dialog{

	public CustomTwoInputDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomTwoInputDialog(Context context) {
		super(context);
	}
	
	//输入框弹框
	public static class Builder{
		
		private Context context;							//上下文
		private DialogInterface.OnClickListener onClickListener;
		private DialogInterface.OnClickListener onCancleClickListener;
		private String content;							//内容
		private String title;									//标题
		private Button dialog_ok;
		private Button dialog_cancel;
		private String hint;
		/**
		 * 0 unless setEditTextLength is called. Zero or a negative value adds no length filter.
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
		 * @param context						上下文
		 * @param title								标题
		 * @param content							输入的内容
		 * @param hint								提示语
		 * @param onClickListener				确定按钮点击事件
		 * @param onCancleClickListen		取消按钮点击事件
		 */
		public Builder(Context context, String title, String content,
				String hint, DialogInterface.OnClickListener onClickListener,
				DialogInterface.OnClickListener onCancleClickListen) {
			super();
			this.context = context;
			this.title = title;
			this.content = content;
			this.hint = hint;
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
		
		@SuppressWarnings("deprecation")
		public CustomTwoInputDialog create(){
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomTwoInputDialog dialog = new CustomTwoInputDialog(context, R.style.dialog);
			View layout = inflater.inflate(R.layout.custom_dialog_two_input_layout,
					null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView tilte = ((TextView) layout.findViewById(R.id.dialog_title));
			View title_divider = layout.findViewById(R.id.title_divider);
			tilte.setText(title);	
			EditText input = (EditText)layout.findViewById(R.id.dialog_goods_category);
			input.setHint(hint);
			
			//隐藏标题框
			if (title == null) {
				tilte.setVisibility(View.GONE);
				title_divider.setVisibility(View.GONE);
			} 
			
			//设置输入最大长度
			if(EditTextLength > 0){
				// setFilters replaces any filters the layout set on this field.
				input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EditTextLength)});
			}
			
			//设置内容显示
			if(!TextUtils.isEmpty(content)) {
				input.setText(content);
				input.setSelection(content.length());        //如果输入的内容不为空，则将焦点转移到最后字符位置
			}
			
			dialog_ok = ((Button) layout.findViewById(R.id.dialog_ok));
			dialog_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// OK does not dismiss the dialog itself, and it needs a non-null
					// onClickListener.
					Builder.this.onClickListener.onClick(dialog, 
							DialogInterface.BUTTON_POSITIVE);
				}
			});
			//取消按钮没有点击事件的话，直接退出当前dialog
			dialog_cancel = ((Button) layout.findViewById(R.id.dialog_cancel));
			// With a listener, Cancel is only forwarded, so closing the dialog is up to that
			// listener.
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
						dialog.dismiss();
					}
				});
			}
			
			dialog.setContentView(layout);
			return dialog;
		}
		
	}
	
}
