/*
 * Holds the message list passed in and fills item_message rows with the title, the display content
 * and the send time. A null list counts as empty, and a recycled row is reused when one is
 * supplied.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.MessageListBean;

import java.util.List;

/**
 * Message centre rows: title, content and send time.
 */
public class MessageListAdapter extends BaseAdapter {

	private Context context;
	private List<MessageListBean> mData;

	public MessageListAdapter(Context context, List<MessageListBean> data) {
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public MessageListBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
		}
		MessageListBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_msg_title)).setText(bean.getMessageTitle());
		((TextView) convertView.findViewById(R.id.tv_msg_content)).setText(bean.getShowContent());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getSendTime());
		return convertView;
	}
}
