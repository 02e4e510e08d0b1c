/*
 * Lists activity rules from a SearchMember response, each row showing the rule name and a checkbox
 * that mirrors the item's selected flag. The caller supplies the list through setInfos, and
 * clearSelected changes the flags on those same objects. getView reuses rows through a holder kept
 * in the view tag. The touch listener type writes one item's flag into a holder's checkbox and
 * then asks for a redraw.
 */
package com.caltefen.ydgjapp.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.rsp.SearchMemberRsp.SearchMember;
import com.caltefen.ydgjapp.rsp.SearchMemberRsp.SearchMember.ActivityInfo;

import java.util.List;

public class ActvityRedPackageAdapter extends BaseAdapter {


	private List<SearchMember.ActivityInfo> infos;

	
	
	
	
	public List<ActivityInfo> getInfos() {
		return infos;
	}




	public void setInfos(List<ActivityInfo> infos) {
		this.infos = infos;
	}




	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be drawn before setInfos is called.
		return  infos==null?0:infos.size();
	}

	@Override
	public ActivityInfo getItem(int position) {
		// There is no null or range check, so this needs setInfos to have been called and a
		// position below getCount.
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	/**
	 * Resets the flag on every item in place. This method does not redraw rows itself.
	 */
	public void  clearSelected(){
		if(infos!=null){
			for(ActivityInfo info:infos){
				info.setSelected(false);
			}
		}
	}
	
	
	
	
	
	class ViewHolder{
		RelativeLayout rl;
		TextView tv_red_packege;
		CheckBox cb_rule;
	}
	
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder viewHolder;
		
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settle_activity_rule, null);
			viewHolder.rl=(RelativeLayout) convertView.findViewById(R.id.rl);
			viewHolder.tv_red_packege=(TextView) convertView.findViewById(R.id.tv_red_packege);
			viewHolder.cb_rule=(CheckBox) convertView.findViewById(R.id.cb_rule);
			convertView.setTag(viewHolder);		
		}
		else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		final ActivityInfo activityInfo=getItem(position);
		
		// The checkbox is set both ways on every bind, because a recycled row may still show the
		// previous item's state.
		if(activityInfo.isSelected()){
			viewHolder.cb_rule.setChecked(true);
		}else{
			viewHolder.cb_rule.setChecked(false);
		}
		viewHolder.tv_red_packege.setText(activityInfo.getActivityRuleName());
		
		
		return convertView;
	}
	
	class MYTouchListenter implements OnTouchListener{

		SearchMember.ActivityInfo activityInfo;
		ViewHolder viewHolder;
		
		public MYTouchListenter(ActivityInfo activityInfo, ViewHolder viewHolder) {
			this.activityInfo = activityInfo;
			this.viewHolder = viewHolder;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Acts only on ACTION_DOWN. Returning false leaves the event unconsumed, so the view's
			// own click and checkbox handling still run after the redraw request.
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				if(activityInfo.isSelected()){
					viewHolder.cb_rule.setChecked(true);
				}else{
					viewHolder.cb_rule.setChecked(false);
				}
				
				notifyDataSetChanged();
				
			}
			return false;
		}
		
	}
	

}
