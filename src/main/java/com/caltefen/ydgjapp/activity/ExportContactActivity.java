/*
 * Lets the user pick phone contacts and send them to the server as new members. A background
 * thread reads the phone numbers, drops any already in the list passed in by the caller, and hands
 * the rest to the main thread through a Handler. The Handler shows a wait dialog, then builds the
 * list adapter once loading is done. Taps on rows or on the select-all row flip each ContactBean's
 * checked flag. After each change, getPeopleCount rebuilds selectedLst and the counter text, and
 * exportMember posts that selection.
 */
package com.caltefen.ydgjapp.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.WaitDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.ContactAdapter;
import com.caltefen.ydgjapp.bean.ContactBean;
import com.caltefen.ydgjapp.jsonentity.ExportMemberEntity;
import com.caltefen.ydgjapp.method.BusinessAreaShopInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.ExportMemberRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量导入会员
 */
public class ExportContactActivity extends BaseKitKatActivity implements AdapterView.OnItemClickListener {
    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.cb_all_choose)
    CheckBox cb_all_choose;

    @InjectView(R.id.tv_choose_num)
    TextView tv_choose_num;

    @InjectView(R.id.tv_export)
    TextView tv_export;

    @InjectView(R.id.lv_contact)
    ListView lv_contact;

    @InjectView(R.id.ll_all_select)
    LinearLayout ll_all_select;

    /**
     * Number of checked contacts from the last getPeopleCount run; the export click requires it to
     * be above zero.
     */
    private int peopleCount;

    private WaitDialog.Builder dialog;
    private WaitDialog waitdialog;

    /**
     * Phone numbers the server already knows, read from the launching intent in onCreate.
     * getNewContacts calls contains on it, so the caller is expected to supply the extra.
     */
    private List<String> existMobileList = new ArrayList<>();//已存在的手机号
    /**
     * Filled by the background loader and then shown by the adapter; its beans carry the checked
     * flags.
     */
    private List<ContactBean> lst = new ArrayList<>();//通讯录从未添加过的用户列表
    /**
     * Rebuilt from scratch on every getPeopleCount call and sent as the member list by
     * exportMember.
     */
    private List<ContactBean> selectedLst = new ArrayList<>();

    private ContactAdapter adapter;

    /**
     * Tracks the select-all state; changeAllCheckState keeps it in line with the checkbox after
     * single-row taps.
     */
    private boolean allChecked = false;//是否已全选

    /**
     * Column order matters: getNewContacts reads index 2 as NUMBER and index 3 as DISPLAY_NAME by
     * position, so reordering this array changes what it reads.
     */
    private final static String[] mContactsProjection = new String[]{
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the list is ready before initView starts the loader thread
        // that compares against it.
        existMobileList = getIntent().getStringArrayListExtra("existMobileList");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_contacts);
        ButterKnife.inject(this);
        findView();
        initView();
        // Sets the counter text from whatever is checked in lst at this point, typically "已选0人"
        // before any selection.
        getPeopleCount();
    }

    @Override
    public void findView() {
    }

    @Override
    public void initView() {
        tv_title.setText("从通讯录导入");
        lv_contact.setOnItemClickListener(this);
        dialog = new WaitDialog.Builder(this, "");
        waitdialog = dialog.create();
        // Loading runs off the main thread; results reach the UI only through handler messages 0
        // and 1.
        Thread t = new Thread(new MyRunnable());
        t.start();
    }

    //统计已选中的联系人
    public void getPeopleCount() {
        // Clears and refills selectedLst so that it always matches the checked flags, for example
        // three checked beans give peopleCount 3 and "已选3人".
        selectedLst.clear();
        peopleCount = 0;
        for (int i = 0; i < lst.size(); i++) {
            if (lst.get(i).isChecked()) {
                peopleCount++;
                selectedLst.add(lst.get(i));
            }
        }
        tv_choose_num.setText("已选" + peopleCount + "人");
    }

    @OnClick({R.id.ll_all_select, R.id.tv_export})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_all_select:// 点击全选或者全不选
                // Each tap flips the flag and sets every bean and the checkbox to the new value;
                // the adapter is then refreshed so the rows redraw.
                allChecked = !allChecked;
                if (allChecked) {
                    for (int i = 0; i < lst.size(); i++) {
                        lst.get(i).setIsChecked(true);
                    }
                    cb_all_choose.setChecked(true);
                } else {
                    for (int i = 0; i < lst.size(); i++) {
                        lst.get(i).setIsChecked(false);
                    }
                    cb_all_choose.setChecked(false);
                }
                getPeopleCount();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_export:
                // Blocks export with a toast when nothing is selected, so an empty list is never
                // posted.
                if (peopleCount > 0) {
                    exportMember();
                } else {
                    Toast.makeText(this, "请选择要导入的联系人", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //导入会员
    private void exportMember() {
        ExportMemberEntity entity = new ExportMemberEntity();
        entity.setShopId(SharedPreferencesUtils.getShopId(this));
        entity.setSourceType(1);
        // Sends the selection as of the last getPeopleCount call; on success the screen shows a
        // toast and closes.
        entity.setMembers(selectedLst);
        BusinessAreaShopInterface.exportMember(this, entity, new CodeRequestListenerIml<ExportMemberRsp>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<ExportMemberRsp> responseInfo) {
                super.onCodeSucceed(responseInfo);
                Toast.makeText(ExportContactActivity.this, "批量导入会员成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    //列表点击选中
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes lst directly, which matches the adapter because the adapter is
        // built on this same list.
        ContactBean bean = lst.get(position);
        if (bean.isChecked()) {
            bean.setIsChecked(false);
        } else {
            bean.setIsChecked(true);
        }

        getPeopleCount();
        changeAllCheckState();

        adapter.notifyDataSetChanged();
    }

    private void changeAllCheckState() {
        // Starts at true, so an empty lst counts as all selected and ticks the checkbox.
        boolean isAll = true;
        for (int i = 0; i < lst.size(); i++) {
            if (!lst.get(i).isChecked()) {
                isAll = false;
                break;
            }
        }
        if (!isAll) {
            cb_all_choose.setChecked(false);
            allChecked = false;
        } else {
            cb_all_choose.setChecked(true);
            allChecked = true;
        }
    }

    /**
     * Runs on the main thread. Message 0 shows the wait dialog; message 1 hides it and attaches
     * the adapter, which is when adapter stops being null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    waitdialog.show();
                    break;
                case 1:
                    if (waitdialog != null && waitdialog.isShowing()) {
                        waitdialog.dismiss();
                    }
                    // A new adapter is built on the filled lst, so rows reflect every bean the
                    // loader added.
                    adapter = new ContactAdapter(ExportContactActivity.this, lst);
                    lv_contact.setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }
    };

    public class MyRunnable implements Runnable {
        @Override
        public void run() {
            getNewContacts();
        }
    }

    // 得到手机通讯录联系人信息
    public void getContactInfo() {
        // Walks every contact, queries its phone rows, and adds one bean per contact only if none
        // of its numbers appear in existMobileList. The bean keeps the last number seen, and
        // result gathers all numbers separated by tabs.
        handler.sendEmptyMessage(0);
        String result = "";
        ContentResolver resolver = getContentResolver();
        // 获取手机联系人
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            Cursor phones = null;
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ContactBean bean = new ContactBean();
                String contactId = cursor.getString(idIndex);
                String disPlayName = cursor.getString(nameIndex);
                bean.setName(disPlayName);
                // 获取该联系人的电话号码
                String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId;
                phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, mContactsProjection,
                        selection, null, null);
                boolean exist = false;//通讯录中是否有已添加的号码
                while (phones.moveToNext()) {
                    String strPhoneNumber = phones.getString(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    result += strPhoneNumber + "\t\t\t";
                    bean.setMobile(strPhoneNumber);
                    // A match compares the raw number string, without the normalising done in
                    // getNewContacts.
                    if (existMobileList.contains(strPhoneNumber)) {
                        exist = true;
                    }
                }
                phones.close();
                if (!exist) {
                    lst.add(bean);
                }
                cursor.moveToNext();
            }
            if (phones != null) {
                phones.close();
            }
            cursor.close();
            handler.sendEmptyMessage(1);
        }
    }

    private void getNewContacts() {
        // Reads the phone-number table, so a contact with two numbers yields two rows and can give
        // two beans.
        handler.sendEmptyMessage(0);
        //取得电话本中开始一项的光标
        Cursor cursor = this.managedQuery(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                //CONTENT_URI内容提供者的URI
                mContactsProjection, //要查询的列
                null,
                null,
                null
        );
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Loops getCount times, advancing the cursor once per row, so each row is read exactly
            // once.
            for (int i = 0; i < cursor.getCount(); i++) {
                ContactBean bean = new ContactBean();
                // The bean stores the number with only dashes removed; the further-stripped copy
                // below is used only for the duplicate check.
                String mobile = cursor.getString(2).replace("-", "");
                bean.setMobile(mobile);
                bean.setName(cursor.getString(3).replace("-", ""));
                cursor.moveToNext();
                // 去掉国家码和分隔符后再与已存在的手机号比较
                mobile = mobile.trim();
                // Strips a country prefix before comparing. For example, "+86 131 1111 2222"
                // becomes " 131 1111 2222" and then, with spaces removed, "13111112222". A number
                // starting with "86" loses those two digits instead.
                if (mobile.indexOf("+86") > -1) {
                    mobile = mobile.substring(3);
                } else if (mobile.indexOf("86") == 0) {
                    mobile = mobile.substring(2);
                }
                mobile = mobile.replaceAll(" ", "").replaceAll("-", "").trim();
                // A bean is kept only when its normalised number is not already a member.
                if (!existMobileList.contains(mobile)) {
                    lst.add(bean);
                }
            }
        }
        handler.sendEmptyMessage(1);
    }

}
