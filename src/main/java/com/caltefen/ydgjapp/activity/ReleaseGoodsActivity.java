/*
 * Screen for creating or editing one shop item. It fills a form from intent extras and, in edit
 * mode, from a detail request. The user picks category, unit, description, barcode and pictures in
 * child activities, and the collected values are posted to the updateGoods endpoint. The operate
 * extra selects the mode and which buttons and rows are shown. Listeners keep goodsType,
 * goodsServerMode, goodsStatus and the settle flags in step with the widgets, and those fields are
 * read only when a request is built. Child-screen results arrive in onActivityResult, keyed by
 * request code.
 */
package com.caltefen.ydgjapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.GridViewAdapter;
import com.caltefen.ydgjapp.bean.GoodsBean;
import com.caltefen.ydgjapp.bean.PictureBean;
import com.caltefen.ydgjapp.bean.UnitBean;
import com.caltefen.ydgjapp.clipimage.PictureActivityNewActivity;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.BookRsp;
import com.caltefen.ydgjapp.rsp.EditGoodsRsp;
import com.caltefen.ydgjapp.rsp.GoodsEqualsV2Rsp;
import com.caltefen.ydgjapp.rsp.ReleaseGoodsRsp;
import com.caltefen.ydgjapp.utils.PinyinUtil;
import com.caltefen.ydgjapp.view.layout.SwitchView;
import com.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * The activity is its own listener for the type radio group and both service checkboxes. The two
 * onCheckedChanged overloads at the end keep goodsType and goodsServerMode current.
 */
