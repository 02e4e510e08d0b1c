/*
 * Lists the goods of one order. onCreate binds the list view, reads the goods list that the order
 * detail screen put in the intent under "goods", and hands it to a new adapter in initView. No
 * request is made, so what appears depends entirely on the list passed in.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.OrderGoodsDetailAdapter;
import com.caltefen.ydgjapp.rsp.OrderDetailForSaleRsp;

import java.util.List;

public class OrderGoodsDetailActivity extends BaseKitKatActivity {
	@InjectView(R.id.lv)
	ListView lv;

	private OrderGoodsDetailAdapter adapter;
	private List<OrderDetailForSaleRsp.Goods> goods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_goods_detail);
		// Binding must come before initView, which sets the adapter on lv.
		ButterKnife.inject(this);
		getIntents();
		initView();
	}

	private void  getIntents(){
		// An unchecked cast of the serialized extra. It is null when the extra is absent, and it
		// goes to the adapter unchanged.
		goods = (List<OrderDetailForSaleRsp.Goods>)getIntent().getSerializableExtra("goods");
	}

	@Override
	public void findView() {

	}

	@Override
	public void initView() {
		tv_title.setText("商品详情");
		adapter = new OrderGoodsDetailAdapter(this);
		adapter.setBeanList(goods);
		lv.setAdapter(adapter);
	}
}
