/*
 * Lists a shop's goods by category with search and paging, and keeps an opened map of bill counts
 * keyed by goods id. The same map is shared with InventoryManagerAdapter and passed on to the
 * stock-in and check-out screens. onCreate binds views, builds the adapters, registers a receiver
 * for ACTION_IM_REMOVE and requests categories. The category callback prepends an all-category
 * entry and clicks it, which triggers the first goods load. getGoodsList serves search, category
 * change, pull refresh (status 0, restarts at page 1) and load more (status 1, appends). After
 * each successful load it copies counts from opened onto the loaded beans.
 */
package com.caltefen.ydgjapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.InventoryManagerAdapter;
import com.caltefen.ydgjapp.adapter.OpenBillCategoryAdapter;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.bean.OpenCategoryBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.zxing.activity.ScanGoodsPutInActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class InventoryManagerActivity extends BaseKitKatActivity implements PullToRefreshLayout.OnRefreshListener, InventoryManagerAdapter.OnOpenBillListener, AdapterView.OnItemClickListener {

	/**
	 * Broadcast action whose "ids" string-array extra lists goods ids; MyReceiver drops them from
	 * opened and zeroes their counts in the list.
	 */
	public static final String ACTION_IM_REMOVE = "com.caltefen.ydgjapp.im.remove";
	@InjectView(R.id.et_search)
	EditText et_search;
	@InjectView(R.id.tv_category)
	TextView tv_category;
	@InjectView(R.id.tv_count)
	TextView tv_count;
	@InjectView(R.id.lv_category)
	ListView lv_category;
	@InjectView(R.id.lv_bill)
	PullableListView lv_bill;
	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refresh_view;
	@InjectView(R.id.search_delete)
	ImageButton search_delete;
	@InjectView(R.id.iv_search)
	ImageView iv_search;
	@InjectView(R.id.tv_add_goods)
	TextView tv_add_goods;
	@InjectView(R.id.ll_notice)
	LinearLayout ll_notice;
	@InjectView(R.id.back)
	ImageView back;

	/**
	 * Next page to request. For example, a refresh asks for pNo 1 and leaves page at 2, and the
	 * next load-more asks for pNo 2. A failed request leaves it unchanged, so a retry asks for the
	 * same page.
	 */
	private int page = 1;
	private InventoryManagerAdapter adapter_im;
	private OpenBillCategoryAdapter adapter_category;
	private BroadcastReceiver mReceiver;
	/**
	 * Category of the current list, set on each category click; a value of 0 or less sends no
	 * category filter.
	 */
	private int goodsCategoryId;
	/**
	 * Latest piece total reported through onSettle and drawn by setPiece.
	 */
	private double piece;
	/**
	 * Keys are treated as goods ids: setOpenedBean and MyReceiver match them against getGoodsId().
	 */
	private HashMap<Integer, OpenBillBean> opened;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory_manager);
		ButterKnife.inject(this);
		initView();
		registerReceiver();
		// Loading categories also loads the first goods page, through the item click performed in
		// its success callback.
		getGoodsCategory(0);
	}

	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter(ACTION_IM_REMOVE);
		mReceiver = new MyReceiver();
		registerReceiver(mReceiver,intentFilter);
	}

	@Override
	public void findView() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mReceiver!=null){
			// Matches the registration made in onCreate.
			unregisterReceiver(mReceiver);
		}
	}

	@Override
	public void initView() {
		// At this point piece is still 0, so the bottom count starts from zero.
		setPiece();
		// The map must exist before the adapter receives it, because the adapter and this activity
		// share the same instance.
		opened = new HashMap<>();
		adapter_im = new InventoryManagerAdapter(this, opened,adapter_category);
		adapter_im.setOnOpenBillListener(this);
		lv_bill.setAdapter(adapter_im);
		adapter_category = new OpenBillCategoryAdapter(this);
		lv_category.setAdapter(adapter_category);
		refresh_view.setOnRefreshListener(this);

		lv_bill.setOnItemClickListener(this);
		//搜索回车
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action reloads, but returning true consumes every editor action.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					getGoodsList(0,goodsCategoryId);
				}
				return true;
			}
		});
		//监听搜索文字
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() == 0){

				}
			}
		});
	}

	@OnClick({R.id.iv_search,R.id.back,R.id.iv_barcode,
			R.id.tv_add_goods,R.id.search_delete,R.id.tv_inventory_water,
			R.id.tv_put_in,R.id.tv_check_out})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_barcode:
				startActivity(new Intent(this, ScanGoodsPutInActivity.class));
				break;

			case R.id.iv_search://搜索
				getGoodsList(0,goodsCategoryId);
				break;
			case R.id.tv_put_in://进货
				Intent intent1 = new Intent(this, GodownEntryActivity.class);
				// SINGLE_TOP plus REORDER_TO_FRONT brings an existing instance of the target
				// forward instead of stacking a new one. The two bill buttons differ only in the
				// isOut extra.
				intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// The extra is a fresh ArrayList of the opened values, so the receiving screen
				// gets a snapshot of the counts at this moment.
				intent1.putExtra("beans", (Serializable) asList(opened));
				intent1.putExtra("isOut",false);
				startActivity(intent1);
				break;
			case R.id.tv_check_out://出库
				Intent intent2 = new Intent(this, GodownEntryActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent2.putExtra("beans", (Serializable) asList(opened));
				intent2.putExtra("isOut",true);
				startActivity(intent2);
				break;
			case R.id.tv_inventory_water://库存流水
				Intent intent = new Intent(this, InventoryWaterActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_add_goods://商品录入
				Intent intent_addGoods = new Intent(this, ReleaseGoodsActivity.class);
				intent_addGoods.putExtra("operate",2);
				startActivity(intent_addGoods);
				break;
			case R.id.back://返回
				myBack();
				break;
			case R.id.search_delete:
				et_search.setText("");
				break;
		}
	}

	/**
	 * 返回，回到店铺管理页面
	 */
	private void myBack() {
		Intent intent_back = new Intent(this,ShopManageActivity.class);
		// CLEAR_TOP drops any activities above ShopManageActivity in the task; finish() then
		// closes this screen even if it was not among them.
		intent_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent_back);
		finish();
	}

	//map转list
	private List<OpenBillBean> asList(HashMap<Integer, OpenBillBean> opened) {
		List<OpenBillBean> beans = new ArrayList<OpenBillBean>();
		Collection<OpenBillBean> values = opened.values();
		Iterator<OpenBillBean> iterator = values.iterator();
		while (iterator.hasNext()){
			OpenBillBean bean = iterator.next();
			beans.add(bean);
		}
		return beans;
	}

	@OnItemClick(R.id.lv_category)
	public void onItemClick(int position) {
		String name = adapter_category.getItem(position).getCategoryName();
		goodsCategoryId = adapter_category.getItem(position).getGoodsCategoryId();
		tv_category.setText(name);
		adapter_category.setSelected(position);
		// The prepended all-category entry is recognised by its name and reloads with category 0,
		// which getGoodsList treats as no filter. Any other entry filters by its own id.
		if(name.equals("全部分类")){
			getGoodsList(0,0);
		}else{
			getGoodsList(0,goodsCategoryId);
		}
	}

	/** 分类列表*/
	private void getGoodsCategory(int parentCategoryId) {
		RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().PCG6(this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
		params.addQueryParameter("parentCategoryId", parentCategoryId);
		params.addQueryParameter("pNo", 1);
		// Only page 1 of size 100 is requested, so at most 100 categories arrive, plus the entry
		// added below.
		params.addQueryParameter("pSize", 100);
		HttpUtil.instance().doGet(info, params, new JsonParse(new TypeToken<BaseListRSP<OpenCategoryBean>>() {
		}.getType()), new CodeRequestListenerIml<BaseListRSP<OpenCategoryBean>>(this) {
			@Override
			public void onCodeSucceed(ResponseInfo<BaseListRSP<OpenCategoryBean>> responseInfo) {
				super.onCodeSucceed(responseInfo);
				OpenCategoryBean bean = new OpenCategoryBean();
				bean.setCategoryName("全部分类");
				// Inserting at index 0 puts the all-category entry first, so the click below on
				// position 0 selects it. That click reaches onItemClick(int) through the listener
				// set by the injector and loads the unfiltered goods list.
				responseInfo.getEntity().getData().getLst().add(0,bean);

				adapter_category.setBeanList(responseInfo.getEntity().getData().getLst());
				adapter_category.notifyDataSetChanged();
				lv_category.performItemClick(lv_category,0,0);
			}
		},this);
	}

	/**商品列表 */
	private void getGoodsList(final int status,int goodsCategoryId) {

		// A status of 0 restarts paging here and again in the success callback.
		if(status == 0){
			page = 1;
		}
		RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().goodsList(this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
		if(goodsCategoryId > 0)
			params.addQueryParameter("goodsCategoryId", goodsCategoryId);//商品分类ID
		// The trimmed search text is sent as goodsName only when non-empty, so whitespace alone
		// searches nothing.
		String key = et_search.getText().toString().trim();
		if(!TextUtils.isEmpty(key))
			params.addQueryParameter("goodsName", key);//商品名称

		params.addQueryParameter("goodsStatus", 99);//商品状态
		params.addQueryParameter("goodsType", 1000);//商品类别
		params.addQueryParameter("pNo", page);
		params.addQueryParameter("pSize", 10);
		HttpUtil.instance().doGet(info, params, new JsonParse(new TypeToken<BaseListRSP<OpenBillBean>>() {
		}.getType()), new CodeRequestListenerIml<BaseListRSP<OpenBillBean>>(this) {
			@Override
			public void onCodeSucceed(ResponseInfo<BaseListRSP<OpenBillBean>> responseInfo) {
				super.onCodeSucceed(responseInfo);
				List<OpenBillBean> lst = responseInfo.getEntity().getData().getLst();
				// A null list leaves the adapter and the page number untouched, and only finishes
				// the refresh indicator.
				if (lst != null) {
					if(status == 0){
						page = 1;
						adapter_im.setmData(lst);
						refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
						// An empty first page hides the pull-to-refresh list and shows ll_notice
						// instead.
						if(lst.size() == 0){
							refresh_view.setVisibility(View.GONE);
							ll_notice.setVisibility(View.VISIBLE);
						}else{
							refresh_view.setVisibility(View.VISIBLE);
							ll_notice.setVisibility(View.GONE);
						}
					}else if(status == 1){
						// Load-more appends to the adapter's current list, so the counts are
						// re-applied below to the whole list.
						adapter_im.getmData().addAll(lst);
						refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
					setOpenedBean(adapter_im.getmData());
					adapter_im.notifyDataSetChanged();
					// Runs only after a non-null list: loading pNo 3 leaves page at 4.
					page++;
				} else if (status == 0) {
					refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
				} else {
					refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				}
			}

			@Override
			public void onRequestError(ResponseInfo<BaseListRSP<OpenBillBean>> responseInfo) {
				super.onRequestError(responseInfo);
				// Errors only finish the indicator with FAIL and leave the adapter and page as
				// they were.
				if(status == 0){
					refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
				}else{
					refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
				}
			}
		},this);
	}

	/**
	 * 设置已选单据
	 */
	private void setOpenedBean(List<OpenBillBean> beans) {
		// For each opened bean, copies its count onto every loaded bean with the same goods id;
		// the work grows with opened size times list size. Beans with no opened entry keep
		// whatever count they already carry.
		if(beans != null){
			Collection<OpenBillBean> values = opened.values();
			for(OpenBillBean openedBean :values){
				for(OpenBillBean bean :beans){
					if(openedBean.getGoodsId() == bean.getGoodsId()){
						bean.setOpenBillCount(openedBean.getOpenBillCount());
					}
				}
			}
		}
	}


	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		getGoodsList(0,goodsCategoryId);//刷新
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		getGoodsList(1,goodsCategoryId);//加载更多
	}

	@Override
	public void onSettle(double piece, double totalPrice, double discountPrice) {
		// The adapter reports the new total; only piece is kept here, and the count text is
		// redrawn.
		this.piece = piece;//刷新底部件数
		setPiece();
	}

	//显示底部件数
	private void setPiece() {
		StringBuilder sb = new StringBuilder();
		sb.append("共").append(BigDecimalUtils.roun_half_up(2,piece)).append("件");
		SpannableString spannableString = new SpannableString(sb);
		// The red span starts after the one-character prefix and covers exactly the rounded
		// number. For example, if roun_half_up returns "12.5", the span covers indices 1 to 5.
		spannableString.setSpan(new ForegroundColorSpan(Color.RED),1,BigDecimalUtils.roun_half_up(2,piece).length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_count.setText(spannableString);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping a row acts like tapping its iv_add button when the row has one; otherwise the
		// tap does nothing.
		View add = view.findViewById(R.id.iv_add);
		if(add != null)
			add.performClick();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down counts, not auto-repeats; it goes to myBack, so
		// ShopManageActivity is reopened instead of the default back behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			myBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// For each id, removes opened keys whose string form equals it and zeroes the count of
			// list beans with that goods id. Removal goes through the iterator so the key set can
			// be changed while walking it. The list redraws once after all ids are processed.
			if(intent.getAction().equals(ACTION_IM_REMOVE)){//接收到删除hashmap里面保存的map数值的action
				String[] ids = intent.getStringArrayExtra("ids");
				// A broadcast without the "ids" extra changes nothing and triggers no redraw.
				if(ids != null){
					for(String id : ids){
						Iterator iterators = opened.keySet().iterator();
						while (iterators.hasNext()){
							Integer next = (Integer) iterators.next();
							if(String.valueOf(next).equals(id))
								iterators.remove();
						}
						for(OpenBillBean bean : adapter_im.getmData()){
							if(id.equals(String.valueOf(bean.getGoodsId())))
								bean.setOpenBillCount(0);
						}
					}
					adapter_im.notifyDataSetChanged();
				}
			}
		}
	}
}
