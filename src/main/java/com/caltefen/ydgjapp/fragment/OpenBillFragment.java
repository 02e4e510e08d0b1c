/*
 * Runs a quick-billing screen where a category list filters a paged, pull-to-refresh list of goods
 * and a search box narrows it by name. Creating the view injects the widgets, builds both
 * adapters, registers a receiver and loads the categories; the category load then selects its
 * first row, which loads the goods. Each goods request either replaces the list and restarts
 * paging or appends the next page, then copies counts from the opened map onto the loaded goods.
 * onSettle updates the piece and price totals, settling sends the opened goods and totals to a
 * detail screen, and a broadcast of goods ids drops them from opened and zeroes their counts.
 */
package com.caltefen.ydgjapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.OpenBillDetailActivity;
import com.caltefen.ydgjapp.adapter.OpenBillAdapter;
import com.caltefen.ydgjapp.adapter.OpenBillCategoryAdapter;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.bean.OpenCategoryBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.InputUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 快速开单页面
 */
public class OpenBillFragment extends BillFragment implements PullToRefreshLayout.OnRefreshListener, OpenBillAdapter.OnOpenBillListener, AdapterView.OnItemClickListener {
	private static final String ARG_PARAM = "param";
	/**
	 * Broadcast action handled by MyReceiver; the intent carries the goods ids to drop as a String
	 * array extra named "ids".
	 */
	public static final String ACTION_OPENBILL_REMOVE = "com.caltefen.ydgjapp.im.remove";
	private View view;
	@InjectView(R.id.et_search)
	EditText et_search;
	@InjectView(R.id.tv_search)
	TextView tv_search;
	@InjectView(R.id.tv_category)
	TextView tv_category;
	@InjectView(R.id.tv_count)
	TextView tv_count;
	@InjectView(R.id.tv_price)
	TextView tv_price;
	@InjectView(R.id.lv_category)
	ListView lv_category;
	@InjectView(R.id.lv_bill)
	PullableListView lv_bill;
	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refresh_view;
	@InjectView(R.id.search_delete)
	ImageButton search_delete;
	private OpenBillCategoryAdapter adapter_category;
	private OpenBillAdapter adapter_bill;
	private BroadcastReceiver mReceiver;

	/**
	 * Next page number to request; a fresh load resets it to 1 and each non-null result advances
	 * it by one.
	 */
	private int page = 1;
	/**
	 * Category chosen in the left list; search, refresh and load more send it, and a value of 0 or
	 * below leaves the category filter out of the request.
	 */
	private int goodsCategoryId;
	/**
	 * Rounded totals last reported through onSettle, sent along to the detail screen on settle.
	 */
	private double totalPrice, discountPrice;
	private double piece;

