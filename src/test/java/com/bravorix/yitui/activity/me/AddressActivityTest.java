/*
 * Walks the address book screens for a logged-in user. The manager starts empty and the add
 * screen's save checks fields in order. The city comes from the ProvinceActivity picker, and the
 * saved entry is checked in the server's store. Each child screen's result is handed back to its
 * parent with receiveResult, because Robolectric does not deliver results between started
 * activities on its own. The new row is then laid out, edited and deleted.
 */
package com.bravorix.yitui.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.AppTest;
import com.bravorix.yitui.R;
import com.lljjcoder.style.citythreelist.ProvinceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import apiserver.User;

public class AddressActivityTest extends AppTest {

    private static RecyclerView list(AddressManagerActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static int rows(AddressManagerActivity a) {
        // -1 stands for "no adapter yet", so a wait for 0 rows only ends after the list has
        // actually loaded.
        return list(a).getAdapter() == null ? -1 : list(a).getAdapter().getItemCount();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void addsAnAddressWithTheCityPickerEditsAndDeletesIt() {
        User u = loggedIn(newUser());
        AddressManagerActivity a = start(AddressManagerActivity.class, new Intent());
        await(() -> rows(a) == 0);
        tap(a.findViewById(R.id.add_address_btn));
        Intent addIntent = next(a);
        AddAddressActivity b = start(AddAddressActivity.class, addIntent);

        // Each step fills one more field and expects the toast for the next field that is still
        // missing.
        String[][] steps = {{null, "请输入姓名"}, {"name", "请输入手机号"}, {"phone", "请选择城市"}};
        for (String[] step : steps) {
            if ("name".equals(step[0])) type(b, R.id.name_view, "李四");
            if ("phone".equals(step[0])) type(b, R.id.phone_view, "13900001111");
            tap(b.findViewById(R.id.save_btn));
            assertEquals(step[1], toast());
        }
        tap(b.findViewById(R.id.tv_city));
        Intent pickCity = next(b);
        ProvinceActivity p = Robolectric.buildActivity(ProvinceActivity.class, pickCity).setup().get();
        // Clicks positions 2, 1 and 2 on the picker's list in turn. The list is looked up again
        // each time, and the next assertion expects the clicks to resolve to 广东省深圳市南山区.
        for (int pos : new int[]{2, 1, 2}) {
            ListView l = p.findViewById(android.R.id.list);
            l.performItemClick(null, pos, pos);
        }
        shadowOf(b).receiveResult(pickCity, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("广东省深圳市南山区", ((TextView) b.findViewById(R.id.tv_city)).getText().toString());
        tap(b.findViewById(R.id.save_btn));
        assertEquals("请输入详细地址", toast());
        type(b, R.id.detail_address_view, "科技园1号");
        // Turns the default switch on, which the store must record as isDefault 1.
        b.findViewById(R.id.default_switch).performClick();
        tap(b.findViewById(R.id.save_btn));
        await(b::isFinishing);
        assertEquals("保存成功", toast());
        Map<String, Object> saved = u.addresses.get(0);
        assertEquals("广东省深圳市南山区", saved.get("addressArea"));
        assertEquals(1, saved.get("isDefault"));

        shadowOf(a).receiveResult(addIntent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        await(() -> rows(a) == 1);
        // The RecyclerView creates row views only in a measure and layout pass, so it is sized to
        // 1080x1920 before getChildAt(0) can return a row.
        list(a).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list(a).layout(0, 0, 1080, 1920);
        View row = list(a).getChildAt(0);
        assertEquals("李四", ((TextView) row.findViewById(R.id.name_view)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.address_default_layout).getVisibility());
        tap(row.findViewById(R.id.edit_address));
        AddAddressActivity e = start(AddAddressActivity.class, next(a));
        type(e, R.id.name_view, "王五");
        tap(e.findViewById(R.id.save_btn));
        await(e::isFinishing);
        // Editing updates the existing entry: there is still one address, with the new name, and
        // the street and default flag are kept.
        assertEquals(1, u.addresses.size());
        assertEquals("王五", u.addresses.get(0).get("reciveName"));
        assertEquals("科技园1号", u.addresses.get(0).get("addressStreet"));
        assertEquals(1, u.addresses.get(0).get("isDefault"));
        // The same row view is tapped for delete after the edit screen has finished, and the list
        // must then reload to empty.
        tap(row.findViewById(R.id.delete_address));
        await(() -> rows(a) == 0);
        assertTrue(u.addresses.isEmpty());
    }
}
