/*
 * Builds a stock-movement input dialog: a quantity field, a remark field, a read-only current
 * quantity and a label that reads as outbound or inbound. The nested Builder gathers text, limits
 * and callbacks, and create() inflates the layout, fills the views and wires the two buttons. The
 * dialog keeps its Builder so that setInputType and setShowSoftInputOnShow can reach the quantity
 * EditText. That field is only set inside create(), so those two methods must be called on the
 * dialog create() returns, not before.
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

public class CustomTwoInput_1Dialog extends Dialog{
    /**
     * Set only by the three-argument constructor, which create() uses; a dialog made with the
     * two-argument constructor has no Builder, and the setters below need one.
     */
    private Builder builder;
	public CustomTwoInput_1Dialog(Context context, int themeResId, Builder builder) {
		super(context, themeResId);
		this.builder = builder;
	}
	public CustomTwoInput_1Dialog(Context context, int theme) {
        super(context, theme);
    }
	
	/**
	 * Takes an android.text.InputType value, for example numeric input for quantities, and applies
	 * it straight to the quantity field.
	 */
	public CustomTwoInput_1Dialog setInputType(int type){
		builder.et.setInputType(type);
		return this;
	}
	
	/**
	 * Registers an OnShowListener, which replaces any listener set earlier; passing false still
	 * replaces it, with one that does nothing.
	 */
	public CustomTwoInput_1Dialog setShowSoftInputOnShow(final boolean show){
		setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				if(show){
					InputUtils.ShowKeyboard(builder.et);
				}
			}
		});
		return this;
	}
	
	public static class Builder {
        private Context context;
        private String title;
        private String content;
        private String hint;
        private Button dialog_ok;
        private Button dialog_cancel;
        private DialogInterface.OnClickListener onClickListener;
        private DialogInterface.OnClickListener onCancleClickListener;
        /**
         * Zero, the default, or any negative value means no length filter is applied in create().
         */
        private int EditTextLength;
        private EditText et;
        /**
         * Shown as text in create(); stays 0.0 when the five-argument constructor is used.
         */
        private double currentNum;
        private String remark;
        /**
         * Chooses the outbound label when true and the inbound label when false.
         */
        private boolean isOut;
        
        /**
         * Leaves currentNum at 0.0, remark null and isOut false, so the dialog shows 0.0 and the
         * inbound label.
         */
        public Builder(Context context, String title, String content, DialogInterface.OnClickListener onClickListener, 
                DialogInterface.OnClickListener onCancleClickListener) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.onClickListener = onClickListener;
            this.onCancleClickListener = onCancleClickListener;
        }
        
        public Builder(Context context, String title, String content, double currentNum, String remark, 
        		boolean isOut, DialogInterface.OnClickListener onClickListener, 
        		DialogInterface.OnClickListener onCancleClickListener) {
        	this.context = context;
        	this.title = title;
        	this.content = content;
        	this.currentNum = currentNum;
        	this.remark = remark;
        	this.isOut = isOut;
        	this.onClickListener = onClickListener;
        	this.onCancleClickListener = onCancleClickListener;
        }
        
        public Builder setHint(String hint){
        	this.hint = hint;
        	return this;
        }
        
        public Builder setEditTextLength(int EditTextLength){
        	this.EditTextLength = EditTextLength;
        	return this;
        }
        
        /**
         * Reads every Builder field at the time of the call, so setHint and setEditTextLength only
         * take effect if called before this.
         */
        public CustomTwoInput_1Dialog create() {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomTwoInput_1Dialog dialog = new CustomTwoInput_1Dialog(context, R.style.dialog, this);
            View layout = inflater.inflate(R.layout.custom_dialog_two_1_input_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tilte = (TextView)layout.findViewById(R.id.dialog_title);
            View title_divider = (View)layout.findViewById(R.id.title_divider);
            tilte.setText(title);
            
            et = (EditText) layout.findViewById(R.id.dialog_edit);
            et.setHint(hint);
            
            TextView tv_current_num = (TextView) layout.findViewById(R.id.tv_current_num); //当前数量  
            // Concatenating a double gives its Java string form, so a currentNum of 5 is shown as
            // "5.0".
            tv_current_num.setText(currentNum + "");
            
            final EditText dialog_remark = (EditText) layout.findViewById(R.id.dialog_remark); //备注
            
            TextView tv_ruku_num_desc = (TextView) layout.findViewById(R.id.tv_ruku_num_desc);
            if(isOut)
            	tv_ruku_num_desc.setText("出库数量:");
            else 
            	tv_ruku_num_desc.setText("入库数量:");
            
            // Only null hides the title and its divider; an empty string keeps an empty title row
            // visible.
            if(title == null){
            	tilte.setVisibility(View.GONE);
            	title_divider.setVisibility(View.GONE);
            }
            // setFilters replaces the field's filter array, so a value of 6 leaves a single filter
            // that caps input at 6 characters.
            if(EditTextLength > 0){
            	et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EditTextLength)});
            }
            
            if(!TextUtils.isEmpty(content)){
            	et.setText(content);
            	// Puts the cursor after the prefilled text; for content "12" the selection index
            	// is 2, so typing appends.
            	et.setSelection(content.length());
            }
            
            if(!TextUtils.isEmpty(remark)){
            	dialog_remark.setText(remark);
            	dialog_remark.setSelection(remark.length());
            }
            
            dialog_ok = (Button)layout.findViewById(R.id.dialog_ok);  
            dialog_ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	InputUtils.HideKeyboard(et);
                    // The keyboard is hidden before the callback runs, and this button does not
                    // dismiss the dialog itself; the positive listener has to do that.
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            
            dialog_cancel = (Button)layout.findViewById(R.id.dialog_cancel);
            // A supplied cancel listener replaces the default handler completely, so neither
            // keyboard hiding nor dismissal happens unless that listener does it.
            if (onCancleClickListener != null) {
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onCancleClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            } else {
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

}
