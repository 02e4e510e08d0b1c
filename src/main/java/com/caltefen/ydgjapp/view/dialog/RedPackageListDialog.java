/*
 * Builds a titled dialog with confirm and cancel buttons from a layout resource. The nested
 * Builder stores the title, a mobile number and two click listeners, and create() inflates the
 * layout, hides the title row when there is no title and binds the buttons. The confirm button
 * only forwards to the positive listener, while cancel either forwards to its own listener or
 * simply dismisses.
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
import com.caltefen.ydgjapp.adapter.ActvityRedPackageAdapter;

public class RedPackageListDialog extends Dialog{

	public RedPackageListDialog(Context context) {
		super(context);
	}

    public RedPackageListDialog(Context context, int theme) {
    	super(context, theme);
    }

    /**
     * Holds the settings for one dialog; create() reads them when it runs and returns a new dialog
     * each time it is called.
     */
    public static class Builder {
    	private Context context;
    	private String title;
		private Button dialog_ok;
		private Button dialog_cancel;
		private DialogInterface.OnClickListener onClickListener;
		private DialogInterface.OnClickListener onCancleClickListener;
		private String mobile;
		private ActvityRedPackageAdapter adapter;

    	public Builder(Context context, String title, String mobile,
				OnClickListener onClickListener, OnClickListener onCancleClickListener) {
		    this.context = context;
		    this.title = title;
		    this.mobile = mobile;
		    this.onClickListener = onClickListener;
		    this.onCancleClickListener = onCancleClickListener;
    	}

		/**
		 * Inflates the layout, applies the dialog style and binds the buttons in one pass; the
		 * title and listeners must already be set through the constructor.
		 */
		public RedPackageListDialog create() {
		    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    final RedPackageListDialog dialog = new RedPackageListDialog(context, R.style.dialog);
		    View layout = inflater.inflate(R.layout.dialog_red_package_list_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		    TextView tv_tilte = (TextView)layout.findViewById(R.id.dialog_title);
		    View title_divider = (View)layout.findViewById(R.id.title_divider);
		    tv_tilte.setText(title);

		    // Only a null title hides the title text and its divider; an empty string still shows
		    // the row.
		    if(title == null){
		    	tv_tilte.setVisibility(View.GONE);
		    	title_divider.setVisibility(View.GONE);
		    }
		    
		    dialog_ok = (Button)layout.findViewById(R.id.dialog_ok);  
		    dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog stays open after this call; closing it is up to the positive
				// listener.
				onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}});

		    dialog_cancel = (Button)layout.findViewById(R.id.dialog_cancel);
		    // With no cancel listener, the cancel button just dismisses; with one, the listener
		    // gets BUTTON_NEGATIVE and must close the dialog itself.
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
