/*
 * Drop-down panel listing three fixed goods types, all, goods and service, with the type codes 0,
 * 1000 and 2000. The list is built locally with no request. Tapping a row highlights it in the
 * adapter and passes its type code to the registered OnSelecter. Tapping the bottom area hides the
 * panel and plays one of the activity's type-arrow animations, chosen from the arrow's current
 * state.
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
import com.caltefen.ydgjapp.bean.GoodsBigTypeBean;
import com.caltefen.ydgjapp.view.layout.MyImageView;

import java.util.ArrayList;

public class GoodsBigTypeFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	
	private View view;
	private ListView lv_orderBy;
	private GoodsBigTypeAdapter adapter;
	private OnSelecter onSelecter;
	private LinearLayout ll_bottom;
	
	public OnSelecter getOnSelecter() {
		return onSelecter;
	}

	public void setOnSelecter(OnSelecter onSelecter) {
		this.onSelecter = onSelecter;
	}

	/**
	 * The argument is stored under a key equal to its own value; nothing in this class reads it
	 * back.
	 */
	public static GoodsBigTypeFragment newInstance(String arg){
		GoodsBigTypeFragment f = new GoodsBigTypeFragment();
		Bundle bundle = new Bundle();
		bundle.putString(arg, arg);
		f.setArguments(bundle);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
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
		// The adapter is created here rather than in initData because initData only fills it, and
		// it needs the activity as context.
		adapter = new GoodsBigTypeAdapter(getActivity());
		lv_orderBy.setAdapter(adapter);
	}

	@Override
	public void initView() {
		lv_orderBy.setOnItemClickListener(this);
		ll_bottom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The panel is hidden, not removed, so its view and highlighted row survive until
				// it is shown again.
				getFragmentManager().beginTransaction().hide(GoodsBigTypeFragment.this).commit();
				MyImageView iv_type = (MyImageView) getActivity().findViewById(R.id.iv_type_arrow);
				// Which of the arrow's two animations runs depends on its isShow state at the
				// moment of the tap.
				if (iv_type.isShow()) {
					iv_type.startAni1();
				}else {
					iv_type.startAni();
				}
			}
		});
	}

	@Override
	public void initData() {
		// Row order fixes positions 0 to 2, and these codes are exactly what onItemClick forwards
		// to the listener.
		ArrayList<GoodsBigTypeBean> beans = new ArrayList<GoodsBigTypeBean>(0);
		GoodsBigTypeBean bean = new GoodsBigTypeBean();
		bean.setName("全部");
		bean.setType(0);
		beans.add(bean);
		
		GoodsBigTypeBean bean1 = new GoodsBigTypeBean();
		bean1.setName("商品");
		bean1.setType(1000);
		beans.add(bean1);
		
		GoodsBigTypeBean bean2 = new GoodsBigTypeBean();
		bean2.setName("服务");
		bean2.setType(2000);
		beans.add(bean2);
		
		adapter.setBeanList(beans);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.setSelected(position);
		// The listener is optional; without one, a tap only moves the highlight.
		if (onSelecter != null) {
			onSelecter.onSelecter(adapter.getItem(position).getType());
		}
	}
	
	public interface OnSelecter{
		public void onSelecter(int type);
	}
}
