/*
 * Shows a shop's goods in a pull-to-refresh list that can be filtered by category, goods type,
 * shelf status and search text, and opens the detail or release screens from it. Each filter panel
 * is a fragment added into R.id.content the first time it is needed. A panel's callback stores the
 * choice in a field, closes the panels, turns the arrow back and reloads page 1. GoodsList and
 * GoodsList1 build the same paged GET from those shared fields and either replace or append to
 * lst, while page holds the next page to ask for. showTab records whether a panel is open so Back
 * can close it first.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.zalvator.base.util.Logg;
import com.umeng.socialize.UMShareAPI;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.GoodsListAdapter;
import com.caltefen.ydgjapp.bean.GoodsBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.goods.GoodsBigTypeFragment;
import com.caltefen.ydgjapp.goods.GoodsCategoryFragment;
import com.caltefen.ydgjapp.goods.GoodsShelfStatusFragment;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.view.layout.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsManagerActivity extends BaseKitKatActivity implements View.OnClickListener,GoodsCategoryFragment.OnCategory,GoodsBigTypeFragment.OnSelecter,GoodsShelfStatusFragment.OnSelectStatus,AdapterView.OnItemClickListener{
	private PullableListView goods_list_listview;
	/**
	 * Next page number to request: reset to 1 on a reload and set to requestPage + 1 after each
	 * response whose list is non-null.
	 */
	private int page = 1;
	/**
	 * Handed to the adapter in findView; the code only changes it in place (clear/addAll) and then
	 * calls notifyDataSetChanged, and onItemClick reads rows from it by position.
	 */
	public List<GoodsBean> lst = new ArrayList<GoodsBean>();
	/**
	 * Any value other than 0 or 1 means "all" and sends goodsStatus "99"; the starting value 10
	 * falls in that case.
	 */
	private int shelfStatus = 10;
	/**
	 * 0 means no goodsCategoryId parameter is sent.
	 */
	private int categoryId = 0;
	/**
	 * Starts at 0; only 1000 or 2000 are sent as goodsType, so anything else lists every type.
	 */
	private int goodsType ;
	private LinearLayout ll_category,ll_type,ll_shelf_status;
	private MyImageView iv_category_arrow,iv_type_arrow,iv_shelf_status_arrow;
	private TextView tv_goods_status,tv_goods_big_type,tv_notice,tv_goods_category;
	private FragmentManager manager;
	private GoodsCategoryFragment goodscategoryfragment;
	private GoodsBigTypeFragment goodsbigtypefragment;
	private GoodsShelfStatusFragment goodsshelfstatusfragment;
	/**
	 * True while a filter panel was last shown by selectTab; hideFragments and the hide branches
	 * clear it, and onKeyUp reads it.
	 */
	private boolean showTab = false;
	private ImageView iv_search;
	private EditText search;
	private ImageButton search_delete;
	private PullToRefreshLayout ptrl;
	private GoodsListAdapter adapter;
	private ImageView imageView,iv_release;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_manager);
		// Must be set before any selectTab or hideFragments call, since both begin transactions on
		// it.
		manager = getSupportFragmentManager();
		findView();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
			// Reloads from page 1 each time the screen comes to the front, so edits made in the
			// detail or release screens show up on return.
			GoodsList(0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to UMShareAPI so its share flows receive their callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		Logg.i(this.getClass().getSimpleName(), "data="+data);
	}

	@Override
	public void findView() {
		imageView = (ImageView) findViewById(R.id.imageView);
		iv_release = (ImageView) findViewById(R.id.iv_release);
		search = (EditText)findViewById(R.id.search);
		search_delete = (ImageButton)findViewById(R.id.search_delete);
		ll_type = (LinearLayout)findViewById(R.id.ll_type);
		ll_category = (LinearLayout)findViewById(R.id.ll_category);
		ll_shelf_status = (LinearLayout)findViewById(R.id.ll_shelf_status);
		iv_type_arrow = (MyImageView)findViewById(R.id.iv_type_arrow);
		iv_category_arrow = (MyImageView)findViewById(R.id.iv_category_arrow);
		iv_shelf_status_arrow = (MyImageView)findViewById(R.id.iv_shelf_status_arrow);
		tv_goods_status = (TextView)findViewById(R.id.tv_goods_status);
		tv_goods_big_type = (TextView)findViewById(R.id.tv_goods_big_type);
		tv_notice = (TextView)findViewById(R.id.tv_notice);
		tv_goods_category = (TextView)findViewById(R.id.tv_goods_category);
		iv_search = (ImageView)findViewById(R.id.iv_search);
		ptrl = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		goods_list_listview = (PullableListView) findViewById(R.id.goods_list_listview);
		ptrl.setOnRefreshListener(new MyListViewListener());
		adapter = new GoodsListAdapter(GoodsManagerActivity.this, lst, GoodsManagerActivity.this);
		goods_list_listview.setAdapter(adapter);
	}
	
	
	@Override
	public void onSelecter(int orderBy) {
		// 1000 is labelled 商品 and 2000 服务; any other value shows 全部, and GoodsList then leaves
		// goodsType out of the request.
		goodsType = orderBy;
		if (orderBy == 1000) {
			tv_goods_big_type.setText("商品");
		}else if (orderBy == 2000) {
			tv_goods_big_type.setText("服务");
		}else {
			tv_goods_big_type.setText("全部");
		}
		// Order after every selection: close the panels, rotate the arrow from 180 back to 0
		// degrees, then reload from page 1 with the new filter.
		hideFragments();
		startAni1(iv_type_arrow);
		GoodsList(0);
	}
	
	@Override
	public void onSelectStatus(int orderBy) {
		// 0 is labelled 已下架 and 1 已上架; any other value becomes 全部 and is sent as "99".
		shelfStatus = orderBy;
		if (orderBy == 0) {
			tv_goods_status.setText("已下架");
		}else if (orderBy == 1) {
			tv_goods_status.setText("已上架");
		}else {
			tv_goods_status.setText("全部");
		}
		hideFragments();
		startAni1(iv_shelf_status_arrow);
		GoodsList(0);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(GoodsManagerActivity.this,GoodsDetailActivity.class);
		// Passes the clicked row's goodsId and goodsStatus to the detail screen.
		intent.putExtra("goodsId", lst.get(position).getGoodsId());
		intent.putExtra("goodsStatus", lst.get(position).getGoodsStatus());
		startActivity(intent);
	}
	
	@Override
	public void onCategory(int columnId, String subName) {
		// The category's display name becomes the tab label.
		categoryId = columnId;
		tv_goods_category.setText(subName);
		hideFragments();
		startAni1(iv_category_arrow);
		GoodsList(0);
	}

	/**
	 * 商品列表
	 */
	public void GoodsList(final int status) {
		// status 0 reloads from page 1 and replaces the list; status 1 asks for the current page
		// and appends to the list.
		if (status == 0) {page = 1;}
		// The empty-list notice is hidden while loading and shown again only when a reload's first
		// page comes back empty.
		tv_notice.setVisibility(View.GONE);
		RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().goodsList(GoodsManagerActivity.this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
		if (shelfStatus == 0 || shelfStatus == 1) {
			params.addQueryParameter("goodsStatus",shelfStatus);
		}else {
			params.addQueryParameter("goodsStatus", "99");
		}
		// Trimmed search text; blank or whitespace-only text adds no goodsName.
		if (StringUtils.isNotEmpty(search.getText().toString().trim())) {
			params.addQueryParameter("goodsName", search.getText().toString().trim());
		}
		if (goodsType == 1000 || goodsType == 2000) {
			params.addQueryParameter("goodsType", goodsType);
		}
		if (categoryId != 0) {
			params.addQueryParameter("goodsCategoryId", categoryId);
		}
		// Ten items per page, numbered from 1.
		params.addQueryParameter("pNo", page);
		params.addQueryParameter("pSize", 10);
		// Snapshot of the page sent, so the callback can tell whether a newer request has moved
		// page in the meantime.
		final int requestPage = page;
		HttpUtil.instance().doGet(info, params, new JsonParse(new TypeToken<BaseListRSP<GoodsBean>>() {}.getType()),
				new CodeRequestListenerIml<BaseListRSP<GoodsBean>>(GoodsManagerActivity.this) {
					@Override
					public void onCodeSucceed(ResponseInfo<BaseListRSP<GoodsBean>> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// A load-more response is dropped if page changed after it was sent.
						// Example: load-more goes out with page 3, then a pull refresh resets page
						// to 1; when page 3 arrives, 3 != 1, so it is ignored. Reload responses
						// are never dropped here.
						if (status == 1 && requestPage != page) {
							return;
						}
						// A null list leaves lst and page unchanged, so the next load-more asks
						// for the same page again.
						if (responseInfo.getEntity().getData().getLst() != null) {
							if (status == 0) {
								lst.clear();
								lst.addAll(responseInfo.getEntity().getData().getLst());
								// The notice is only decided while page is still 1, before this
								// response advances it.
								if (page == 1) {
									if (responseInfo.getEntity().getData().getLst().size() == 0) {
										tv_notice.setVisibility(View.VISIBLE);
									}else {
										tv_notice.setVisibility(View.GONE);
									}
								}
							}else if(status == 1){
								lst.addAll(responseInfo.getEntity().getData().getLst());
							}
							adapter.notifyDataSetChanged();
							// For example, page 2 succeeds and page becomes 3. An empty page
							// advances it as well.
							page = requestPage + 1;
						}
					}
		}, GoodsManagerActivity.this);
	}

	/**
	 * Builds the same request as GoodsList and is used for searches from the keyboard and the
	 * search icon. The only difference is that it sets the notice text to the "no matching goods"
	 * message before showing it. GoodsList never resets that text, so it stays for later reloads.
	 */
	public void GoodsList1(final int status) {
		if (status == 0) {page = 1;}
		tv_notice.setVisibility(View.GONE);
		RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().goodsList(GoodsManagerActivity.this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
		if (shelfStatus == 0 || shelfStatus == 1) {
			params.addQueryParameter("goodsStatus",shelfStatus);
		}else {
			params.addQueryParameter("goodsStatus", "99");
		}
		if (StringUtils.isNotEmpty(search.getText().toString().trim())) {
			params.addQueryParameter("goodsName", search.getText().toString().trim());
		}
		if (goodsType == 1000 || goodsType == 2000) {
			params.addQueryParameter("goodsType", goodsType);
		}
		if (categoryId != 0) {
			params.addQueryParameter("goodsCategoryId", categoryId);
		}
		params.addQueryParameter("pNo", page);
		params.addQueryParameter("pSize", 10);
		final int requestPage = page;
		HttpUtil.instance().doGet(info, params, new JsonParse(new TypeToken<BaseListRSP<GoodsBean>>() {}.getType()),
				new CodeRequestListenerIml<BaseListRSP<GoodsBean>>(GoodsManagerActivity.this) {
					@Override
					public void onCodeSucceed(ResponseInfo<BaseListRSP<GoodsBean>> responseInfo) {
						super.onCodeSucceed(responseInfo);
						if (status == 1 && requestPage != page) {
							return;
						}
						if (responseInfo.getEntity().getData().getLst() != null) {
							if (status == 0) {
								lst.clear();
								lst.addAll(responseInfo.getEntity().getData().getLst());
								if (page == 1) {
									if (responseInfo.getEntity().getData().getLst().size() == 0) {
										tv_notice.setText("sorry,未搜索到匹配的商品");
										tv_notice.setVisibility(View.VISIBLE);
									}else {
										tv_notice.setVisibility(View.GONE);
									}
								}
							}else if(status == 1){
								lst.addAll(responseInfo.getEntity().getData().getLst());
							}
							adapter.notifyDataSetChanged();
							page = requestPage + 1;
						}
					}
		}, GoodsManagerActivity.this);
	}
	
	@Override
	public void initView() {
		// Listeners for the back image, release button, the three filter tabs, search icon and
		// list rows.
		imageView.setOnClickListener(this);
		iv_release.setOnClickListener(this);
		ll_type.setOnClickListener(this);
		ll_category.setOnClickListener(this);
		ll_shelf_status.setOnClickListener(this);
		imageView.setOnClickListener(this);
		iv_search.setOnClickListener(this);
		goods_list_listview.setOnItemClickListener(this);
		// The keyboard's search action runs a search reload. Returning true consumes every editor
		// action, not only search.
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {//当点击搜索按钮时
					GoodsList1(0);  
				}
				return true;
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView:
			// The image with id imageView closes the screen.
			finish();
			break;
		case R.id.iv_search:
			// Closes any open panel before searching so results are not hidden behind it.
			hideFragments();
			GoodsList1(0);
			break;
		case R.id.iv_release:
			Intent intent = new Intent(GoodsManagerActivity.this,ReleaseGoodsActivity.class);
			// Opens the release screen with operate set to 2.
			intent.putExtra("operate", 2);
			startActivity(intent);
			break;
		case R.id.ll_type:
			// Clears the other two arrows' animations, and the tapped arrow's isShow state picks
			// which of its two animations runs.
			iv_category_arrow.clearAnimation();
			iv_shelf_status_arrow.clearAnimation();
			if (iv_type_arrow.isShow()) {
				iv_type_arrow.startAni1();
			}else {
				iv_type_arrow.startAni();
			}
			// selectTab index: 0 is category, 1 is goods type, 2 is shelf status.
			selectTab(1);
			break;
		case R.id.ll_category:
			iv_type_arrow.clearAnimation();
			iv_shelf_status_arrow.clearAnimation();
			if (iv_category_arrow.isShow()) {
				iv_category_arrow.startAni1();
			}else {
				iv_category_arrow.startAni();
			}
			selectTab(0);
			break;
			
		case R.id.ll_shelf_status:
			iv_type_arrow.clearAnimation();
			iv_category_arrow.clearAnimation();
			if (iv_shelf_status_arrow.isShow()) {
				iv_shelf_status_arrow.startAni1();
			}else {
				iv_shelf_status_arrow.startAni();
			}
			selectTab(2);
			break;
		default:
			break;
		}
	}
	
	private void startAni1(View v){
		// Rotates from 180 to 0 degrees around the view's centre in 100 ms. setFillAfter keeps the
		// final angle, so the arrow stays turned back after the selection.
		RotateAnimation animation = new RotateAnimation(180, 00,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100);
		animation.setRepeatCount(0);//动画的重复次数  
		animation.setFillAfter(true);//设置为true，动画转化结束后被应用
		v.startAnimation(animation);
	}
	
	/**
	 * The first call for an index creates the fragment, registers this activity as its listener
	 * and adds it. Later calls hide it if visible, or otherwise close the other panels and show
	 * it, so a second tap on the same tab closes its panel.
	 */
	private void selectTab(int postion) {
		FragmentTransaction ft = manager.beginTransaction();
		switch (postion) {
		case 0:
			if (goodscategoryfragment == null) {
				goodscategoryfragment = GoodsCategoryFragment.newInstance();
				// hideFragments commits its own transaction to close the other panels before this
				// ft is committed.
				hideFragments();
				goodscategoryfragment.setOnCategory(this);
				showTab = true;
				ft.add(R.id.content, goodscategoryfragment, "GoodsCategoryFragment");
			} else {
				if (goodscategoryfragment.isVisible()) {
					showTab = false;
					ft.hide(goodscategoryfragment);
				} else {
					hideFragments();
					showTab = true;
					ft.show(goodscategoryfragment);
				}
			}
			ft.commit();
			break;
		case 1:
			if (goodsbigtypefragment == null) {
				goodsbigtypefragment = GoodsBigTypeFragment.newInstance("");
				hideFragments();
				goodsbigtypefragment.setOnSelecter(this);
				showTab = true;
				ft.add(R.id.content, goodsbigtypefragment, "GoodsbigTypeFragment");
			} else {
				if (goodsbigtypefragment.isVisible()) {
					showTab = false;
					ft.hide(goodsbigtypefragment);
				} else {
					hideFragments();
					showTab = true;
					ft.show(goodsbigtypefragment);
				}
			}
			ft.commit();
			break;
		case 2:
			if (goodsshelfstatusfragment == null) {
				goodsshelfstatusfragment = GoodsShelfStatusFragment.newInstance("");
				hideFragments();
				goodsshelfstatusfragment.setOnSelecter(this);
				showTab = true;
				ft.add(R.id.content, goodsshelfstatusfragment, "GoodsShelfStatusFragment");
			} else {
				if (goodsshelfstatusfragment.isVisible()) {
					showTab = false;
					ft.hide(goodsshelfstatusfragment);
				} else {
					hideFragments();
					showTab = true;
					ft.show(goodsshelfstatusfragment);
				}
			}
			ft.commit();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets showTab to false and hides every panel that is visible in one transaction. Panels never
	 * created are skipped.
	 */
	private void hideFragments() {
		showTab = false;
		FragmentTransaction ft = manager.beginTransaction();
		if (ft != null) {
			if (goodscategoryfragment != null && goodscategoryfragment.isVisible()) {
				ft.hide(goodscategoryfragment);
			}
			if (goodsbigtypefragment != null && goodsbigtypefragment.isVisible()) {
				ft.hide(goodsbigtypefragment);
			}
			if (goodsshelfstatusfragment != null && goodsshelfstatusfragment.isVisible()) {
				ft.hide(goodsshelfstatusfragment);
			}
			ft.commit();
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back with a panel open only closes the panel and consumes the key. Otherwise the default
		// handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && showTab) {
			hideFragments();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	
	/**
	 * A pull down reloads page 1 and broadcasts an order-count update. A pull up loads the next
	 * page. Both report success to the layout right after sending the request, so the indicator
	 * stops before the data arrives.
	 */
	class MyListViewListener implements PullToRefreshLayout.OnRefreshListener{

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			GoodsList(0);
			// Broadcast action "com.caltefen.ydgjapp.updata_order_count", sent on every pull
			// refresh.
			sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			 GoodsList(1);
			pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
		
	}
}