	public static OpenBillFragment newInstance(String param) {

		OpenBillFragment fragment = new OpenBillFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM, param);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_open_bill, null);
		// Injection must come before initView, which uses the injected widgets; the receiver is
		// registered after initView because it reads opened and adapter_bill, and the category
		// request goes last because its result clicks the first category and loads goods.
		ButterKnife.inject(this, view);
		findView();
		initView();
		initData();
		registerReceiver();
		getGoodsCategory(0);
		return view;
	}

	/**
	 * Goods opened for this bill, keyed by an integer that MyReceiver matches as text against
	 * broadcast goods ids; initView hands this map to the bill adapter.
	 */
	private HashMap<Integer, OpenBillBean> opened;

	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter(ACTION_OPENBILL_REMOVE);
		mReceiver = new MyReceiver();
		// Registered with the activity here and unregistered in onDestroyView, so each created
		// view holds one registration.
		getActivity().registerReceiver(mReceiver, intentFilter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();     //notify surper
		if (mReceiver != null) getActivity().unregisterReceiver(mReceiver);
	}

	@Override
	public void onTadClick(int postion) {

	}

	@Override
	public void onVisible(boolean isVisible) {
		//关闭虚拟键盘
		if (!isVisible) {
			// Hides the keyboard whenever the screen stops being visible.
			InputUtils.HideKeyboard(et_search);
		}
	}

	@Override
	public void onSelectCashier(String staffId) {

	}

	@Override
	public void initData() {

	}

	@Override
	public void findView() {

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void initView() {
		//default piece and price
		setPiece(0);
		// Both totals start at zero so the bottom bar reads zero before any onSettle call.
		totalPrice = 0;
		discountPrice = 0;
		tv_price.setText("¥" + BigDecimalUtils.roun_half_up(2, totalPrice));
		opened = new HashMap<>();

		// The bill adapter is given the opened map, and its OnOpenBillListener callbacks, such as
		// onSettle, come back to this fragment.
		adapter_bill = new OpenBillAdapter(getActivity(), opened, adapter_category);
		adapter_bill.setOnOpenBillListener(this);
		lv_bill.setAdapter(adapter_bill);
		adapter_category = new OpenBillCategoryAdapter(getActivity());
		lv_category.setAdapter(adapter_category);

		refresh_view.setOnRefreshListener(this);
		// Tapping a goods row goes to onItemClick(AdapterView, View, int, long), which clicks that
		// row's add button.
		lv_bill.setOnItemClickListener(this);
		//firstly, search,onenter key
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action starts a fresh load for the current category, but true is
				// returned for every action, so the editor never handles one itself.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					getGoodsList(0, goodsCategoryId);
				}
				return true;
			}
		});
		//if toSearch is null, recover it
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the box reloads page 1 with no category filter and hides the clear
				// button; goodsCategoryId and the category label keep their values.
				if (s.length() == 0) {
					getGoodsList(0, 0);
					search_delete.setVisibility(View.GONE);
				} else {
					search_delete.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@OnClick({R.id.tv_search, R.id.search_delete, R.id.tv_settle})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_search:
				getGoodsList(0, goodsCategoryId);
				break;
			case R.id.search_delete:
				// Clearing the text fires the watcher above, which reloads the unfiltered list.
				et_search.setText("");
				break;
			case R.id.tv_settle:
				Intent intent = new Intent(getActivity(), OpenBillDetailActivity.class);
				//reuse an existing detail screen instead of stacking a new one
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// The opened beans go as an ArrayList, which is Serializable, in the map's
				// iteration order rather than the order they were opened.
				intent.putExtra("beans", (Serializable) asList(opened));
				intent.putExtra("totalPrice", totalPrice);
				intent.putExtra("discountPrice", discountPrice);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Returns a new list holding each value of opened once; an empty map gives an empty list.
	 */
	private List<OpenBillBean> asList(HashMap<Integer, OpenBillBean> opened) {
		List<OpenBillBean> beans = new ArrayList<>();
		Iterator<OpenBillBean> iterator = opened.values().iterator();
		while (iterator.hasNext()) {
			OpenBillBean bean = iterator.next();
			beans.add(bean);
		}
		return beans;
	}

	@OnItemClick(R.id.lv_category)
	public void onItemClick(int postion) {
		// Reads the row from adapter_category, so the position must index its current bean list;
		// the first category load calls this with position 0.
		String name = adapter_category.getItem(postion).getCategoryName();
		goodsCategoryId = adapter_category.getItem(postion).getGoodsCategoryId();
		tv_category.setText(name);
		adapter_category.setSelected(postion);
		// The "全部分类" row added by getGoodsCategory loads without a category filter, whatever
		// goodsCategoryId it holds.
		if (name.equals("全部分类")) getGoodsList(0, 0);
		else getGoodsList(0, goodsCategoryId);
	}

	/**
	 * get LeftCategory
	 */
	private void getGoodsCategory(int parentCategoryId) {
		// The request and its response both use the activity, so a detached fragment sends no
		// request.
		if (getActivity() == null) {
			return;
		}
		RequestInfo req = new RequestInfo(getActivity(),
				APIListConfig.getCurrent().PCG6(getActivity()));
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(getActivity()));
		requestParams.addQueryParameter("parentCategoryId", parentCategoryId);
		requestParams.addQueryParameter("pNo", 1);
		// Only the first page of up to 100 categories is requested.
		requestParams.addQueryParameter("pSize", 100);
		Type type = new TypeToken<BaseListRSP<OpenCategoryBean>>() {
		}.getType();


		HttpUtil.instance().doGet(req, requestParams, new JsonParse(type),
				new CodeRequestListenerIml<BaseListRSP<OpenCategoryBean>>(this) {
					@Override
					public void onCodeSucceed(ResponseInfo<BaseListRSP<OpenCategoryBean>> responseInfo) {
						super.onCodeSucceed(responseInfo);
						OpenCategoryBean bean = new OpenCategoryBean();
						bean.setCategoryName("全部分类");
						// The all-categories row is put first and the list set before clicking row
						// 0, so getItem(0) in onItemClick returns that row and loads unfiltered
						// goods.
						responseInfo.getEntity().getData().getLst().add(0, bean);
						adapter_category.setBeanList(responseInfo.getEntity().getData().getLst());
						adapter_category.notifyDataSetChanged();
						// performItemClick runs the item listener set on lv_category, which
						// forwards position 0 to onItemClick(int).
						lv_category.performItemClick(lv_category, 0, 0);

					}
				}, this);
	}

	/**
	 * getGoodsList,more keyword means search more detail,
	 */
	private void getGoodsList(final int pullUp, int goodsCategoryId) {
		if (getActivity() == null) {
			return;
		}
		// pullUp 0 is a fresh load from page 1; any other value requests the current page as the
		// next one.
		if (pullUp == 0) {
			page = 1;
		}
		RequestInfo req = new RequestInfo(getActivity(),
				APIListConfig.getCurrent().goodsList(getActivity()));
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(getActivity()));
		if (goodsCategoryId > 0) requestParams.addQueryParameter("goodsCategoryId", goodsCategoryId);
		// The trimmed search text is always sent, even when empty.
		String key = et_search.getText().toString().trim();
		requestParams.addQueryParameter("goodsName", key);
		requestParams.addQueryParameter("goodsStatus", 1);
		requestParams.addQueryParameter("pNo", page);
		requestParams.addQueryParameter("pSize", 10);

		Type type = new TypeToken<BaseListRSP<OpenBillBean>>() {
		}.getType();

		HttpUtil.instance().doGet(req, requestParams, new JsonParse(type),
				new CodeRequestListenerIml<BaseListRSP<OpenBillBean>>(this) {
					@Override
					public void onCodeSucceed(ResponseInfo<BaseListRSP<OpenBillBean>> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// A null list leaves the adapter data and page unchanged, and only
						// finishes the pull indicator.
						if (responseInfo.getEntity().getData().getLst() != null) {
							// Example: a refresh asks for pNo 1 and leaves page at 2; a following
							// load more asks for pNo 2 and leaves page at 3.
							if (pullUp == 0) {
								page = 1;
								adapter_bill.setmData(responseInfo.getEntity().getData().getLst());
								refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
							} else if (pullUp == 1) {
								// Load more appends to the adapter's current list instead of
								// replacing it.
								adapter_bill.getmData().addAll(responseInfo.getEntity().getData().getLst());
								refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
							}
							//set opened OpenGoodsBean count, circle where bind setOpenedBean(adapter_bill.getmData())
							setOpenedBean(adapter_bill.getmData());
							// Counts are copied onto the whole list, old and new rows alike,
							// before the adapter redraws.
							adapter_bill.notifyDataSetChanged();
							page++;
						} else if (pullUp == 0) {
							refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
						} else {
							refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
						}
					}

					@Override
					public void onRequestError(ResponseInfo<BaseListRSP<OpenBillBean>> responseInfo) {
						super.onRequestError(responseInfo);
						// Finishes whichever indicator this request started; the success path
						// passes SUCCEED and this path passes FAIL.
						if (pullUp == 0) {
							refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
						} else {
							refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
						}
					}
				}, this);
	}

	/**
	 * add opened ones,where ids are the same
	 *
	 * @param beans
	 */
	private void setOpenedBean(List<OpenBillBean> beans) {
		// For each opened bean, every loaded bean with the same goods id takes its count; loaded
		// beans with no match keep the count they came with, and a null list changes nothing.
		if (beans != null) {
			Collection<OpenBillBean> values = opened.values();
			for (OpenBillBean openedBean : values) {
				for (OpenBillBean bean : beans) {
					if (openedBean.getGoodsId() == bean.getGoodsId())
						bean.setOpenBillCount(openedBean.getOpenBillCount());
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows without an iv_add view ignore the tap.
		View add = view.findViewById(R.id.iv_add);
		if (add != null) add.performClick();
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Pulling down reloads page 1 of the current category; onLoadMore below fetches the next
		// page.
		getGoodsList(0, goodsCategoryId);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		getGoodsList(1, goodsCategoryId);
	}

	@Override
	public void onSettle(double piece, double totalPrice, double discountPrice) {
		this.piece = piece;
		// Stores the totals after rounding through the formatted string, so what settle sends
		// matches what tv_price shows.
		this.totalPrice = Double.parseDouble(BigDecimalUtils.roun_half_up(2, totalPrice));
		this.discountPrice = Double.parseDouble(BigDecimalUtils.roun_half_up(2, discountPrice));
		setPiece(piece);
		// totalPrice here is the parameter, rounded the same way as the field just set, so the
		// label and the field agree.
		tv_price.setText("¥" + BigDecimalUtils.roun_half_up(2, totalPrice));
	}

	/**
	 * Shows the piece count in red inside "共…件,合计:". Example: if the formatted count is "3.00",
	 * the text is "共3.00件,合计:" and the span from 1 to 5, exclusive, colours characters 1 to 4, the
	 * count.
	 */
	private void setPiece(double piece) {
		StringBuilder sb = new StringBuilder();
		sb.append("共").append(BigDecimalUtils.roun_half_up(2, piece)).append("件,合计:");
		SpannableString spannableString = new SpannableString(sb);
		spannableString.setSpan(new ForegroundColorSpan(Color.RED), 1, BigDecimalUtils.roun_half_up(2, piece).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_count.setText(spannableString);
	}

	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ACTION_OPENBILL_REMOVE)) {
				//remove sent id,delete removed from opened
				String[] goodIds = intent.getStringArrayExtra("ids");
				// getStringArrayExtra gives null when "ids" is absent, and then nothing changes.
				if (goodIds != null) {
					for (String goodId : goodIds) {
						// Ids are matched as text, so a broadcast id removes a key only when it
						// equals the key's plain decimal form.
						Iterator<Integer> iterator = opened.keySet().iterator();
						while (iterator.hasNext()) {
							Integer id = iterator.next();
							// Removal goes through the iterator so the key set can shrink during
							// the loop.
							if (String.valueOf(id).equals(goodId)) iterator.remove();
						}
						// Loaded beans carry their own count, so they are reset here as well as
						// dropped from opened.
						for (OpenBillBean bean : adapter_bill.getmData()) {
							if (goodId.equals(String.valueOf(bean.getGoodsId())))
								bean.setOpenBillCount(0);
						}
					}
					// The list redraws once, after all ids are processed.
					adapter_bill.notifyDataSetChanged();
				}

			}

		}
	}
}
