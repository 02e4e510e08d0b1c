/*
 * Shows one day's bill totals and a paged order list, with arrows to step the day back and
 * forward. The calendar field holds the selected day, and setDateTime derives both the display
 * date and the request date from it. Every change of day, tab or cashier, and every
 * pull-to-refresh, calls getOrderList in refresh mode for page 1. Its callback fills the four
 * totals and either replaces or extends the adapter list. Scrolling to load more requests the page
 * stored in pNo. The host activity must implement OnFragmentInteractionListener, or attaching
 * fails.
 */
package com.caltefen.ydgjapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.OrderDetailActivity;
import com.caltefen.ydgjapp.adapter.BillDayAdapter2;
import com.caltefen.ydgjapp.bean.BillDayBean2;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BillDayRSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.Calendar;
import java.util.List;

public class BillDayFragment extends BillFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshLayout.OnRefreshListener {
	/**
	 * Bundle key under which newInstance stores param1 and onCreate reads it back.
	 */
	private static final String ARG_PARAM1 = "param1";

	/**
	 * Selected day, starting at the current time; onPre and onNext shift it one day at a time.
	 */
	private Calendar calendar = Calendar.getInstance();

	private ImageView iv_time_pre;
	private ImageView iv_time_next;
	private TextView tv_total;
	private TextView tv_online;
	private TextView tv_cash;
	private TextView tv_pos;
	private TextView tv_date_time;
	private PullableListView lv;
	private PullToRefreshLayout pullToRefreshLayout;
	private View emptyView;

	private View view;
	/**
	 * Next page for load-more: a successful refresh sets it to 2, and each successful load-more
	 * adds one.
	 */
	private int pNo = 1;
	/**
	 * Mode codes passed to getOrderList so its callback knows whether to replace or append the
	 * list.
	 */
	private final int onRefresh = 1;
	private final int onLoadMore = 2;

	private BillDayAdapter2 adapter;

	private String mParam1;
	private OnFragmentInteractionListener mListener;

	/**
	 * Display form of the selected day; the other string is sent as both startDate and endDate.
	 */
	private String gb_current_date = "";
	private String us_current_date = "";
	/**
	 * Filter set by onSelectCashier; it is sent only when the user type is 1.
	 */
	private String cashierId;

	/**
	 * Offset in days from the starting day, kept at 0 or below so the view cannot move past that
	 * day.
	 */
	private int index = 0;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param param1
	 *            Parameter 1.
	 * @return A new instance of fragment BillDayFragment.
	 */
	public static BillDayFragment newInstance(String param1) {
		BillDayFragment fragment = new BillDayFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	public BillDayFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view must be inflated before findView, and the views bound before initView attaches
		// listeners and initData starts a request.
		view = inflater.inflate(R.layout.fragment_day_bill, null);
		findView();
		initView();
		initData();
		return view;
	}

	@Override
	public void findView() {
		emptyView = view.findViewById(R.id.empty);
		iv_time_pre = (ImageView) view.findViewById(R.id.iv_time_pre);
		iv_time_next = (ImageView) view.findViewById(R.id.iv_time_next);

		tv_total = (TextView) view.findViewById(R.id.tv_total);
		tv_online = (TextView) view.findViewById(R.id.tv_online);
		tv_cash = (TextView) view.findViewById(R.id.tv_cash);
		tv_pos = (TextView) view.findViewById(R.id.tv_pos);

		tv_date_time = (TextView) view.findViewById(R.id.tv_date_time);
		lv = (PullableListView) view.findViewById(R.id.lv);
		pullToRefreshLayout = (PullToRefreshLayout) view
				.findViewById(R.id.refresh_view);

	}

	@Override
	public void initView() {
		iv_time_pre.setOnClickListener(this);
		iv_time_next.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		pullToRefreshLayout.setOnRefreshListener(this);
		adapter = new BillDayAdapter2(getActivity());

		lv.setAdapter(adapter);
		// Fills us_current_date, which is still empty until this runs, before initData sends it.
		setDateTime();

	}

	@Override
	public void initData() {
		getOrderList(onRefresh, 1);
	}

	@Override
	public void onTadClick(int position) {
		initData();
	}

	@Override
	public void onVisible(boolean isVisible) {

	}

	@Override
	public void onSelectCashier(String cashierId) {
		this.cashierId = cashierId;
		getOrderList(onRefresh, 1);
	}

