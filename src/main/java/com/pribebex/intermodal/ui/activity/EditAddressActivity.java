/*
 * Lets the user add a new delivery address or edit one passed in through the launching intent,
 * then posts the name, phone, region and detail fields to the address endpoint. When the intent
 * carries a non-empty name, the screen switches to edit mode, fills in the form and keeps the
 * original values in fields. Leaving by the back button or the back key runs saveAddress. It
 * compares the form with those originals, or with an empty form in add mode, and either closes the
 * screen or opens a SaveAddressDialog whose listener submits through saveEditAddress. The region
 * text comes from the city picker, whose selection listener writes it into tvAddress.
 */
package com.pribebex.intermodal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.http.okgo.request.PostRequest;
import com.pribebex.intermodal.tools.BarUtils;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.ui.dialog.SaveAddressDialog;

public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_choose_address)
    LinearLayout btnChooseAddress;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.btn_save_address)
    TextView btnSaveAddress;

    private boolean isConfirm;
    /**
     * Original values from the intent in edit mode. They stay null in add mode, and saveAddress
     * treats a non-empty name as the sign of edit mode.
     */
    private String name;
    private String phone;
    private String address;
    private String addressDet;
    private Intent intent;
    /**
     * The prompt opened by saveAddress, if any. saveEditAddress and the success callback dismiss
     * it.
     */
    private SaveAddressDialog promptDialog;
    private String TAG = "EditAddressActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_address);
        //将状态栏文字图标置为灰色（黑色）
        BarUtils.setStatusBarLightMode(this);
        ButterKnife.bind(this);
        // The add-mode title is the default. It is replaced below only when the intent carries a
        // non-empty name.
        tvTitle.setText("添加收货地址");
        //接收数据
        Intent intent = getIntent();
        if (intent != null) {
            // Only the name extra decides edit mode. The other three extras are read as they are
            // and are null if the caller left them out.
            if (!TextUtils.isEmpty(intent.getStringExtra("name"))) {
                tvTitle.setText("编辑收货地址");
                name = intent.getStringExtra("name");
                phone = intent.getStringExtra("phone");
                address = intent.getStringExtra("address");
                addressDet = intent.getStringExtra("addressDet");
                edtName.setText(name);
                edtPhone.setText(phone);
                tvAddress.setText(address);
                edtAddress.setText(addressDet);
            }
        }
        /**
         * 城市选择器
         */
        mCityPicker = new CityPickerView.Builder(this)
                .textSize(20)
                .title("")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#FFFFFF")
                .titleTextColor("#0b0b0b")
                .backgroundPop(0xa0000000)
                .confirTextColor("#23bbf3")
                .cancelTextColor("#23bbf3")
                .province("北京")
                .city("北京市")
                .district("东城区")
                .textColor(android.graphics.Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
    }

    @OnClick({R.id.btn_back, R.id.btn_choose_address, R.id.btn_save_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The on-screen back button and the hardware back key both go through saveAddress, so
            // both paths run the same unsaved-changes check.
            case R.id.btn_back:
                saveAddress();
                break;
            case R.id.btn_choose_address:
                // The soft keyboard is hidden first so the picker is not shown together with it.
                KeyboardUtils.hideSoftInput(this);
                cityPicker();
                break;
            case R.id.btn_save_address://保存收货地址
                saveEditAddress();
                break;
            default:
                break;
        }
    }
    /**
     * 返回时判断
     */
    private void saveAddress() {
        // Current form values, trimmed, so added spaces alone do not count as a change.
        String nameEdt = edtName.getText().toString().trim();
        String phoneEdt = edtPhone.getText().toString().trim();
        String addressEdt = tvAddress.getText().toString().trim();
        String addressDetEdt = edtAddress.getText().toString().trim();
        MCLog.w(TAG, "name = " + name+",phone = " + phone+",address = " + address+",addressDet" + addressDet);
        // Edit mode: if any field differs from its original, for example only the phone was
        // changed, the prompt is shown. If all four are equal, the screen closes.
        if (!TextUtils.isEmpty(name)) {
            if (name.equals(nameEdt)
                    && phone.equals(phoneEdt)
                    && address.equals(addressEdt)
                    && addressDet.equals(addressDetEdt)) {
                finish();
            }else {
                promptDialog = new SaveAddressDialog(this,
                        R.style.MyDialogStyle,
                        clickListener);
                promptDialog.show();
            }
        }else {
            // Add mode: the screen closes without asking only when all four fields are empty.
            // Typing even one character into any of them brings up the prompt.
            if (TextUtils.isEmpty(nameEdt)
                    && TextUtils.isEmpty(phoneEdt)
                    && TextUtils.isEmpty(addressEdt)
                    && TextUtils.isEmpty(addressDetEdt)) {
                finish();
            }else {
                promptDialog = new SaveAddressDialog(this,
                        R.style.MyDialogStyle,
                        clickListener);
                promptDialog.show();
            }
        }
    }
    /**
     * Handed to every SaveAddressDialog. When the dialog calls it, the form is validated and
     * submitted just as when the save button is pressed.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveEditAddress();//保存收货地址
        }
    };
    /**
     * 保存收货地址
     */
    private void saveEditAddress(){
        // These locals shadow the fields of the same names, so validation and the request use what
        // is in the form now, not the originals from the intent.
        String name = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String address = tvAddress.getText().toString().trim();
        String addressDet = edtAddress.getText().toString().trim();
        // The prompt is closed before any check, so it is gone whether the checks then pass or
        // fail.
        if (promptDialog != null) {
            if (promptDialog.isShowing()) {
                promptDialog.dismiss();
            }
        }
        // Checks run in a fixed order, and the first failure shows its toast and stops: name
        // present, name 2 to 25 characters, phone present, phone exactly 11 characters, region
        // chosen, detail present. For example, the name A (1 character) stops at the length check,
        // and a 10-digit phone stops at the phone check.
        if (TextUtils.isEmpty(name)) {
            MCUtils.TS("收货人姓名不能为空");
        }else {
            if (name.length() >= 2 && name.length() <= 25) {
                if (TextUtils.isEmpty(phone)) {
                    MCUtils.TS("手机号不能为空");
                }else {
                    // Length is the only test applied to the phone at this step.
                    if (phone.length() == 11) {
                        if (TextUtils.isEmpty(address)) {
                            MCUtils.TS("请选择所在地区");
                        }else {
                            if (TextUtils.isEmpty(addressDet)) {
                                MCUtils.TS("详细地址不能为空");
                            }else {
                                // The same four parameters are sent in add mode and edit mode. No
                                // identifier of the original address is part of the request.
                                PostRequest<McResponse<Object>> request = OkGo.<McResponse<Object>>post(HttpCom.RECEIVE_ADDRESS)
                                        .tag(this)
                                        .params("address_name", name)
                                        .params("address_phone", phone)
                                        .params("consignee_address", address)
                                        .params("address_detail", addressDet);
                                request.execute(new JsonCallback<McResponse<Object>>() {
                                    @Override
                                    public void onSuccess(Response<McResponse<Object>> response) {
                                        MCUtils.TS("保存成功");
                                        if (promptDialog != null) {
                                            promptDialog.dismiss();
                                        }
                                        // The screen closes only on success. On error the form
                                        // stays as typed, so the user can press save again.
                                        finish();
                                    }

                                    @Override
                                    public void onError(Response<McResponse<Object>> response) {
                                        // A failure is logged and shown only when the response
                                        // holds an exception. Otherwise onError ends without a
                                        // message.
                                        if (response.getException() != null) {
                                            MCLog.e("保存失败",MCUtils.getErrorString(response));
                                            MCUtils.TS(MCUtils.getErrorString(response));
                                        }
                                    }
                                });
                            }
                        }
                    }else {
                        MCUtils.TS("请输入正确手机号");
                    }
                }
            }else {
                MCUtils.TS("收货人姓名长度需要在2-25个字符之间，不可包含非法字符");
            }
        }
    }
    private CityPickerView mCityPicker;

    /**
     * 城市选择器
     */
    private void cityPicker(){
        // The listener is set again on every open. A pick of province A, city B and district C
        // displays "A B市 C"; a city named with its 市 already keeps just the one.
        mCityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                tvAddress.setText("");
                tvAddress.setText(province.getName()+" "
                        +city.getName()+(city.getName().endsWith("市") ? " " : "市 ")
                        +district.getName());
            }
            @Override
            public void onCancel() {
            }
        });
        // Opens with the province, city and district defaults given to the builder in onCreate.
        mCityPicker.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key's key-down runs the same check as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {
            saveAddress();
        }
        return false;
    }

}
