/*
 * Shows the user's shipping address and links to the edit screen. The address arrives as a
 * serialized extra and fills the name, phone and address views, or switches to an empty state with
 * an add button when its name is empty. Tapping the address opens EditAddressActivity with its
 * four fields, while the add button opens it with no extras. After the first pause, each resume
 * fetches user info again and redraws the address, so changes made on the edit screen show on
 * return.
 */
package com.pribebex.intermodal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.bean.UserInfoBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.http.okgo.request.PostRequest;
import com.pribebex.intermodal.tools.BarUtils;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

/**
 * 我的收货地址
 */
public class MyAddressActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_layout_address)
    RelativeLayout btnLayoutAddress;
    @BindView(R.id.btn_add_address)
    TextView btnAddAddress;
    @BindView(R.id.layout_no_data)
    TextView layoutNoData;

    /**
     * Starts as the intent extra and is replaced by each fetched non-empty address; the edit click
     * reads its fields from here.
     */
    private UserInfoBean.ReceiveAddressBean addressBean;
    /**
     * True until the first onPause, so the initial onResume keeps the intent data instead of
     * making a request.
     */
    private boolean isFirst=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_adreess);
        BarUtils.setStatusBarLightMode(this);
        ButterKnife.bind(this);


        // When no bean is passed, the views keep the visibility set in the layout.
        addressBean = (UserInfoBean.ReceiveAddressBean) getIntent().getSerializableExtra("address_bean");
        if (addressBean != null) {
            if (!TextUtils.isEmpty(addressBean.getAddress_name())) {
                btnLayoutAddress.setVisibility(View.VISIBLE);
                btnAddAddress.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.GONE);
                tvName.setText(addressBean.getAddress_name());
                tvPhone.setText(addressBean.getAddress_phone());
                // The consignee address and the detail are joined with no separator between them.
                tvAddress.setText(addressBean.getConsignee_address() + addressBean.getAddress_detail());
            } else {
                btnLayoutAddress.setVisibility(View.GONE);
                btnAddAddress.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick({R.id.btn_back, R.id.btn_layout_address, R.id.btn_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_layout_address:
                Intent intent = new Intent(this, EditAddressActivity.class);
                // These extras carry the current fields, which are refreshed after each fetch.
                intent.putExtra("name", addressBean.getAddress_name());
                intent.putExtra("phone", addressBean.getAddress_phone());
                intent.putExtra("address", addressBean.getConsignee_address());
                intent.putExtra("addressDet", addressBean.getAddress_detail());
                startActivity(intent);
                break;

            case R.id.btn_add_address:
                startActivity(new Intent(this, EditAddressActivity.class));
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        PostRequest userInfoRequest = OkGo.post(HttpCom.GET_USER_INFO).tag(this);
        userInfoRequest.execute(new JsonCallback<McResponse<UserInfoBean>>() {

            @Override
            public void onSuccess(Response<McResponse<UserInfoBean>> response) {
                UserInfoBean userInfoBean = response.body().data;
                // An empty name means no saved address, the same test as in onCreate; addressBean
                // is then left as it was.
                if (TextUtils.isEmpty(userInfoBean.getReceive_address().getAddress_name())) {
                    btnLayoutAddress.setVisibility(View.GONE);
                    btnAddAddress.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    btnLayoutAddress.setVisibility(View.VISIBLE);
                    btnAddAddress.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.GONE);
                    addressBean = userInfoBean.getReceive_address();
                    tvName.setText(addressBean.getAddress_name());
                    tvPhone.setText(addressBean.getAddress_phone());
                    tvAddress.setText(addressBean.getConsignee_address() + addressBean.getAddress_detail());
                }
            }

            @Override
            public void onError(Response<McResponse<UserInfoBean>> response) {
                // The error is silent when the failure has no exception.
                if (response.getException() != null) {
                    MCLog.e("请求用户信息失败", MCUtils.getErrorString(response));
                    MCUtils.TS(MCUtils.getErrorString(response));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新刷新地址
        if (!isFirst){
            getUserInfo();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here rather than in onResume, so only the very first resume is skipped.
        isFirst=false;
    }
}
