/*
 * Dialog for rounding off a settlement. It shows the amount due and the amount received, both as
 * settlePrice passed through BigDecimalUtils.roun_half_up(2, ...), plus a checkbox that cuts the
 * decimals off the received amount. The Builder holds the settings and, in create, builds the
 * dialog and wires the views. The checkbox outcome is recorded in the Builder's isMaling, which is
 * reachable through the dialog's getBuilder. OK always forwards to onClickListener with
 * BUTTON_POSITIVE. Cancel forwards to its own listener with BUTTON_NEGATIVE, or dismisses the
 * dialog when no listener was given.
 */
package com.caltefen.ydgjapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

public class ClearZeroTextDialog extends Dialog {

	/**
	 * create passes the Builder that made this dialog in here.
	 */
	private Builder builder;
	
	public ClearZeroTextDialog(Context context, Builder builder,
			int defStyleRes) {
		super(context, defStyleRes);
		this.builder = builder;
	}

	public Builder getBuilder() {
		return builder;
	}

	public void setBuilder(Builder builder) {
		this.builder = builder;
	}

	public static class Builder{

		private Context context;							//上下文
		private DialogInterface.OnClickListener onClickListener;
		private DialogInterface.OnClickListener onCancleClickListener;

		private CharSequence content;							//内容
		private String title;									//标题
		private double settlePrice;
		private Button dialog_ok;
		private Button dialog_cancel;
		/**
		 * Null until the checkbox changes. It becomes 2 when checking gives a value different from
		 * settlePrice, and 0 when the box is unchecked.
		 */
		private Integer isMaling;
		
		public Integer getIsMaling() {
			return isMaling;
		}

		public void setIsMaling(Integer isMaling) {
			this.isMaling = isMaling;
		}
		
		/**
		 * @param context						上下文
		 * @param title								标题
		 * @param settlePrice						待抹零金额
		 * @param onClickListener				确定按钮点击事件
		 * @param onCancleClickListen		取消按钮点击事件
		 */
		public Builder(Context context, String title, double settlePrice, DialogInterface.OnClickListener onClickListener
				, DialogInterface.OnClickListener onCancleClickListen ) {
			super();
			this.context = context;
			this.title = title;
			this.settlePrice = settlePrice;
			this.onClickListener = onClickListener;
			this.onCancleClickListener = onCancleClickListen;
		}
		
		@SuppressWarnings("deprecation")
		public ClearZeroTextDialog create(){
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ClearZeroTextDialog dialog = new ClearZeroTextDialog(context, this, R.style.dialog);
			View layout = inflater.inflate(R.layout.dialog_clear_zero_layout,
					null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView tv_tilte = ((TextView) layout.findViewById(R.id.dialog_title));
			View title_divider = layout.findViewById(R.id.title_divider);
			tv_tilte.setText(title);

			final TextView tv_yinshou = ((TextView)layout.findViewById(R.id.tv_yinshou));
			tv_yinshou.setText(BigDecimalUtils.roun_half_up(2, settlePrice));
			final TextView tv_shishou = ((TextView)layout.findViewById(R.id.tv_shishou));
			tv_shishou.setText(BigDecimalUtils.roun_half_up(2, settlePrice));

			CheckBox cb_mj = (CheckBox) layout.findViewById(R.id.cb_mj);
			cb_mj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The due text is never changed, so unchecking restores the received text from
					// it.
					String s= tv_yinshou.getText().toString().trim();
					if(isChecked){
						buttonView.setTextColor(Color.WHITE);
						try {
							// Drops the last three characters, e.g. "12.50" becomes "12". That
							// shows 12 rounded to two places, and because 12 differs from 12.5,
							// isMaling is set to 2. When the value already equals settlePrice,
							// isMaling stays as it was. Text shorter than three characters throws
							// here; the exception is caught and printed, and nothing changes.
							s = s.substring(0,s.length()-3);
							tv_shishou.setText(BigDecimalUtils.roun_half_up(2, Double.valueOf(s)));
							if (Double.parseDouble(s) != settlePrice) {
								isMaling= new Integer(2);
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}else{
						buttonView.setTextColor(Color.parseColor("#999999"));
						isMaling = new Integer(0);
						tv_shishou.setText(s);
					}
				}
			});
			//隐藏标题框
			if (title == null) {
				tv_tilte.setVisibility(View.GONE);
				title_divider.setVisibility(View.GONE);
			} 
			dialog_ok = ((Button) layout.findViewById(R.id.dialog_ok));
			dialog_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// OK does not dismiss the dialog itself, and it needs a non-null
					// onClickListener.
					ClearZeroTextDialog.Builder.this.onClickListener.onClick(dialog, 
							DialogInterface.BUTTON_POSITIVE);
				}
			});
			//取消按钮没有点击事件的话，直接退出当前dialog
			dialog_cancel = ((Button) layout.findViewById(R.id.dialog_cancel));
			if(onCancleClickListener != null){
				dialog_cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ClearZeroTextDialog.Builder.this.onCancleClickListener.onClick(dialog, 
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
