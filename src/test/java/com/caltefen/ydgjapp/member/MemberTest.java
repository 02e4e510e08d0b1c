/*
 * Tests the member screens against the in-memory store. These are the pinyin-sorted member list
 * with its letter side bar and search, and the older member list with its mobile filter. They also
 * cover opening and editing a member, entering a new one with a birthday from a calendar wheel,
 * and importing phone contacts. Most tests go through memberList, which seeds a shop and members,
 * logs in and opens the list from the shop menu. shopId is kept in a field so members() can read
 * that shop's rows back afterwards. The local tap clicks and then idles the main looper, so posted
 * UI work finishes before the next assertion.
 */
package com.caltefen.ydgjapp.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.EnteringMemberActivity;
import com.caltefen.ydgjapp.activity.ExportContactActivity;
import com.caltefen.ydgjapp.activity.MemberListActivity;
import com.caltefen.ydgjapp.activity.NewMemberListActivity;
import com.caltefen.ydgjapp.activity.ShopManageActivity;
import com.caltefen.ydgjapp.view.wheeltest.CalendarWheelActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;

import server.Store;

public class MemberTest extends AppTest {
    /**
     * Set by memberList or by a test before members() is called, and null until then.
     */
    private Object shopId;

    /** Logs in, seeds members (name, mobile pairs) and opens the member list from the shop menu. */
    private NewMemberListActivity memberList(String... nameMobile) {
        // Names and mobiles come in pairs, so the argument count must be even. Each member's
        // createTime is one second later than the previous one, using i / 2 as the seconds digit,
        // which stays a single digit for up to ten members.
        shopId = seedShop("13800000001", "abc12345").get("shopId");
        for (int i = 0; i < nameMobile.length; i += 2)
            store.insert("members", "memberId", Store.row("shopId", shopId, "name", nameMobile[i], "mobile", nameMobile[i + 1],
                    "grade", 1, "gradeName", "1", "memberStatus", 1, "sex", 0, "createTime", "2024-01-01 10:00:0" + i / 2));
        login("13800000001", "abc12345");
        ShopManageActivity menu = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        tap(menu, R.id.rl_vip_manage);
        NewMemberListActivity list = follow(menu, NewMemberListActivity.class);
        ListView lv = list.findViewById(R.id.lv_member);
        // The adapter may still be null until the list finishes loading, so it is checked before
        // counting rows.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == nameMobile.length / 2);
        return list;
    }

