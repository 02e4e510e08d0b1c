package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.View;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BankCardBean;

import java.util.List;

/**
 * The bank card rows of BankCardAdapter1 for picking a card: no unbind button here.
 */
public class BankCardAdapter extends BankCardAdapter1 {

	public BankCardAdapter(Context context, List<BankCardBean> data) {
		super(context, data, null);
	}

	@Override
	public void fillValues(int position, View convertView) {
		super.fillValues(position, convertView);
		convertView.findViewById(R.id.delete).setVisibility(View.GONE);
	}
}
