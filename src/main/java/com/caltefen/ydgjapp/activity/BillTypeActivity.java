/*
 * Presents a fixed list of bill types as a checklist and returns the checked entries to the
 * caller. The list is built from the bill_types string array plus one extra entry. Any types
 * passed in under TYPE_LIST are then marked as checked by matching their type text. Row 0 is
 * exclusive: picking it clears every other check, and picking any other row clears row 0. Leaving
 * by the back key or the back control sends the checked entries back as comma-joined type and tag
 * strings and as a parcelable list.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.BillTypeAdapter;
import com.caltefen.ydgjapp.bean.BillTypeBean;
import com.caltefen.ydgjapp.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class BillTypeActivity extends BaseKitKatActivity implements AdapterView.OnItemClickListener{

	private TextView tv_title;
	private ListView lv_bill_type;
	private List<BillTypeBean> list;
	private BillTypeAdapter adapter;
	private StringBuilder sb = new StringBuilder();
	private StringBuilder sb_type = new StringBuilder();
	private boolean firstClick = true;
	/**
	 * Extra key under which the caller passes the previously selected types as a parcelable
	 * ArrayList.
	 */
	public static final String TYPE_LIST= "type_list";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_type);
		findView();
		initView();
		// The list must exist before initDefaultTypeList fills it and before the adapter is built
		// on it. The adapter shares this list, so later check changes appear after
		// notifyDataSetChanged.
		list = new ArrayList<BillTypeBean>();
		initDefaultTypeList();
		adapter = new BillTypeAdapter(BillTypeActivity.this, list);
		Bundle extras = getIntent().getExtras();
		if (null!=extras){
			ArrayList<BillTypeBean> type_list = extras.getParcelableArrayList(TYPE_LIST);
			// Without a non-empty incoming list, every row stays unchecked as initDefaultTypeList
			// left it.
			if (type_list != null&&type_list.size() > 0) {
				initTypeList(type_list);
			}
		}
		lv_bill_type.setAdapter(adapter);
	}

	private void initTypeList(List<BillTypeBean> type_list) {
		//补全信息
		ListUtils.equals<BillTypeBean> eq=new ListUtils.equals<BillTypeBean>() {
			@Override
			public boolean compare(BillTypeBean t1, BillTypeBean t2) {
				return t1.getType().equals(t2.getType());
			}
		};
		// Each default entry is checked only if its type occurs in the incoming list, so incoming
		// types that are not among the defaults are dropped.
		for (int i=0;i<list.size();i++){

			BillTypeBean ori=list.get(i);
			if (ListUtils.Exist(type_list, ori, eq)){
				ori.setIsChecked(true);
			}else{
				ori.setIsChecked(false);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) returns the selection. Returning true stops
		// the default back handling from finishing the activity without a result.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			backTo();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initDefaultTypeList() {
		String[] billType = getResources().getStringArray(R.array.bill_types);
		// Each bean's tag is its index in the resource array as a string, so the eleventh string
		// gets tag "10".
		BillTypeBean[] billTypeBeans = new BillTypeBean[billType.length];
		int i = 0;
		for (String type : billType) {
			BillTypeBean billTypeBean = new BillTypeBean();
			billTypeBean.setIsChecked(false);
			billTypeBean.setType(type);
			billTypeBean.setType_tag(i+"");
			billTypeBeans[i++] = billTypeBean;
		}
		// Only seven array entries are shown, in this order. The array must hold at least 11
		// strings, or index 10 throws ArrayIndexOutOfBoundsException.
		list.add(billTypeBeans[0]);
		list.add(billTypeBeans[10]);
		list.add(billTypeBeans[4]);
		list.add(billTypeBeans[1]);
		list.add(billTypeBeans[6]);
		list.add(billTypeBeans[7]);
		list.add(billTypeBeans[2]);
		// This entry does not come from the array and carries its own fixed tag, "41".
		BillTypeBean billTypeBean = new BillTypeBean();
		billTypeBean.setIsChecked(false);
		billTypeBean.setType("红包发放");
		billTypeBean.setType_tag("41");
		list.add(billTypeBean);
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		lv_bill_type = (ListView) findViewById(R.id.lv_bill_type);
	}

	@Override
	public void initView() {
		tv_title.setText(R.string.bill_type);
		lv_bill_type.setOnItemClickListener(BillTypeActivity.this);
	}

	@Override
	public void onBack(View v) {
		backTo();
	}

	private void backTo(){
		Intent intent = new Intent();
		// getSelectedBeans builds a fresh list in the same order on each call, so the types
		// string, the tags string and the parcelable list line up entry for entry.
		intent.putExtra("billtypeactivity_bill_type", appendTypes(getSelectedBeans(list)));
		intent.putExtra("billtypeactivity_bill_type_tag", appendTypeTags(getSelectedBeans(list)));
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) getSelectedBeans(list));
		intent.putExtras(bundle);
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Choosing row 0 unchecks every row and then checks only row 0, even if row 0 was already
		// checked.
		if(position == 0){
			for (BillTypeBean bean:list) {
				bean.setIsChecked(false);
			}
			list.get(0).setIsChecked(true);
		}else{
			BillTypeBean bean = list.get(position);
			// Any other row clears row 0 and then toggles itself, so several rows can be checked
			// together, and unchecking all of them leaves nothing selected.
			if(list.get(0).getIsChecked()){
				list.get(0).setIsChecked(false);
			}
			if(bean.getIsChecked()){
				bean.setIsChecked(false);
			}else{
				bean.setIsChecked(true);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**将一个列表里的类型数据组合成一个类型串*/
	private String appendTypes(List<BillTypeBean> list) {
		if (list == null || list.size() == 0) return "";
		StringBuilder types = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			BillTypeBean s = list.get(i);
			// A comma is placed before every item and the first character is then cut off, so
			// types A and B give ",A,B" and then "A,B".
			types.append(',');
			types.append(s.getType());
		}
		return types.length() > 0 ? types.substring(1) : "";
	}
	/**将一个列表里的类型标签组合成一个标签串*/
	private String appendTypeTags(List<BillTypeBean> list) {
		if (list == null || list.size() == 0) return "";
		StringBuilder type_tags = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			BillTypeBean s = list.get(i);
			type_tags.append(',');
			type_tags.append(s.getType_tag());
		}
		return type_tags.length() > 0 ? type_tags.substring(1) : "";
	}
	//选中的项
	private  List<BillTypeBean> getSelectedBeans(List<BillTypeBean> list){
		// The result keeps the order of the input list; a null input gives an empty list rather
		// than null.
		List<BillTypeBean> selectedList= new ArrayList<>(0);
		if (list != null ) {
			for (BillTypeBean bean : list) {
				if (bean.getIsChecked())selectedList.add(bean);
			}
		}
		return selectedList;
	}
}