    private static void tap(Activity a, int id) {
        click(a, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row as the list shows it: its letter header (when shown) and the name. */
    private static String rows(ListView lv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row for each position, so the header
            // visibility is the adapter's own choice for that row. The header shows only on the
            // first row of a letter group, as in "Z:张飞 张三".
            View row = lv.getAdapter().getView(i, null, lv);
            TextView letter = row.findViewById(R.id.tv_letter);
            sb.append(letter.getVisibility() == View.VISIBLE ? letter.getText() + ":" : "")
                    .append(((TextView) row.findViewById(R.id.tv_name)).getText()).append(' ');
        }
        // trim drops the space appended after the last name.
        return sb.toString().trim();
    }

    private List<Map<String, Object>> members() {
        return store.where("members", "shopId", shopId);
    }

    @Test
    public void listSortsByPinyinJumpsByLetterAndSearches() {
        // The expected order puts 张飞 before 张三 within Z. 8号 starts with a digit, so it goes to the
        // # group at the end.
        NewMemberListActivity list = memberList("张三", "13900000001", "李四", "13900000002", "8号", "", "Amy", "13900000004", "张飞", "13900000005");
        ListView lv = list.findViewById(R.id.lv_member);
        assertEquals("A:Amy L:李四 Z:张飞 张三 #:8号", rows(lv));

        SideBar bar = list.findViewById(R.id.sidrbar);
        assertTrue(bar.getHeight() > 0);
        // The touch lands in the middle of the 26th of 27 equal bands down the bar, and the test
        // expects that band to be Z, shown in the dialog view.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 25.5f / 27, 0));
        assertEquals("Z", text(list, R.id.dialog));
        assertEquals(View.VISIBLE, list.findViewById(R.id.dialog).getVisibility());

        // Search matches names, where 张 gives two members, and also parts of a mobile, where 0004
        // matches only Amy's.
        type(list, R.id.et_search, "张");
        tap(list, R.id.iv_search);
        await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("Z:张飞 张三", rows(lv));
        type(list, R.id.et_search, "0004");
        tap(list, R.id.iv_search);
        await(() -> "A:Amy".equals(rows(lv)));
    }

    @Test
    public void olderListCountsFiltersMembersWithoutMobileAndOpensTheMember() {
        // The member with shopId 1 belongs to a different shop and is never counted. 王五 has an
        // empty mobile, which the mobile filter leaves out.
        shopId = seedShop("13800000001", "abc12345").get("shopId");
        for (String[] m : new String[][]{{"张三", "13900000001"}, {"李四", "13900000002"}, {"王五", ""}})
            store.insert("members", "memberId", Store.row("shopId", shopId, "name", m[0], "mobile", m[1], "createTime", "2024-01-01 10:00:00"));
        store.insert("members", "memberId", Store.row("shopId", 1, "name", "别家", "mobile", "13900000009"));
        login("13800000001", "abc12345");
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        await(() -> "3人".equals(text(list, R.id.tv_member_num)));

        tap(list, R.id.iv_search); // existMoble=1: only members with a mobile
        await(() -> "2人".equals(text(list, R.id.tv_member_num)));
        tap(list, R.id.ll_show_no_vip); // existMoble=0: those without one too
        await(() -> "3人".equals(text(list, R.id.tv_member_num)));
        assertTrue(((CheckBox) list.findViewById(R.id.cb_show_no_phone)).isChecked());
        type(list, R.id.et_search, "李");
        tap(list, R.id.iv_search);
        await(() -> "1人".equals(text(list, R.id.tv_member_num)));

        ListView lv = list.findViewById(R.id.member_listview);
        // Clicking the single filtered row opens the entry screen loaded with 李四's stored name and
        // mobile.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        EnteringMemberActivity detail = follow(list, EnteringMemberActivity.class);
        await(() -> "李四".equals(text(detail, R.id.et_member_name)));
        assertEquals("13900000002", text(detail, R.id.et_member_phone));
    }

    @Test
    public void memberOpensFromListLoadedAndIsEdited() {
        NewMemberListActivity list = memberList("张三", "13900000001");
        Map<String, Object> m = members().get(0);
        // Extra fields are written into the stored row before it is opened, so the entry screen
        // must load them. birthdayYear and the month and day of birthdayDate combine into the
        // shown 1990-05-12, and sex 1 checks rb2.
        m.putAll(Store.row("sex", 1, "birthdayYear", "1990", "birthdayDate", "2024-05-12", "qq", "12345", "memberCardNo", "0012", "memberDesc", "老顾客"));
        ListView lv = list.findViewById(R.id.lv_member);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        EnteringMemberActivity detail = follow(list, EnteringMemberActivity.class);
        await(() -> "张三".equals(text(detail, R.id.et_member_name)));
        assertEquals("1990-05-12", text(detail, R.id.tv_birth));
        assertEquals("0012", text(detail, R.id.et_member_card));
        assertEquals("老顾客", text(detail, R.id.et_member_remark));
        assertTrue(((android.widget.RadioButton) detail.findViewById(R.id.rb2)).isChecked());

        type(detail, R.id.et_member_name, "张三丰");
        type(detail, R.id.et_member_grade, "2");
        // Saving edits the existing member rather than inserting one: the count stays 1. The
        // fields not touched on screen, sex, qq and birthdayYear, keep their values, while
        // et_member_grade is saved as gradeName.
        tap(detail, R.id.bt_save);
        await(() -> "编辑会员成功".equals(toast()));
        assertTrue(detail.isFinishing());
        assertEquals(1, members().size());
        assertEquals("张三丰", m.get("name"));
        assertEquals("2", m.get("gradeName"));
        assertEquals(1, m.get("sex"));
        assertEquals("12345", m.get("qq"));
        assertEquals("1990", m.get("birthdayYear"));
    }

    @Test
    public void recordMemberWithBirthdayFromTheWheel() {
        NewMemberListActivity list = memberList("张三", "13900000001");
        tap(list, R.id.rl_add_member);
        EnteringMemberActivity form = follow(list, EnteringMemberActivity.class);
        // An empty name is refused before any request, so the toast is already there without
        // waiting.
        tap(form, R.id.bt_save);
        assertEquals("会员姓名不能为空", toast());

        tap(form, R.id.rl_birth);
        // The for-result request is peeked before follow, so its intent is still at hand when the
        // wheel's result is delivered back by hand with receiveResult.
        ShadowActivity.IntentForResult ask = shadowOf(form).peekNextStartedActivityForResult();
        // DatePicker months count from 0, so month 4 is May and the form shows 1990-05-12.
        CalendarWheelActivity wheel = follow(form, CalendarWheelActivity.class);
        ((DatePicker) wheel.findViewById(R.id.dp_date)).updateDate(1990, 4, 12);
        tap(wheel, R.id.success);
        shadowOf(form).receiveResult(ask.intent, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());
        assertEquals("1990-05-12", text(form, R.id.tv_birth));

        type(form, R.id.et_member_name, "李四");
        type(form, R.id.et_member_phone, "13900000001");
        tap(form, R.id.rb2);
        tap(form, R.id.bt_save);
        // 13900000001 already belongs to 张三, so saving is refused. The second mobile succeeds.
        await(() -> "该手机号已是本店会员".equals(toast()));
        type(form, R.id.et_member_phone, "13900000002");
        tap(form, R.id.bt_save);
        await(() -> "录入会员成功".equals(toast()));
        Map<String, Object> m = store.first("members", "name", "李四");
        assertEquals("13900000002", m.get("mobile"));
        assertEquals(1, m.get("sex"));
        assertEquals("1990", m.get("birthdayYear"));
        // The stored birthdayDate carries the current year with the chosen month and day, while
        // the birth year is kept separately in birthdayYear.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-05-12", m.get("birthdayDate"));
        assertEquals(2, members().size());
    }

    @Test
    public void importContactsSkipsMembersAndKeepsValidNewMobiles() {
        RoboCursor contacts = new RoboCursor();
        // Each cursor row gives contact id, type, number, name and photo id, in the column order
        // set here.
        contacts.setColumnNames(List.of(Phone.CONTACT_ID, Phone.TYPE, Phone.NUMBER, Phone.DISPLAY_NAME, Phone.PHOTO_ID));
        contacts.setResults(new Object[][]{{1, 2, "13900000001", "张三", 0}, {2, 2, "+86 139-0000-0005", "赵六", 0},
                {3, 2, "12345", "钱七", 0}, {4, 2, "13900000005", "孙八", 0}});
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);
        // The contacts cursor is set on the content resolver before the list opens, so the import
        // screen finds it when it starts.
        NewMemberListActivity list = memberList("张三", "13900000001");
        tap(list, R.id.tv_export);
        ExportContactActivity imp = follow(list, ExportContactActivity.class);
        ListView lv = imp.findViewById(R.id.lv_contact);
        await(() -> lv.getAdapter() != null);
        assertEquals(3, lv.getAdapter().getCount()); // 张三 is a member already
        tap(imp, R.id.tv_export);
        assertEquals("请选择要导入的联系人", toast());

        tap(imp, R.id.ll_all_select);
        // Select all picks every listed contact, so 3 are chosen.
        assertEquals("已选3人", text(imp, R.id.tv_choose_num));
        tap(imp, R.id.tv_export);
        await(() -> "批量导入会员成功".equals(toast()));
        List<String> got = new ArrayList<>();
        for (Map<String, Object> m : members()) got.add(m.get("name") + " " + m.get("mobile"));
        // 赵六's "+86 139-0000-0005" is saved as 13900000005, without the prefix and dashes. 钱七's
        // 12345 is rejected, and 孙八's number then repeats 赵六's. 张三 is the member seeded earlier.
        assertEquals(List.of("张三 13900000001", "赵六 13900000005"), got); // bad number and repeat fail
    }
}
