/*
 * Two-level goods category picker. On creation it requests the shop's top-level categories under
 * parent 0, puts a "全部分类" entry in front, and clicks that row itself. Clicking a parent row loads
 * its subcategories with another request, again putting "全部" in front; a parent with no
 * subcategories is reported straight away. Clicking a child row reports either the parent's id or
 * the child's own id, with a name, to OnCategory. pCategoryName and pCategoryId hold the last
 * clicked parent and are read by later child clicks and subcategory replies, while count keeps the
 * first automatic click from reporting.
 */
package com.caltefen.ydgjapp.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.fragment.BaseFragment;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.CategoryBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.view.layout.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	
	private View view;
	private ListView lv_category,lv_subCategory;
	private CategoryAdapter adapter_category,adapter_subCategory;
	private LinearLayout ll_bottom;
	private OnCategory onCategory;
	/**
	 * Name and id of the most recently clicked parent row; empty and 0 before any click.
	 */
	private String pCategoryName = "";
	private int pCategoryId = 0;
	/**
	 * Zero until the first click on position 0, so the automatic click after loading only sets it
	 * to 1; after that, clicking "全部分类" reports it.
	 */
	private int count;
	
	public OnCategory getOnCategory() {
		return onCategory;
	}

	public void setOnCategory(OnCategory onCategory) {
		this.onCategory = onCategory;
	}

	public static GoodsCategoryFragment newInstance(){
		GoodsCategoryFragment f = new GoodsCategoryFragment();
		Bundle bundle = new Bundle();
		f.setArguments(bundle);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.fragment_car_category, null);
		findView();
		initView();
		initData();
		return view;
	}

	@Override
	public void findView() {
		lv_category = (ListView) view.findViewById(R.id.category);
		lv_subCategory = (ListView) view.findViewById(R.id.sub_category);
		ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
		adapter_category = new CategoryAdapter(getActivity());
		adapter_subCategory = new CategoryAdapter(getActivity(),1);
		lv_category.setAdapter(adapter_category);
		lv_subCategory.setAdapter(adapter_subCategory);
	}

	@Override
	public void initView() {
		lv_category.setOnItemClickListener(this);
		lv_subCategory.setOnItemClickListener(this);
		ll_bottom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hiding, not removing, keeps both lists and their selections for the next time
				// the panel is shown.
				getFragmentManager().beginTransaction().hide(GoodsCategoryFragment.this).commit();
				MyImageView iv_category = (MyImageView) getActivity().findViewById(R.id.iv_category_arrow);
				if (iv_category.isShow()) {
					iv_category.startAni1();
				}else {
					iv_category.startAni();
				}
			}
		});
	}
	
	@Override
	public void initData() {
		getGoodsCategory(0, true);
	}
	
	/**
	 * Fetches page 1 with up to 100 categories for the current shop under the given parent, so any
	 * children beyond 100 are not listed; isParentCatgory decides which list receives the result.
	 */
	private void getGoodsCategory(final int parentCategoryId, final boolean isParentCatgory) {
		RequestInfo Info = new RequestInfo(getActivity(), APIListConfig
				.getCurrent().PCG6(getActivity()));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(getActivity()));
		params.addQueryParameter("parentCategoryId", parentCategoryId);
		params.addQueryParameter("pNo", 1);
		params.addQueryParameter("pSize", 100);
		HttpUtil
				.instance()
				.doGet(Info,
						params,
						new JsonParse(
								new TypeToken<BaseListRSP<CategoryBean>>() {
								}
										.getType()),
						new CodeRequestListenerIml<BaseListRSP<CategoryBean>>(
								this) {

							@Override
							public void onCodeSucceed(
									ResponseInfo<BaseListRSP<CategoryBean>> responseInfo) {
								super.onCodeSucceed(responseInfo);
								if (isParentCatgory) {//父分类商品
									CategoryBean bean = new CategoryBean();
									bean.setCategoryName("全部分类");
									// The prepended entry gets only a name, so position 0 of the
									// parent list always means all categories.
									responseInfo.getEntity().getData().getLst().add(0, bean);
									adapter_category.setBeanList(responseInfo.getEntity().getData().getLst());
									adapter_category.notifyDataSetChanged();
									// This click runs onItemClick for position 0, which fills the
									// child list with a single local "全部" entry without sending a
									// request.
									lv_category.performItemClick(lv_category, 0, 0);
								}else {//子分类商品
									CategoryBean bean = new CategoryBean();
									bean.setCategoryName("全部");
									responseInfo.getEntity().getData().getLst().add(0, bean);
									adapter_subCategory.setBeanList(responseInfo.getEntity().getData().getLst());
									adapter_subCategory.notifyDataSetChanged();
									// A size of 1 or less means only the prepended "全部" is
									// present, so the parent's own id and name are reported
									// without waiting for a child click.
									if (adapter_subCategory.getBeanList().size() <=1 ) {//如果没有子分类，直接切换
										if (onCategory != null) {
											onCategory.onCategory(parentCategoryId, pCategoryName);
										}
									}
								}
							}
						}, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == lv_category) {
			adapter_category.setSelected(position);
			// Stored before any request so the subcategory reply and later child clicks use this
			// parent.
			pCategoryName = adapter_category.getItem(position).getCategoryName();
			pCategoryId = adapter_category.getItem(position).getGoodsCategoryId();
			// Position 0 is the prepended "全部分类" row, so the child list is filled locally instead
			// of being requested.
			if (position == 0) {
				List<CategoryBean> beans = new ArrayList<CategoryBean>();
				CategoryBean bean = new CategoryBean();
				bean.setCategoryName("全部");
				beans.add(bean);
				adapter_subCategory.setBeanList(beans);
				adapter_subCategory.notifyDataSetChanged();
				if (count == 1) {
					if (pCategoryName.equals("全部分类") && onCategory !=null) {
						onCategory.onCategory(pCategoryId,"全部分类");
					}
				}
				count = 1;
			}else {
				getGoodsCategory(pCategoryId,false);
			}
		}else {
			adapter_subCategory.setSelected(position);
			String subName = adapter_subCategory.getItem(position).getCategoryName();
			// Under "全部分类" the child list holds only "全部", and that choice is reported with the id
			// read from the prepended parent entry.
			if (pCategoryName.equals("全部分类")) {
				if (subName.equals("全部") && onCategory !=null) {
					onCategory.onCategory(pCategoryId, subName);
				}
			}else {
				// "全部" reports the parent's id so the whole parent is selected; any other row
				// reports its own category id.
				if (subName.equals("全部")) {
					if (onCategory != null) {
						onCategory.onCategory(pCategoryId, subName);
					}
				}else {
					if (onCategory != null) {
						onCategory.onCategory(adapter_subCategory.getItem(position).getGoodsCategoryId(), subName);
					}
				}
			}
		}
	}
	
	/**
	 * Receives a category id and display name, either from a row click or from a subcategory reply
	 * that has no children.
	 */
	public interface OnCategory{
		public void onCategory(int id,String name);
	}
}
