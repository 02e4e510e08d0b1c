/*
 * Drop-down panel offering three fixed shelf-status filters: all (10), off-shelf (0) and on-shelf
 * (1). It inflates the same layout as the goods type panel and builds its list locally. Tapping a
 * row highlights it and forwards its status code to the registered OnSelectStatus. Tapping the
 * bottom area hides the panel and plays one of the activity's shelf-status arrow animations,
 * chosen from the arrow's current state.
 */
package com.caltefen.ydgjapp.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caltefen.jar.fragment.BaseFragment;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.ShelfStatusBean;
import com.caltefen.ydgjapp.view.layout.MyImageView;

import java.util.ArrayList;

public class GoodsShelfStatusFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	
	private View view;
	private ListView lv_orderBy;
	private GoodsShelfStatusAdapter adapter;
	private OnSelectStatus onSelectStatus;
	private LinearLayout ll_bottom;
	
	/**
	 * Despite the OnSelecter in their names, this getter and the setter below work on the
	 * OnSelectStatus listener.
	 */
	public OnSelectStatus getOnSelecter() {
		return onSelectStatus;
	}

	public void setOnSelecter(OnSelectStatus onSelecter) {
		this.onSelectStatus = onSelecter;
	}

	/**
	 * The argument is stored under a key equal to its own value; nothing in this class reads it
	 * back.
	 */
	public static GoodsShelfStatusFragment newInstance(String arg){
		GoodsShelfStatusFragment f = new GoodsShelfStatusFragment();
		Bundle bundle = new Bundle();
		bundle.putString(arg, arg);
		f.setArguments(bundle);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Reusing this layout is what makes the lv_orderBy and ll_bottom ids below resolve.
		view = inflater.inflate(R.layout.fragment_goods_big_type, null);
		findView();
		initView();
		initData();
		return view;
	}

	@Override
	public void findView() {
		lv_orderBy = (ListView) view.findViewById(R.id.lv_orderBy);
		ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
		adapter = new GoodsShelfStatusAdapter(getActivity());
		lv_orderBy.setAdapter(adapter);
	}

	@Override
	public void initView() {
		lv_orderBy.setOnItemClickListener(this);
		ll_bottom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The panel is hidden, not removed, so its list and highlighted row survive until
				// it is shown again.
				getFragmentManager().beginTransaction().hide(GoodsShelfStatusFragment.this).commit();
				MyImageView iv_shelf_status_arrow = (MyImageView) getActivity().findViewById(R.id.iv_shelf_status_arrow);
				if (iv_shelf_status_arrow.isShow()) {
					iv_shelf_status_arrow.startAni1();
				}else {
					iv_shelf_status_arrow.startAni();
				}
			}
		});
	}

	@Override
	public void initData() {
		//1上架、0下架 
		ArrayList<ShelfStatusBean> beans = new ArrayList<ShelfStatusBean>(0);
		ShelfStatusBean bean = new ShelfStatusBean();
		bean.setName("全部");
		// 10 differs from both the 0 and 1 shelf codes, so a listener gets a distinct value for
		// "全部".
		bean.setStatus(10);
		beans.add(bean);
		
		ShelfStatusBean bean1 = new ShelfStatusBean();
		bean1.setName("已下架");
		bean1.setStatus(0);//0下架，1上架
		beans.add(bean1);
		
		ShelfStatusBean bean2 = new ShelfStatusBean();
		bean2.setName("已上架");
		bean2.setStatus(1);//0下架，1上架
		beans.add(bean2);
		
		adapter.setBeanList(beans);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.setSelected(position);
		// The listener is optional; without one, a tap only moves the highlight.
		if (onSelectStatus != null) {
			onSelectStatus.onSelectStatus(adapter.getItem(position).getStatus());
		}
	}
	
	public interface OnSelectStatus{
		public void onSelectStatus(int status);
	}
}
