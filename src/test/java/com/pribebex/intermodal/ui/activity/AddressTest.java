/*
 * Covers the address screens: MyAddressActivity shows either a saved address or an empty state
 * with an add button, and EditAddressActivity checks its fields one at a time, saves through the
 * server and picks a region in a dialog. Leaving the editor with unsaved input shows
 * SaveAddressDialog. Dialog buttons are found by walking the latest dialog's views for an exact
 * text. Opened with editExtras() the editor is titled 编辑收货地址; opened from the add button it is
 * titled 添加收货地址.
 */
package com.pribebex.intermodal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.bean.UserInfoBean;
import com.pribebex.intermodal.ui.dialog.SaveAddressDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My address: view, add, edit, the region picker and the save prompt. */
public class AddressTest extends AppTest {
    /** butterknife's click debounce is static; a test that ends before it re-arms would block the next. */
    @Before
    public void armClicks() throws Exception {
        // Sets the static enabled field on butterknife's DebouncingOnClickListener to true by
        // reflection before each test.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }


    /**
     * Searches depth first in child order and returns the first TextView whose whole text equals
     * text, or null.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the button of the shown dialog that reads text. */
    private static void tapInDialog(String text) {
        // Assumes a dialog has been shown; with none, getLatestDialog returns null and this line
        // fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text, button);
        button.performClick();
        idle();
    }

    private void save(EditAddressActivity edit, String expectedToast) {
        // The checks run on the click, so after idle() the last toast is that click's message.
        edit.btnSaveAddress.performClick();
        idle();
        assertEquals(expectedToast, lastToast());
    }

    private static void back(EditAddressActivity edit) {
        // Sends only a key down event, straight to onKeyDown.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static boolean promptShown() {
        // True only while a SaveAddressDialog is showing; any other dialog, or one already
        // dismissed, gives false.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof SaveAddressDialog && d.isShowing();
    }

    private Intent editExtras() {
        // These four extras open the editor in edit mode; the region uses the picker's
        // space-separated format.
        Intent extras = new Intent();
        extras.putExtra("name", "张三");
        extras.putExtra("phone", "13800138000");
        extras.putExtra("address", "北京 北京市 东城区");
        extras.putExtra("addressDet", "长安街1号");
        return extras;
    }

    @Test
    public void addChecksEachFieldInOrderSavesAndTheListShowsIt() throws Exception {
        login();
        Intent withBean = new Intent(app, MyAddressActivity.class);
        // An empty address bean shows the empty state and the add button, with the address row
        // hidden.
        withBean.putExtra("address_bean", new UserInfoBean.ReceiveAddressBean());
        ActivityController<MyAddressActivity> list = Robolectric.buildActivity(MyAddressActivity.class, withBean).setup();
        MyAddressActivity my = list.get();
        assertEquals(View.VISIBLE, my.btnAddAddress.getVisibility());
        assertEquals(View.VISIBLE, my.layoutNoData.getVisibility());
        assertEquals(View.GONE, my.btnLayoutAddress.getVisibility());
        my.btnAddAddress.performClick();
        Intent add = nextStarted();
        assertEquals(EditAddressActivity.class.getName(), add.getComponent().getClassName());
        // The list is paused and stopped here and resumed after the save, so it loads the new
        // address again.
        list.pause().stop();

        EditAddressActivity edit = start(EditAddressActivity.class, add);
        assertEquals("添加收货地址", edit.tvTitle.getText().toString());
        // The checks come in a fixed order: empty name, name length (one character such as 张
        // fails; 2 to 25 pass), empty phone, a 10-digit phone, then region.
        save(edit, "收货人姓名不能为空");
        edit.edtName.setText("张");
        save(edit, "收货人姓名长度需要在2-25个字符之间，不可包含非法字符");
        edit.edtName.setText("张三");
        save(edit, "手机号不能为空");
        edit.edtPhone.setText("1380013800");
        save(edit, "请输入正确手机号");
        edit.edtPhone.setText("13800138000");
        save(edit, "请选择所在地区");

        // The region picker: cancel changes nothing, confirm fills the code's format.
        edit.btnChooseAddress.performClick();
        idle();
        // Cancel leaves the region empty; confirm fills in the picker's first selection, 北京 北京市
        // 东城区.
        tapInDialog("取消");
        assertEquals("", edit.tvAddress.getText().toString());
        edit.btnChooseAddress.performClick();
        idle();
        tapInDialog("确定");
        assertEquals("北京 北京市 东城区", edit.tvAddress.getText().toString());

        save(edit, "详细地址不能为空");
        edit.edtAddress.setText("长安街1号");
        edit.btnSaveAddress.performClick();
        // Saving goes through the server, so the test polls for the toast; then the editor
        // finishes.
        waitFor("the save", () -> "保存成功".equals(lastToast()));
        assertTrue(edit.isFinishing());

        list.start().resume();
        waitFor("the saved address", () -> my.btnLayoutAddress.getVisibility() == View.VISIBLE);
        assertEquals("张三", my.tvName.getText().toString());
        assertEquals("13800138000", my.tvPhone.getText().toString());
        // The list joins the region and the street detail with no space between them.
        assertEquals("北京 北京市 东城区长安街1号", my.tvAddress.getText().toString());
        assertEquals(View.GONE, my.btnAddAddress.getVisibility());
    }

    @Test
    public void aSavedAddressOpensInEditMode() {
        // Gson reads this JSON with single quotes and unquoted names without complaint.
        UserInfoBean.ReceiveAddressBean bean = new com.google.gson.Gson().fromJson(
                "{address_name:'张三',address_phone:'13800138000',consignee_address:'北京 北京市 东城区',"
                        + "address_detail:'长安街1号'}", UserInfoBean.ReceiveAddressBean.class);
        Intent extras = new Intent();
        extras.putExtra("address_bean", bean);
        MyAddressActivity my = start(MyAddressActivity.class, extras);
        assertEquals("张三", my.tvName.getText().toString());
        // Tapping the saved address opens the editor with its fields as extras.
        my.btnLayoutAddress.performClick();
        Intent edit = nextStarted();
        assertEquals("张三", edit.getStringExtra("name"));
        assertEquals("北京 北京市 东城区", edit.getStringExtra("address"));
        assertEquals("长安街1号", edit.getStringExtra("addressDet"));
    }

    @Test
    public void addModeLeavesQuietlyWhenEmptyAndPromptsWhenPartlyFilled() {
        // A null intent opens the editor in add mode; back with every field empty finishes without
        // a prompt.
        EditAddressActivity empty = start(EditAddressActivity.class, null);
        back(empty);
        assertTrue(empty.isFinishing());
        assertFalse(promptShown());

        EditAddressActivity partly = start(EditAddressActivity.class, null);
        // A single typed field is enough to make back show the prompt; 不保存 then finishes the
        // screen.
        partly.edtPhone.setText("138");
        back(partly);
        assertFalse(partly.isFinishing());
        assertTrue(promptShown());
        tapInDialog("不保存");
        assertTrue(partly.isFinishing());
    }

    @Test
    public void editModeLeavesQuietlyWhenUnchangedAndPromptsSaveWhenChanged() throws Exception {
        login();
        EditAddressActivity same = start(EditAddressActivity.class, editExtras());
        assertEquals("编辑收货地址", same.tvTitle.getText().toString());
        assertEquals("张三", same.edtName.getText().toString());
        // In edit mode, leaving with every field unchanged shows no prompt.
        same.btnBack.performClick();
        idle();
        assertTrue(same.isFinishing());
        assertFalse(promptShown());

        EditAddressActivity changed = start(EditAddressActivity.class, editExtras());
        changed.edtAddress.setText("长安街2号");
        back(changed);
        assertTrue(promptShown());
        // 保存 in the prompt saves through the server, which needs the login above, and then
        // finishes the editor.
        tapInDialog("保存");
        waitFor("the save", () -> "保存成功".equals(lastToast()));
        assertTrue(changed.isFinishing());
    }
}