public class ReleaseGoodsActivity extends BaseKitKatActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.rg)
    RadioGroup rg;
    @InjectView(R.id.rb1)
    RadioButton rb1;
    @InjectView(R.id.rb2)
    RadioButton rb2;
    @InjectView(R.id.tv_shop_type)
    TextView tv_shop_type;
    @InjectView(R.id.et_goods_code)
    EditText et_goods_code;
    @InjectView(R.id.et_goods_name)
    EditText et_goods_name;
    @InjectView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @InjectView(R.id.et_guige)
    EditText et_guige;
    @InjectView(R.id.switchview)
    SwitchView switchview;
    @InjectView(R.id.cb_service_daodian)
    CheckBox cb_service_daodian;
    @InjectView(R.id.cb_service_shangmen)
    CheckBox cb_service_shangmen;
    @InjectView(R.id.noScrollgridview)
    GridView noScrollgridview;

    @InjectView(R.id.bt_finish)
    Button bt_finish;
    @InjectView(R.id.bt_copy)
    Button bt_copy;
    @InjectView(R.id.iv_scan)
    ImageView iv_scan;
    @InjectView(R.id.et_goods_price)
    EditText et_goods_price;
    @InjectView(R.id.tv_danwei)
    TextView tv_danwei;
    @InjectView(R.id.bt_cancel)
    Button bt_cancel;
    @InjectView(R.id.bt_save)
    Button bt_save;
    @InjectView(R.id.iv_goodsname_delete)
    ImageView iv_goodsname_delete;
    @InjectView(R.id.iv_price_delete)
    ImageView iv_price_delete;
    @InjectView(R.id.iv_guige_delete)
    ImageView iv_guige_delete;
    @InjectView(R.id.ll_contain)
    LinearLayout ll_contain;
    @InjectView(R.id.et_init_kucun)
    EditText et_init_kucun;//初始库存
    @InjectView(R.id.iv_warn_delete)
    ImageView iv_warn_delete;
    @InjectView(R.id.et_kucun_warn)
    EditText et_kucun_warn;//预警库存
    @InjectView(R.id.iv_kucun_delete)
    ImageView iv_kucun_delete;

    @InjectView(R.id.rl_init_kucun)
    RelativeLayout rl_init_kucun;

    @InjectView(R.id.rl_kucun_warn)
    RelativeLayout rl_kucun_warn;
    @InjectView(R.id.switchview_up)
    SwitchView switchview_up;
    @InjectView(R.id.rl_goods_desc)
    RelativeLayout rl_goods_desc;
    @InjectView(R.id.tv_goodsdesc_value)
    TextView tv_goodsdesc_value;

    /**
     * Sent as-is in every save request; the radio group switches it between "1000" and "2000".
     */
    private String goodsType = "1000";
    /**
     * Settle flag sent in edit mode. It starts from the goodsSettleFlag extra, which is 0 when
     * absent, and is overwritten together with goodsSettleFlag whenever the settle switch changes.
     */
    private int goodsSettleFlag1;
    private boolean isOpen = false;
    /**
     * Recomputed from both checkboxes on every change, and left unchanged when both are unchecked.
     */
    private int goodsServerMode = 2;// 1 上门  2 到店 3 混合
    private GridViewAdapter adapter;
    /**
     * Backs the picture grid. initView appends one empty PictureBean as the final add cell. Every
     * loaded or uploaded picture is inserted at index 0, so that placeholder stays last.
     */
    private List<PictureBean> pictureBeanslist = new ArrayList<PictureBean>();
    private String filePath = "";
    /**
     * Category ids as text. It starts as the int extra "ids" turned into a string, which gives "0"
     * when the extra is missing. The string returned by the category picker replaces it.
     */
    private String ids;
    private int id;
    private String names;
    private final int ADD_PICTURE_CODE = 1002;
    /**
     * operate is 0 when the extra is missing. Neither mode branch in initView then runs, so the
     * create title stays and all four action buttons remain visible.
     */
    private int operate;//1:表示编辑商品；2:表示新增商品
    /**
     * Included in the save payload only when non-zero.
     */
    private int goodsId;
    /**
     * 1 or 0, mirrored from switchview_up; loading an item in edit mode can set it to 0.
     */
    private int goodsStatus = 1;
    private int goodsSettleFlag = 1;
    /**
     * Request codes that tell the child screens apart in onActivityResult, alongside
     * ADD_PICTURE_CODE.
     */
    private static final int REQUEST_GOODS_CATEGORY = 10001;
    private static final int REQUEST_SCAN_CODE = 10002;
    private static final int REQUEST_UNIT = 10003;
    private static final int REQUEST_GOODS_DESC = 10004;
    private String barcode;
    /**
     * Recomputed from the item name at each save. If the pinyin conversion throws, it keeps its
     * previous value, which is null before any successful conversion.
     */
    private String pingyinCode;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.inject, because inject looks the views up in
        // the inflated layout. initView then relies on every injected field being set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_goods);
        ButterKnife.inject(this);
        findView();
        initView();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        // Making the outer container focusable in touch mode and requesting focus puts the initial
        // focus there rather than on an input field.
        ll_contain.setFocusable(true);
        ll_contain.setFocusableInTouchMode(true);
        ll_contain.requestFocus();
        // All extras default to 0 when absent.
        operate = getIntent().getIntExtra("operate", 0);
        goodsId = getIntent().getIntExtra("goodsId", 0);
        goodsSettleFlag1 = getIntent().getIntExtra("goodsSettleFlag", 0);
        id = getIntent().getIntExtra("ids", 0);
        ids = id + "";
        tv_title.setText("发布商品");
        // Edit mode hides the create-only buttons and the initial stock row, then loads the stored
        // item. The status extra defaults to -1, and for -1 the loader touches neither
        // switchview_up nor goodsStatus.
        if (operate == 1) {
            tv_title.setText("编辑商品");
            int EditGoodsStatus = getIntent().getIntExtra("goodsStatus", -1);
            bt_finish.setVisibility(View.GONE);
            bt_copy.setVisibility(View.GONE);
            rl_init_kucun.setVisibility(View.GONE);
            getGoodsDetail(goodsId, EditGoodsStatus);
        } else if (operate == 2) {
            tv_title.setText("发布商品");
            bt_cancel.setVisibility(View.GONE);
            bt_save.setVisibility(View.GONE);
        }
        // Both switches start on, matching the initial value 1 of goodsSettleFlag and goodsStatus.
        // Their listeners only copy the switch state into those fields.
        switchview.setSwitchStatus(true);
        // 默认支持结算
        switchview.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean open) {
                if (open) {
                    // Both flags are written so that the edit path (goodsSettleFlag1) and the
                    // other paths (goodsSettleFlag) see the same switch state.
                    goodsSettleFlag1 = 1;
                    goodsSettleFlag = 1;
                } else {
                    goodsSettleFlag1 = 0;
                    goodsSettleFlag = 0;
                }
            }
        });
        switchview_up.setSwitchStatus(true);
        switchview_up.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean open) {
                if (open) {
                    goodsStatus = 1;
                } else {
                    goodsStatus = 0;
                }

            }
        });
        rg.setOnCheckedChangeListener(this);
        cb_service_daodian.setOnCheckedChangeListener(this);
        cb_service_shangmen.setOnCheckedChangeListener(this);
        // Returning true for ACTION_MOVE consumes drag events, so the grid does not scroll itself.
        // Down and up events are not consumed, so taps still reach the item click listener.
        noScrollgridview.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        adapter = new GridViewAdapter(this, pictureBeanslist);
        // The empty bean is the trailing add cell that the item click listener below treats as the
        // upload button.
        pictureBeanslist.add(new PictureBean());
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picture screen opens for the last cell, or for any cell whose bean has no
                // fileUrl; taps on uploaded pictures do nothing. It receives ratio 1f, and its
                // result returns under ADD_PICTURE_CODE.
                if (position == pictureBeanslist.size() - 1 || pictureBeanslist.get(position).getFileUrl() == null) {
                    Intent intent = new Intent(ReleaseGoodsActivity.this, PictureActivityNewActivity.class);
                    intent.putExtra("ratio", 1f);
                    startActivityForResult(intent, ADD_PICTURE_CODE);
                }
            }
        });
        //监听编辑商品名称，价格  规格的变化
        et_goods_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears once the field has text. It is hidden again only by its
                // own click case, not when the text is erased by typing.
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_goodsname_delete.setVisibility(View.VISIBLE);
                }
            }
        });
        et_goods_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_price_delete.setVisibility(View.VISIBLE);
                }
            }
        });
        et_guige.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_guige_delete.setVisibility(View.VISIBLE);
                }
            }
        });
        et_init_kucun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    // Mind the pairing: et_init_kucun drives iv_warn_delete, while et_kucun_warn
                    // below drives iv_kucun_delete. The click cases use the same pairing.
                    iv_warn_delete.setVisibility(View.VISIBLE);
                }
            }
        });
        et_kucun_warn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_kucun_delete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 获取商品详情
    private void getGoodsDetail(int goodsId, final int goodsStatus) {
        // Fetches the item by goodsId with queryType 0 and copies its values into the form.
        // Numbers are shown through string concatenation.
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().G1(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("goodsId", goodsId);
        params.addQueryParameter("queryType", 0);
        HttpUtil.instance().doGet(info, params, new JsonParse(EditGoodsRsp.class), new CodeRequestListenerIml<EditGoodsRsp>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<EditGoodsRsp> responseInfo) {
                super.onCodeSucceed(responseInfo);
                GoodsBean bean = responseInfo.getEntity().getData();
                int editGoodsType = bean.getGoodsType();
                // Checking a radio button fires onCheckedChanged(RadioGroup, int) when the
                // selection changes, which also sets goodsType and the stock-warning row. Type
                // codes other than 1000 and 2000 change nothing here.
                if (editGoodsType == 1000) {
                    rb1.setChecked(true);
                } else if (editGoodsType == 2000) {
                    rb2.setChecked(true);
                }
                // The parameter shadows the field, so the field is written through
                // ReleaseGoodsActivity.this. Status 1 writes nothing and the field keeps its
                // current value, which starts at 1.
                if (goodsStatus == 0) {
                    switchview_up.setSwitchStatus(false);
                    ReleaseGoodsActivity.this.goodsStatus = 0;
                } else if (goodsStatus == 1) {
                    switchview_up.setSwitchStatus(true);
                }
                tv_shop_type.setText(bean.getGoodsCategoryName());
                et_goods_code.setText(bean.getGoodsNo());
                et_goods_name.setText(bean.getGoodsName());
                et_goods_price.setText(bean.getStandardPrice() + "");
                tv_danwei.setText(bean.getUnit());
                et_guige.setText(bean.getSpecsDesc());
                tv_goodsdesc_value.setText(bean.getGoodsDetailDesc());
                et_kucun_warn.setText((bean.getAlarmNumberMin()) + "");
                if (bean.getGoodsSettleFlag() == 1) {
                    switchview.setSwitchStatus(true);
                } else if (bean.getGoodsSettleFlag() == 0) {
                    switchview.setSwitchStatus(false);
                }
                // Each setChecked that changes a box fires onCheckedChanged(CompoundButton,
                // boolean). That listener recomputes goodsServerMode from both boxes, so the mode
                // follows the loaded 1, 2 or 3 as the boxes change.
                if (bean.getGoodsServerMode() == 1) {
                    cb_service_shangmen.setChecked(true);
                    cb_service_daodian.setChecked(false);
                } else if (bean.getGoodsServerMode() == 2) {
                    cb_service_daodian.setChecked(true);
                    cb_service_shangmen.setChecked(false);
                } else if (bean.getGoodsServerMode() == 3) {
                    cb_service_shangmen.setChecked(true);
                    cb_service_daodian.setChecked(true);
                }
                // Pictures are inserted ahead of the placeholder, and setAdapter then rebinds the
                // grid so they appear.
                addList(bean.getAttachementIds(), bean.getGoodsGroupLogoUrls());
                noScrollgridview.setAdapter(adapter);
            }
        }, this);
    }

    /**
     * Pairs the i-th id with the i-th URL, and only when both strings are non-empty. Each pair is
     * inserted at index 0, which reverses the order: ids "5,7" with two URLs give [7, 5,
     * placeholder]. Any exception ends the loop and keeps the pictures already inserted.
     */
    private void addList(String attachementIds, String carouselUrls) {
        try {
            if (!TextUtils.isEmpty(attachementIds) && !TextUtils.isEmpty(carouselUrls)) {
                String ids[] = attachementIds.split(",");
                String Urls[] = carouselUrls.split(",");
                for (int i = 0; i < ids.length; i++) {
                    pictureBeanslist.add(0, new PictureBean(Integer.valueOf(ids[i]), Urls[i]));
                }
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.bt_save, R.id.rl_shop_type, R.id.bt_finish, R.id.rl_danwei, R.id.rl_goods_desc, R.id.iv_guige_delete, R.id.iv_scan, R.id.iv_goodsname_delete, R.id.iv_price_delete, R.id.iv_warn_delete, R.id.iv_kucun_delete, R.id.bt_cancel, R.id.bt_copy, R.id.cb_service_daodian, R.id.cb_service_shangmen})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                releaseGoods();
                break;
            case R.id.rl_shop_type:
                JumpGoodsCategory();
                break;
            case R.id.bt_finish://发布商品
                if (check()) {
                    releaseGoods();
                }
                break;
            case R.id.rl_danwei:
                // The current unit, when set, is passed as unitName. The picked unit comes back
                // under REQUEST_UNIT.
                Intent intent_unit = new Intent(this, SelectUnitActivity.class);
                if (StringUtils.isNotEmpty(tv_danwei.getText().toString().trim())) {
                    intent_unit.putExtra("unitName", tv_danwei.getText().toString().trim());
                }
                startActivityForResult(intent_unit, REQUEST_UNIT);
                break;
            case R.id.rl_goods_desc:
                Intent intent_goods_desc = new Intent(this, GoodsDescribeActivity.class);
                if (StringUtils.isNotEmpty(tv_goodsdesc_value.getText().toString().trim())) {
                    // The CharSequence from getText is passed as good_desc, and the edited text
                    // returns under REQUEST_GOODS_DESC.
                    intent_goods_desc.putExtra("good_desc", tv_goodsdesc_value.getText());
                }
                startActivityForResult(intent_goods_desc, REQUEST_GOODS_DESC);
                break;
            case R.id.iv_guige_delete:
                et_guige.setText("");
                iv_guige_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_scan://扫描
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_SCAN_CODE);
                break;
            case R.id.iv_goodsname_delete:
                et_goods_name.setText("");
                iv_goodsname_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_price_delete:
                et_goods_price.setText("");
                iv_price_delete.setVisibility(View.GONE);
                break;
            //初始库存
            case R.id.iv_warn_delete:
                et_init_kucun.setText("");
                iv_warn_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_kucun_delete:///预警库存
                et_kucun_warn.setText("");
                iv_kucun_delete.setVisibility(View.GONE);
                break;
            case R.id.bt_cancel:
                // Closes the screen without saving anything.
                finish();
                break;
            case R.id.bt_copy://保存并复制
                if (check()) {
                    // Saves through releaseGoods1, which leaves the screen open for the next item.
                    releaseGoods1();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Checks in a fixed order and shows a toast only for the first failure: name, category, price,
     * unit, then at least one service checkbox. Returns true only when all of them pass. The price
     * is checked only for emptiness, not parsed.
     */
    private boolean check() {
        boolean isOk = false;
        if (StringUtils.isEmpty(et_goods_name.getText().toString().trim())) {
            Toast.makeText(this, "商品名称不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(tv_shop_type.getText().toString().trim())) {
            Toast.makeText(this, "商品分类不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(et_goods_price.getText().toString().trim())) {
            Toast.makeText(this, "商品价格不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(tv_danwei.getText().toString().trim())) {
            Toast.makeText(this, "商品单位不能为空", Toast.LENGTH_SHORT).show();
        } else if (cb_service_daodian.isChecked() || cb_service_shangmen.isChecked()) {
            isOk = true;
        } else {
            Toast.makeText(this, "请选择服务方式", Toast.LENGTH_SHORT).show();
        }
        return isOk;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled pick leaves the form unchanged. Each
        // child screen is expected to return an Intent carrying its extra.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_GOODS_CATEGORY) {
                // The category picker returns ids, which are kept for the next save and for
                // reopening the picker, and names, which are shown in the form.
                ids = data.getStringExtra("ids");
                names = data.getStringExtra("names");
                tv_shop_type.setText(names);
            } else if (requestCode == REQUEST_SCAN_CODE) {
                /**
                 * 根据条形码去查询商品
                 */
                Bundle bundle = data.getExtras();
                // The scanned text fills the code field, is stored in barcode, and is looked up to
                // prefill the item name.
                String scanResult = bundle.getString("result");
                et_goods_code.setText(scanResult);
                barcode = scanResult;
                goodsPriceEquals(APIListConfig.getCurrent().goodsPriceEqualsV2(this), scanResult);
            } else if (requestCode == ADD_PICTURE_CODE) {
                // The returned photo is uploaded at once; the grid changes only if the upload
                // succeeds.
                filePath = data.getStringExtra("photoPath");
                doUploadPic();
            } else if (requestCode == REQUEST_UNIT) {
                UnitBean bean = (UnitBean) data.getSerializableExtra("bean");
                tv_danwei.setText(bean.getUnitName());
            } else if (requestCode == REQUEST_GOODS_DESC) {
                String goodsDesc = data.getStringExtra("goodsdesc");
                tv_goodsdesc_value.setText(goodsDesc);
            }
        }
    }

    /**
     * Uploads filePath as a multipart request to the MC1 endpoint, with the user id and mimeType
     * jpeg. Nothing is sent when the path is empty or no file exists there.
     */
    private void doUploadPic() {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                RequestInfo request = new RequestInfo(this, APIListConfig.getCurrent().MC1(this));
                request.setMessage(getString(R.string.notice_uploading));
                RequestParams params = new RequestParams();
                params.addMultipartEntityParameter("userId", SharedPreferencesUtils.getUserId(this) + "");
                params.addMultipartEntityParameter("mimeType", "jpeg");
                params.addMultipartEntityParameter("file", file);
                HttpUtil.instance().doRequest(request, params, new JsonParse(new TypeToken<BaseObjectRSP<PictureBean>>() {
                }.getType()), new CodeRequestListenerIml<BaseObjectRSP<PictureBean>>() {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        BaseObjectRSP<PictureBean> imageBaseObjectRSP = responseInfo.getEntity();
                        if (imageBaseObjectRSP.getData() != null) {
                            if (StringUtils.isNotEmpty(imageBaseObjectRSP.getData().getFileUrl())) {
                                PictureBean pictureBean = imageBaseObjectRSP.getData();
                                // Inserting at index 0 keeps the placeholder last and puts the
                                // newest picture first in the list.
                                pictureBeanslist.add(0, pictureBean);
                                Toast.makeText(ReleaseGoodsActivity.this, imageBaseObjectRSP.getMsg(), Toast.LENGTH_SHORT).show();
                                noScrollgridview.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void onRequestError(ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
                        // A failed upload only shows a toast; filePath still holds that path until
                        // the next pick replaces it.
                        Toast.makeText(ReleaseGoodsActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }, this);
            }
        }
    }

    /**
     * 通过扫描条码来查商品信息
     *
     * @param url
     * @param barcodeValue
     */
    private void goodsPriceEquals(String url, final String barcodeValue) {
        // Codes starting with 978, 979 or 977 go to a book search at the configured address. All
        // other codes are appended to url and sent with a 5000 ms socket timeout. Both paths only
        // fill et_goods_name, and both override onRequestSucceed rather than onCodeSucceed.
        if (barcodeValue.startsWith("978") || barcodeValue.startsWith("979") || barcodeValue.startsWith("977")) {
            RequestInfo info = new RequestInfo(this, com.caltefen.ydgjapp.utils.ConfigUtils.getPropertiesURL(this, "address") + "/v2/book/search?q=" + barcodeValue);
            RequestParams params = new RequestParams();
            HttpUtil.instance().doGet(info, params, new JsonParse(BookRsp.class), new CodeRequestListenerIml<BookRsp>(this) {
                @Override
                public void onRequestSucceed(ResponseInfo<BookRsp> responseInfo) {
                    if (responseInfo.getEntity().getCount() > 0) {
                        // Only the first book is used, and its subtitle wins over its title when
                        // non-empty. For example, with count 2 and an empty first subtitle, the
                        // name becomes the first book's title.
                        String subTitle = responseInfo.getEntity().getBooks().get(0).getSubtitle();
                        String title = responseInfo.getEntity().getBooks().get(0).getTitle();
                        if (StringUtils.isNotEmpty(subTitle)) {
                            et_goods_name.setText(subTitle);
                        } else {
                            et_goods_name.setText(title);
                        }
                    } else {
                        Toast.makeText(ReleaseGoodsActivity.this, R.string.no_this_goods, Toast.LENGTH_SHORT).show();
                    }
                }
            }, this);
        } else {
            RequestInfo info = new RequestInfo(this, url + barcodeValue);
            info.setSoTimeout(5000);
            RequestParams params = new RequestParams();
            HttpUtil.instance().doGet(info, params, new JsonParse(GoodsEqualsV2Rsp.class), new CodeRequestListenerIml<GoodsEqualsV2Rsp>(this) {
                @Override
                public void onRequestSucceed(ResponseInfo<GoodsEqualsV2Rsp> responseInfo) {
                    if (StringUtils.isNotEmpty(responseInfo.getEntity().getKeyword())) {
                        et_goods_name.setText(responseInfo.getEntity().getKeyword());
                    } else {
                        Toast.makeText(ReleaseGoodsActivity.this, R.string.no_this_goods, Toast.LENGTH_SHORT).show();
                    }
                }
            }, this);
        }
    }

    /**
     * Passes the current ids to the picker; its reply arrives under REQUEST_GOODS_CATEGORY.
     */
    private void JumpGoodsCategory() {
        Intent intent = new Intent(this, SelectGoodsCategoryActivity.class);
        intent.putExtra("ids", ids);
        startActivityForResult(intent, REQUEST_GOODS_CATEGORY);
    }

    /**
     * 发布商品
     */
    private void releaseGoods() {
        // Builds the save payload from the form fields and posts it to updateGoods; optional keys
        // are added only when their source is non-empty or the mode allows them.
        try {
            pingyinCode = PinyinUtil.getPinYinHeadChar(et_goods_name.getText().toString().trim());
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().updateGoods(this));
        RequestParams params = new RequestParams();
        params.addJsonParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addJsonParameter("goodsType", goodsType);
        if (goodsId != 0) {
            params.addJsonParameter("goodsId", goodsId);
        }
        // Category ids are sent only when operate is 1 or 2.
        if (operate == 1) {//编辑商品
            params.addJsonParameter("goodsCategoryIds", ids);
        } else if (operate == 2) {
            params.addJsonParameter("goodsCategoryIds", ids);
        }
        if (StringUtils.isNotEmpty(tv_goodsdesc_value.getText().toString().trim())) {
            params.addJsonParameter("goodsDetailDesc", tv_goodsdesc_value.getText().toString().trim());
        }
        params.addJsonParameter("goodsStatus", goodsStatus);
        params.addJsonParameter("goodsNo", et_goods_code.getText().toString().trim());
        params.addJsonParameter("goodsName", et_goods_name.getText().toString().trim());
        params.addJsonParameter("barcode", et_goods_code.getText().toString().trim());
        params.addJsonParameter("pinyinCode", pingyinCode);
        params.addJsonParameter("standardPrice", et_goods_price.getText().toString());
        params.addJsonParameter("specsDesc", et_guige.getText().toString().trim());
        params.addJsonParameter("unitName", tv_danwei.getText().toString().trim());
        if (StringUtils.isNotEmpty(et_kucun_warn.getText().toString().trim())) {
            params.addJsonParameter("alarmNumberMin", et_kucun_warn.getText().toString().trim());
        }
        //初始库存，添加时
        if (operate != 1 && StringUtils.isNotEmpty(et_init_kucun.getText().toString().trim())) {
            params.addJsonParameter("storageTotalNumber", et_init_kucun.getText().toString().trim());
        }
        //添加商品，默认支持结算
        if (operate == 1) {
            params.addJsonParameter("goodsSettleFlag", goodsSettleFlag1);
        } else {
            params.addJsonParameter("goodsSettleFlag", goodsSettleFlag);
        }

        params.addJsonParameter("goodsServerMode", goodsServerMode);
        // PictureBean.appendIds joins the picture ids. goodsLogoId is the first comma-separated
        // entry of that same joined string.
        params.addJsonParameter("attachementIds", PictureBean.appendIds(pictureBeanslist));
        if (pictureBeanslist.size() >= 1) {
            params.addJsonParameter("goodsLogoId", PictureBean.appendIds(pictureBeanslist).split(",")[0]);
        }
        HttpUtil.instance().doPost(info, params, new JsonParse(ReleaseGoodsRsp.class), new CodeRequestListenerIml<ReleaseGoodsRsp>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<ReleaseGoodsRsp> responseInfo) {
                super.onCodeSucceed(responseInfo);
                if (operate == 1) {
                    Toast.makeText(ReleaseGoodsActivity.this, "编辑商品成功", Toast.LENGTH_SHORT).show();
                } else if (operate == 2) {
                    Toast.makeText(ReleaseGoodsActivity.this, "新增商品成功", Toast.LENGTH_SHORT).show();
                }
                // finish is called only from this success callback, so on any other outcome the
                // screen stays open with the form intact.
                finish();
            }
        }, this);
    }

    /***
     * 修改商品状态
     *
     * @param type
     * @param goodsId
     */
    @SuppressWarnings("unchecked")
    private void upGoods(int type, int goodsId) {
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().PCG21(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("goodsIds", goodsId);
        params.addQueryParameter("operateType", type);
        HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>() {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
            }
        }, this);
    }

    /**
     * 保存并复制接口
     */
    private void releaseGoods1() {
        // Sends the same payload as releaseGoods, with two differences: goodsCategoryIds is always
        // sent, and goodsSettleFlag is sent in every mode. The reply is parsed as a list of
        // GoodsBean.
        try {
            pingyinCode = PinyinUtil.getPinYinHeadChar(et_goods_name.getText().toString().trim());
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().updateGoods(this));
        RequestParams params = new RequestParams();
        params.addJsonParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addJsonParameter("goodsType", goodsType);
        if (goodsId != 0) {
            params.addJsonParameter("goodsId", goodsId);
        }
        params.addJsonParameter("goodsCategoryIds", ids);
        params.addJsonParameter("goodsStatus", goodsStatus);
        if (StringUtils.isNotEmpty(tv_goodsdesc_value.getText().toString().trim())) {
            params.addJsonParameter("goodsDetailDesc", tv_goodsdesc_value.getText().toString().trim());
        }
        params.addJsonParameter("goodsNo", et_goods_code.getText().toString().trim());
        params.addJsonParameter("goodsName", et_goods_name.getText().toString().trim());
        params.addJsonParameter("barcode", et_goods_code.getText().toString().trim());
        params.addJsonParameter("pinyinCode", pingyinCode);
        params.addJsonParameter("standardPrice", et_goods_price.getText().toString());
        params.addJsonParameter("specsDesc", et_guige.getText().toString().trim());
        params.addJsonParameter("unitName", tv_danwei.getText().toString().trim());
        if (StringUtils.isNotEmpty(et_kucun_warn.getText().toString().trim())) {
            params.addJsonParameter("alarmNumberMin", et_kucun_warn.getText().toString().trim());
        }
        //初始库存，添加时
        if (operate != 1 && StringUtils.isNotEmpty(et_init_kucun.getText().toString().trim())) {
            params.addJsonParameter("storageTotalNumber", et_init_kucun.getText().toString().trim());
        }
        //添加商品，默认支持结算
        params.addJsonParameter("goodsSettleFlag", goodsSettleFlag);
        params.addJsonParameter("goodsServerMode", goodsServerMode);
        params.addJsonParameter("attachementIds", PictureBean.appendIds(pictureBeanslist));
        if (pictureBeanslist.size() >= 1) {
            params.addJsonParameter("goodsLogoId", PictureBean.appendIds(pictureBeanslist).split(",")[0]);
        }
        HttpUtil.instance().doPost(info, params, new JsonParse(new TypeToken<BaseListRSP<GoodsBean>>() {
        }.getType()), new CodeRequestListenerIml<BaseListRSP<GoodsBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<GoodsBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // On success only the name is cleared and the activity stays open. The next item
                // then reuses the category, price, unit, pictures and the other fields.
                et_goods_name.setText("");
                if (operate == 1) {
                    Toast.makeText(ReleaseGoodsActivity.this, "编辑商品成功", Toast.LENGTH_SHORT).show();
                } else if (operate == 2) {
                    Toast.makeText(ReleaseGoodsActivity.this, "新增商品成功", Toast.LENGTH_SHORT).show();
                }
            }
        }, this);

    }

    /**
     * Keeps goodsType in step with the selected button and shows the stock-warning row only for
     * type 1000.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == rb1.getId()) {//实物商品
            goodsType = "1000";
            rl_kucun_warn.setVisibility(View.VISIBLE);
        } else if (checkedId == rb2.getId()) {//线上支付
            goodsType = "2000";
            rl_kucun_warn.setVisibility(View.GONE);

        }
    }

    /**
     * Ignores which box changed and derives the mode from both: daodian alone gives 2, shangmen
     * alone gives 1, and both give 3. With both unchecked the previous mode stays, and check()
     * then stops the finish and copy saves.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (cb_service_daodian.isChecked() && !cb_service_shangmen.isChecked()) {
            goodsServerMode = 2;
        } else if (cb_service_shangmen.isChecked() && !cb_service_daodian.isChecked()) {
            goodsServerMode = 1;
        } else if (cb_service_daodian.isChecked() && cb_service_shangmen.isChecked()) {
            goodsServerMode = 3;
        }
    }
}
