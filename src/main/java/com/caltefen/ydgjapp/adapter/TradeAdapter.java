/*
 * Feeds an expandable list from two parallel lists: groups holds the top-level TradeBeans, and
 * childs holds each group's sub-list at the same index. Group and child rows share one layout
 * built by row, which indents by level. Either list may be null until its setter runs, and a null
 * childs makes every group childless.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.TradeBean;

import java.util.List;

/**
 * Industries: top-level columns as groups, their sub-columns as children (indented).
 */
public class TradeAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<TradeBean> groups;
	private List<List<TradeBean>> childs;

	public TradeAdapter(Context context) {
		this.context = context;
	}

	public void setGroups(List<TradeBean> groups) {
		this.groups = groups;
	}

	public List<List<TradeBean>> getChilds() {
		return childs;
	}

	public void setChilds(List<List<TradeBean>> childs) {
		this.childs = childs;
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// When childs is set, it needs an entry for every group index, or the get call throws
		// IndexOutOfBoundsException.
		return childs == null ? 0 : childs.get(groupPosition).size();
	}

	@Override
	public TradeBean getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public TradeBean getChild(int groupPosition, int childPosition) {
		return childs.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are plain positions that repeat across groups, which is why hasStableIds
		// returns false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return row(getGroup(groupPosition), convertView, 0);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return row(getChild(groupPosition, childPosition), convertView, 1);
	}

	private View row(TradeBean bean, View convertView, int level) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_name, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv_name);
		tv.setText(bean.getColumnName());
		// Left padding is (16 + 24 × level) dp converted to pixels and truncated, so at density
		// 2.0 a group gets 32 px and a child 80 px. Because it is set on every call, a recycled
		// view from either level is re-indented.
		tv.setPadding((int) ((16 + 24 * level) * context.getResources().getDisplayMetrics().density), 0, 0, 0);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
