/*
 * Shows one product or service fetched from the server and offers delete, stock movement, edit and
 * stock history from it. onCreate binds views, then initView reads goodsId and goodsStatus from
 * the launching intent and sets up the picture grid, then getGoodsDetail requests the record,
 * fills the labels and keeps the result in bean. Taps land in click: delete confirms and sends a
 * delete request, and the stock button opens a small popup whose two entries open a quantity
 * dialog that posts a storage record. Edit hands over to the editor. A successful delete or
 * storage post, and any jump to the editor, finish this screen.
 */
package com.caltefen.ydgjapp.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.DensityUtil;
import com.caltefen.jar.utils.MathUtils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.GridViewAdapter1;
import com.caltefen.ydgjapp.bean.GoodsBean;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.bean.PictureBean;
import com.caltefen.ydgjapp.bean.PutInGoodsBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.jsonentity.GodownEntity;
import com.caltefen.ydgjapp.method.GoodsInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.EditGoodsRsp;
import com.caltefen.ydgjapp.utils.DateUtils;
import com.caltefen.ydgjapp.utils.WindowUtils;
import com.caltefen.ydgjapp.view.dialog.CustomTwoInput_1Dialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseKitKatActivity {
    /**
     * User type that makes a storage record carry the signed-in user's id and mobile as operator;
     * any other type records operator id 0 under the shopkeeper name.
     */
    public static final int TYPE_CASHIER = 2;
    @InjectView(R.id.tv_goods_type)
    TextView tv_goods_type;
    @InjectView(R.id.tv_shop_type)
    TextView tv_shop_type;
    @InjectView(R.id.tv_goods_code)
    TextView tv_goods_code;
    @InjectView(R.id.tv_goods_name)
    TextView  tv_goods_name;
    @InjectView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @InjectView(R.id.tv_danwei)
    TextView tv_danwei;
    @InjectView(R.id.tv_guige)
    TextView tv_guige;
    @InjectView(R.id.tv_iszhekou)
    TextView tv_iszhekou;
    @InjectView(R.id.tv_service_type)
    TextView tv_service_type;
    @InjectView(R.id.noScrollgridview)
    GridView  noScrollgridview;
    @InjectView(R.id.bt_delete)
    Button bt_delete;
    @InjectView(R.id.bt_kucun)
    Button bt_kucun;
    @InjectView(R.id.bt_edit)
    Button bt_edit;
    @InjectView(R.id.tv_kucun_warn)
    TextView tv_kucun_warn;
    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.tv_inventory_water)
    TextView tv_inventory_water;
    @InjectView(R.id.tv_goods_status)
    TextView tv_goods_status;
    @InjectView(R.id.tv_goodsdesc_value)
    TextView tv_goodsdesc_value;
    /**
     * Copied from the loaded detail so jumpGoodsEdit can forward it; stays 0 until the detail
     * arrives.
     */
    private int goodsSettleFlag1;
    private GridViewAdapter1 adapter;
    /**
     * Backing list shared with adapter; initView puts one empty PictureBean in it, and addList
     * inserts pictures in front so that entry stays last.
     */
    private List<PictureBean> pictureBeanslist = new ArrayList<>();
    /**
     * Category of the loaded record, forwarded to the editor; 0 before the detail loads.
     */
    private int goodsCategoryId;
    /**
     * Null until the detail request succeeds; JumpToGodownEntry does nothing while it is null, and
     * the stock dialog reads name, stock total, price and unit name from it.
     */
    private GoodsBean bean;
    private String filePath = "";

    private final int ADD_PICTURE_CODE = 1002;

    /**
     * Both come from the launching intent in initView; goodsStatus defaults to -1, for which no
     * status text is set because only 0 and 1 are shown.
     */
    private  int goodsId,goodsStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be injected before initView touches the grid, and initView
        // must read goodsId from the intent before getGoodsDetail uses it, else the request would
        // go out with the field's default 0.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.inject(this);
        findView();
        initView();
        getGoodsDetail(goodsId);
    }


    /**
     * Fetches one record by id with queryType 0 through the G1 endpoint; onCodeSucceed copies the
     * returned record into bean and the labels.
     */
    private void getGoodsDetail(int goodsId) {
        RequestInfo info = new RequestInfo(GoodsDetailActivity.this,
                APIListConfig.getCurrent().G1(GoodsDetailActivity.this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("goodsId", goodsId);
        params.addQueryParameter("queryType", 0);
        HttpUtil.instance().doGet(info, params, new JsonParse(EditGoodsRsp.class),
                new CodeRequestListenerIml<EditGoodsRsp>(GoodsDetailActivity.this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<EditGoodsRsp> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        bean = responseInfo.getEntity().getData();
                        // 1000 shows the goods label and reveals the stock button and history
                        // link; 2000 shows the service label and hides both; any other value
                        // leaves them as the layout set them.
                        int editGoodsType = bean.getGoodsType();
                        if (editGoodsType == 1000){
                            tv_goods_type.setText("商品");
                            bt_kucun.setVisibility(View.VISIBLE);
                            tv_inventory_water.setVisibility(View.VISIBLE);
                        }else if (editGoodsType == 2000){
                            tv_goods_type.setText("服务");
                            bt_kucun.setVisibility(View.GONE);
                            tv_inventory_water.setVisibility(View.GONE);
                        }
                        goodsCategoryId = bean.getGoodsCategoryId();
                        tv_shop_type.setText(bean.getGoodsCategoryName());
                        tv_goods_code.setText(bean.getGoodsNo());
                        tv_goods_name.setText(bean.getGoodsName());
                        // Concatenating with an empty string turns the value into text; passing an
                        // int directly would select setText's resource-id overload.
                        tv_goods_price.setText(""+bean.getStandardPrice());
                        tv_danwei.setText(bean.getUnit());
                        tv_guige.setText(bean.getSpecsDesc());
                        tv_goodsdesc_value.setText(bean.getGoodsDetailDesc());
                        tv_kucun_warn.setText(""+bean.getAlarmNumberMin());
                        goodsSettleFlag1 = bean.getGoodsSettleFlag();
                        // Only flags 1 and 0 set text, and any other value keeps the layout's
                        // text; the same holds for server modes 1 to 3 below.
                        if (bean.getGoodsSettleFlag() == 1) {
                            tv_iszhekou.setText("是");
                        } else if (bean.getGoodsSettleFlag() == 0) {
                            tv_iszhekou.setText("否");
                        }
                        if (bean.getGoodsServerMode() == 1) {
                            tv_service_type.setText("上门");
                        } else if (bean.getGoodsServerMode() == 2) {
                            tv_service_type.setText("到店");
                        } else if (bean.getGoodsServerMode() == 3) {
                            tv_service_type.setText("上门+到店");
                        }
                        // Status comes from the intent field, not from the response.
                        if (goodsStatus == 0) {
                            tv_goods_status.setText("否");
                        } else if (goodsStatus == 1) {
                            tv_goods_status.setText("是");

                        }
                        /*初始化GridView*/

                        addList(bean.getAttachementIds(), bean.getGoodsGroupLogoUrls());
                        // Setting the adapter again after addList makes the grid redraw from the
                        // list, which now holds pictures ahead of the trailing empty entry.
                        noScrollgridview.setAdapter(adapter);
                    }
                }, GoodsDetailActivity.this);
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        goodsId = getIntent().getIntExtra("goodsId", 0);
        goodsStatus = getIntent().getIntExtra("goodsStatus", -1);
        // Returning true for ACTION_MOVE consumes drags so the grid does not scroll on its own;
        // taps still pass through because other actions return false.
        noScrollgridview.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截滑动事件(ACTION_MOVE)
                return MotionEvent.ACTION_MOVE == event.getAction();
            }
        });
        /*适配GridView*/
        adapter = new GridViewAdapter1(GoodsDetailActivity.this, pictureBeanslist);
        // Added after the adapter is built but before it is attached, so the first layout already
        // sees one entry; addList later relies on it being last.
        pictureBeanslist.add(new PictureBean());
        noScrollgridview.setAdapter(adapter);
        /*给GridView设立点击事件*/
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    if (position != pictureBeanslist.size() - 1
                            && pictureBeanslist.get(position).getFileUrl() == null) {
                    }
                }
        });

    }

    @OnClick({R.id.back,R.id.tv_inventory_water, R.id.bt_delete, R.id.bt_kucun, R.id.bt_edit})
    public void click(View v) {
        // Every tappable view reaches this method through the injector's listeners, and the switch
        // picks the action by view id.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_inventory_water:
                Intent waterintent = new Intent(GoodsDetailActivity.this, SingleInventoryWaterActivity.class);
                waterintent.putExtra("goodsId", goodsId);
                startActivity(waterintent);
                break;
            // Delete asks first; only the confirm button's listener calls deleteGoods, with
            // operate 2.
            case R.id.bt_delete:
                CustomDialog.Builder dialog = new CustomDialog.Builder(GoodsDetailActivity.this,
                        getString(R.string.goods_delete_desc), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteGoods(2, goodsId);
                    }
                }, Gravity.CENTER);
                CustomDialog dialog1 = dialog.create();
                dialog1.show();
                break;
            case R.id.bt_kucun:
                showPopup();
                break;
            case R.id.bt_edit:
                jumpGoodsEdit();
                break;
            default:
                break;
        }
    }

    private void showPopup() {
        View view1 = LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.pop_goods_intentoty, null);
        TextView tv_goods_chuku = (TextView) view1.findViewById(R.id.tv_goods_chuku);
        TextView tv_goods_ruku = (TextView) view1.findViewById(R.id.tv_goods_ruku);
        //        PopupWindow属性
        final PopupWindow popupWindow = new PopupWindow(view1,
                DensityUtil.dip2px(GoodsDetailActivity.this, 100), DensityUtil.dip2px(GoodsDetailActivity.this, 100), false);
        //        点空白处可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // A non-null background together with focusable and outside-touchable lets a tap outside
        // or the back key dismiss the popup, which fires the listener that restores the dim.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        tv_goods_chuku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The first entry passes isOut true and the second false; both close the popup
                // first, which restores window alpha before the dialog opens.
                JumpToGodownEntry(true);
            }
        });
        tv_goods_ruku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                JumpToGodownEntry(false);
            }
        });
        // The popup is dip2px(100) tall, so shifting it up by that plus the button's height puts
        // its bottom at the button's top: with dip2px giving 200 and a button 96 high, y is -296.
        // getMeasuredHeight is filled in by layout, which has run once the button can be tapped.
        int y = -(DensityUtil.dip2px(GoodsDetailActivity.this, 100) + bt_kucun.getMeasuredHeight());
        popupWindow.showAsDropDown(bt_kucun, 0, y);
        // Dims the window to half alpha while the popup shows; the dismiss listener sets it back
        // to 1.
        WindowUtils.setWindowBackgroundAlpha(GoodsDetailActivity.this, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowBackgroundAlpha(GoodsDetailActivity.this, 1f);
            }
        });
    }

    /**
     * Opens a numeric dialog preloaded with the name and stock total; on confirm it builds a
     * one-item storage record from the typed count and remark, posts it, and finishes on success.
     */
    private void JumpToGodownEntry(boolean isOut) {
        if (bean != null) {
            CustomTwoInput_1Dialog.Builder builder = new CustomTwoInput_1Dialog.Builder(GoodsDetailActivity.this,
                    bean.getGoodsName(), "", bean.getStorageTotalNumber(), "",
                    isOut,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both inputs are looked up by id on the dialog passed to the
                            // listener, so the dialog layout must carry dialog_edit and
                            // dialog_remark.
                            EditText et = (EditText) ((Dialog) dialog).findViewById(R.id.dialog_edit);
                            EditText dialog_remark = (EditText) ((Dialog) dialog).findViewById(R.id.dialog_remark);
                            if (bean != null) {
                                List<OpenBillBean> beans = new ArrayList<OpenBillBean>();
                                OpenBillBean openBillBean = new OpenBillBean();
                                openBillBean.setGoodsId(goodsId);
                                openBillBean.setStandardPrice(bean.getStandardPrice());
                                // A blank count skips setOpenBillCount, leaving the bean's
                                // default; text that fails to parse returns before dismissing and
                                // sends nothing.
                                if (StringUtils.isNotEmpty(et.getText().toString().trim())) {
                                    try {
                                        openBillBean.setOpenBillCount(Double.parseDouble(et.getText().toString().trim()));
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                }
                                openBillBean.setGoodsName(bean.getGoodsName());
                                openBillBean.setUnitName(bean.getUnitName());
                                openBillBean.setStorageBillRemark(dialog_remark.getText().toString().trim());
                                beans.add(openBillBean);
                                // formartList rebuilds putingoodsbeans from this one-item list,
                                // and the request below reads that field, so this must run first.
                                formartList(beans);
                                GodownEntity godownentity = new GodownEntity();
                                godownentity.setShopId(SharedPreferencesUtils.getShopId(GoodsDetailActivity.this));
                                if (isOut) {// 出库
                                    godownentity.setStorageType(14);
                                } else {
                                    godownentity.setStorageType(12);
                                }
                                // Total is price times count, e.g. 12.5 × 3 gives 37.5 before
                                // MathUtils.convertDouble; formartList computes the same product
                                // for each item.
                                godownentity
                                        .setTotalPrice(MathUtils.convertDouble(openBillBean.getStandardPrice() * openBillBean.getOpenBillCount()));
                                if (SharedPreferencesUtils.getUserType(GoodsDetailActivity.this) == TYPE_CASHIER) {
                                    godownentity.setOperaterId(SharedPreferencesUtils.getUserId(GoodsDetailActivity.this));
                                    godownentity.setOperaterName(SharedPreferencesUtils.getUserMobile(GoodsDetailActivity.this));
                                } else {
                                    godownentity.setOperaterId(0L);
                                    godownentity.setOperaterName(SharedPreferencesUtils.getShopkeeper(GoodsDetailActivity.this));
                                }
                                godownentity.setStorageTime(DateUtils.formatToday());
                                godownentity.setGoodsList(putingoodsbeans);
                                // On success the server's message is shown in a toast and this
                                // screen finishes.
                                GoodsInterface.operateShopStorage(GoodsDetailActivity.this, godownentity, new CodeRequestListenerIml<BaseRSP>(GoodsDetailActivity.this) {
                                    @Override
                                    public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                                        super.onCodeSucceed(responseInfo);
                                        Toast.makeText(GoodsDetailActivity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });
                            }
                            // Runs whether or not bean was set, but not after the parse-failure
                            // return above.
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            CustomTwoInput_1Dialog dialog;
            // The count field accepts digits and a decimal point, matching the Double.parseDouble
            // on confirm; the soft keyboard opens with the dialog.
            dialog = builder.create().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            dialog.setShowSoftInputOnShow(true);
            dialog.show();
        }
    }

    /**
     * Refilled by formartList on each confirm. It is sent as the goods list of the storage request.
     */
    private List<PutInGoodsBean> putingoodsbeans = new ArrayList<>();

    /**
     * Clears the shared list before filling it, so a second confirm never resends the items of the
     * first; each OpenBillBean becomes one PutInGoodsBean with price and line total passed through
     * MathUtils.convertDouble. The local named bean hides the field bean inside the loop.
     */
    private void formartList(List<OpenBillBean> beans) {
        putingoodsbeans.clear();
        for (int i = 0; i < beans.size(); i++) {
            PutInGoodsBean bean = new PutInGoodsBean();
            OpenBillBean b = beans.get(i);
            bean.setGoodsId(b.getGoodsId());
            bean.setStoragePrice(MathUtils.convertDouble(b.getStandardPrice()));
            bean.setStorageNumber(b.getOpenBillCount());
            bean.setGoodsTotalPrice(MathUtils.convertDouble(b.getStandardPrice() * b.getOpenBillCount()));
            bean.setStorageBillRemark(b.getStorageBillRemark());
            bean.setGoodsName(b.getGoodsName());
            putingoodsbeans.add(bean);
        }
    }

    /**
     * Opens the editor with operate 1, the category and settle flag loaded from the detail, and the shelf status.
     * This screen finishes, so going back from the editor does not return here.
     */
    private void jumpGoodsEdit() {
        Intent intent = new Intent(GoodsDetailActivity.this, ReleaseGoodsActivity.class);
        intent.putExtra("operate", 1);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("goodsSettleFlag", goodsSettleFlag1);
        intent.putExtra("goodsStatus", goodsStatus);
        intent.putExtra("ids", goodsCategoryId);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the shop id, the single goods id as goodsIds and the operate type to the PCG21
     * endpoint; click passes 2. On success the server message is shown in a toast and the screen
     * finishes.
     */
    private void deleteGoods(int operate, int goodsId) {
        RequestInfo info = new RequestInfo(GoodsDetailActivity.this,
                APIListConfig.getCurrent().PCG21(GoodsDetailActivity.this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("goodsIds", goodsId);
        params.addQueryParameter("operateType", operate);
        HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class),
                new CodeRequestListenerIml<BaseRSP>(GoodsDetailActivity.this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        Toast.makeText(GoodsDetailActivity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, GoodsDetailActivity.this);
    }

    //格式:id,id... 与 url,url...
    private void addList(String attachementIds, String carouselUrls) {
        // Pairs the id at each index of the first list with the URL at the same index of the
        // second; returns with nothing added if either string is null or empty.
        try {
            //防止空指针异常
            if (TextUtils.isEmpty(attachementIds) || TextUtils.isEmpty(carouselUrls)) {
                return;
            }
            String[] ids = attachementIds.split(",");
            String[] Urls = carouselUrls.split(",");
            for (int i = 0; i < ids.length; i++) {
                // Each insert goes to index 0, so order is reversed and the empty entry stays
                // last: ids "5,7" with URLs "a,b" give [7/b, 5/a, empty]. A non-numeric id, or
                // fewer URLs than ids, throws, which the catch swallows, keeping the pictures
                // added before it.
                pictureBeanslist.add(0, new PictureBean(Integer.valueOf(ids[i]), Urls[i]));
            }
        } catch (Exception e) {

        }
    }
}