	private void getOrderList(final int code, final int pNo) {
		// No request is made while the fragment is detached from an activity.
		if (getActivity() != null) {
			RequestInfo requestInfo = new RequestInfo(getActivity(),
					APIListConfig.getCurrent().CO12(getActivity()));
			RequestParams requestParams = new RequestParams();
			requestParams.addQueryParameter("shopId",
					SharedPreferencesUtils.getShopId(getActivity()));
			requestParams.addQueryParameter("dateType", 2);
			// Equal start and end dates limit the query to the single selected day.
			requestParams.addQueryParameter("startDate", us_current_date);
			requestParams.addQueryParameter("endDate", us_current_date);
			requestParams.addQueryParameter("orderStatus", 3);
			// user type 2: cashier sees own orders; 1: manager may filter by a selected cashier
			if (SharedPreferencesUtils.getUserType(getActivity()) == 2) {
				requestParams.addQueryParameter("cashierId",
						SharedPreferencesUtils.getUserId(getActivity()));
			} else if (SharedPreferencesUtils.getUserType(getActivity()) == 1
					&& StringUtils.isNotEmpty(cashierId)) {
				requestParams.addQueryParameter("cashierId", cashierId);
			}

			requestParams.addQueryParameter("pNo", pNo);
			// Ten orders per page.
			requestParams.addQueryParameter("pSize", 10);
			HttpUtil.instance().doGet(requestInfo, requestParams,
					new JsonParse(BillDayRSP.class),
					new CodeRequestListenerIml<BillDayRSP>(this) {
						@Override
						public void onCodeSucceed(ResponseInfo<BillDayRSP> responseInfo) {
							super.onCodeSucceed(responseInfo);
							
							// The totals are redrawn after both refreshes and load-mores.
							Double orderTotalPriceTotal = responseInfo.getEntity().data.orderTotalPriceTotal;
							Double onLinePayTotal = responseInfo.getEntity().data.onLinePayTotal;
							Double cashPayTotal = responseInfo.getEntity().data.cashPayTotal;
							Double posPayTotal = responseInfo.getEntity().data.posPayTotal;
							tv_total.setText(BigDecimalUtils.roun_half_up(2, orderTotalPriceTotal)+ "");
							tv_online.setText(BigDecimalUtils.roun_half_up(2, onLinePayTotal)+ "");
							tv_cash.setText(BigDecimalUtils.roun_half_up(2, cashPayTotal)+ "");
							tv_pos.setText(BigDecimalUtils.roun_half_up(2, posPayTotal)+ "");
							List<BillDayBean2> lst = responseInfo.getEntity().data.lst;
							// On refresh the list is replaced; the empty view shows only for a
							// non-null empty list, so a null list hides it.
							if(code == onRefresh){
								BillDayFragment.this.pNo = 1;
								if (lst != null && lst.size() == 0) {
									emptyView.setVisibility(View.VISIBLE);
								} else {
									emptyView.setVisibility(View.GONE);
								}
								
								adapter.setBeanList(lst);
								adapter.notifyDataSetChanged();
								pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
								
							} else if (code == onLoadMore) {
								pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
								if (lst != null) {
									adapter.getBeanList().addAll(lst);
									adapter.notifyDataSetChanged();
								}
							}
							
							// Example: after a refresh pNo becomes 1 + 1 = 2; a following
							// load-more asks for page 2 and leaves pNo at 3.
							BillDayFragment.this.pNo += 1;
						}

						@Override
						public void onCodeError(ResponseInfo<BillDayRSP> responseInfo,
								String message, Integer errorCode) {
							super.onCodeError(responseInfo, message, errorCode);
							// Either finish call stops the spinner of whichever pull mode started
							// this request.
							if (pullToRefreshLayout != null) {
								if (code == onRefresh) {
									pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
								} else {
									pullToRefreshLayout
										.loadmoreFinish(PullToRefreshLayout.FAIL);
								}
							}
						}
					}, this);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Attaching to a host that does not implement the listener throws at once.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDestroyView() {
		// Lets the pull layout release its own resources before the fragment view is torn down.
		if (pullToRefreshLayout != null) {
			pullToRefreshLayout.onDestroy();
		}

		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_time_pre:
			onPre();
			break;
		case R.id.iv_time_next:
			onNext();
			break;
		}
	}

	private void getText_current_date() {
		gb_current_date = DateFormat.format("yyyy年MM月dd日", calendar).toString();
		us_current_date = DateFormat.format("yyyy-MM-dd", calendar).toString();
	}

	/**
	 * Stepping back always leaves a later day to return to, so the next arrow is activated.
	 */
	private void onPre() {
		index--;
		if (!iv_time_next.isActivated()) {
			iv_time_next.setActivated(true);
		}
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		setDateTime();
		initData();
	}

	/**
	 * Example: at the starting day index is 0, so a press makes it 1, resets it to 0 and returns
	 * without moving. After one onPre index is -1, so a press makes it 0, deactivates the arrow
	 * and moves forward one day.
	 */
	private void onNext(){
		index++;
		if (index > 0) {
			index = 0;
			return;
		}else if(index == 0){
			iv_time_next.setActivated(false);
		}
		
		calendar.add(Calendar.DAY_OF_MONTH,1);
		setDateTime();
		initData();
	}

	private void setDateTime() {
		getText_current_date();
		tv_date_time.setText(gb_current_date);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the order detail screen, passing the tapped row's orderId as the "orderId" extra.
		String orderId = adapter.getItem(position).getOrderId();
		Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
		intent.putExtra("orderId", orderId);
		startActivity(intent);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		getOrderList(onRefresh, 1);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Requests the page stored by the previous successful response.
			getOrderList(onLoadMore, pNo);
	}

}
