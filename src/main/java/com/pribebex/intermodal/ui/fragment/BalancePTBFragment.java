/*
 * Shows the user's platform-coin balance with recharge and withdraw buttons. Both buttons start
 * hidden, and on each resume two independent requests run. One sets the balance text and
 * pthbalance; the other stores the withdraw configuration and shows each button only if the server
 * enables it. The click handler reads the state those replies leave behind: withdraw opens
 * BalanceWithdrawActivity with the balance and, once the configuration has arrived, its limit, fee
 * and payment flags, while recharge goes through MCUtils.getAuthCode with the recharge URL.
 */
package com.pribebex.intermodal.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseFragment;
import com.pribebex.intermodal.bean.UserInfoBean;
import com.pribebex.intermodal.bean.WithdrawConfigEntity;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.ui.activity.BalanceWithdrawActivity;

/**
 * 平台币余额
 */

public class BalancePTBFragment extends BaseFragment {

    @BindView(R.id.tv_balance_ptb)
    TextView tvBalancePtb;
    @BindView(R.id.btn_get_money)
    TextView btnWithdraw;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    /**
     * Empty until the user-info reply arrives; a withdraw tap before then passes the empty string
     * as the balance extra.
     */
    private String pthbalance = "";
    /**
     * Null until the configuration reply arrives, which is why the click handler checks it before
     * reading the extras.
     */
    private WithdrawConfigEntity configEntity;

    @Override
    protected int setContentView() {
        return R.layout.fm_balance_ptb;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Hidden until getWithdrawSwitch learns whether recharge and withdraw are enabled, so
        // neither button can be tapped before the server has answered.
        btnOk.setVisibility(View.GONE);
        btnWithdraw.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {

    }

    @OnClick({R.id.btn_ok, R.id.btn_get_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                //充值
                MCUtils.getAuthCode(getActivity(), HttpCom.RECHARGE_URL);
                break;
            case R.id.btn_get_money:
                //提现
                Intent intent = new Intent(getActivity(), BalanceWithdrawActivity.class);
                // The balance is always sent; the four configuration extras are added only once
                // configEntity is set, so without that reply they are absent from the intent.
                intent.putExtra("pthbalance", pthbalance);
                if (configEntity != null) {
                    intent.putExtra("limit_money", configEntity.getLimit_money());
                    intent.putExtra("payment_fee", configEntity.getPayment_fee());
                    intent.putExtra("alipay", configEntity.isAlipay());
                    intent.putExtra("wx", configEntity.isWX());
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        // The two requests finish in any order, since neither reads what the other writes.
        getWithdrawSwitch();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        OkGo.<McResponse<UserInfoBean>>post(HttpCom.GET_USER_INFO)
                .tag(this)
                .params("user_id", SQLiteDbHelper.getUser().id)
                .execute(new JsonCallback<McResponse<UserInfoBean>>() {

                    @Override
                    public void onSuccess(Response<McResponse<UserInfoBean>> response) {
                        UserInfoBean userInfoBean = response.body().data;
                        // Kept apart from the text view so the withdraw click can pass the raw
                        // balance string.
                        pthbalance = userInfoBean.getBalance();
                        tvBalancePtb.setText(userInfoBean.getBalance());
                    }

                    @Override
                    public void onError(Response<McResponse<UserInfoBean>> response) {
                        // A failure leaves the last shown balance and pthbalance unchanged; only a
                        // response with an exception is logged and toasted.
                        if (response.getException() != null) {
                            MCLog.e("请求平台币余额失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }

    /**
     * 获取开关
     */
    private void getWithdrawSwitch() {
        OkGo.<McResponse<WithdrawConfigEntity>>post(HttpCom.WITHDRAW_CONFIG)
                .tag(this)
                .params("user_id", SQLiteDbHelper.getUser().id)
                .execute(new JsonCallback<McResponse<WithdrawConfigEntity>>() {
                    @Override
                    public void onSuccess(Response<McResponse<WithdrawConfigEntity>> response) {
                        configEntity = response.body().data;
                        // Each flag maps to one button: true shows it and false hides it, so a
                        // later reply can also hide a button shown earlier.
                        btnOk.setVisibility(configEntity.isRecharge() ? View.VISIBLE : View.GONE);
                        btnWithdraw.setVisibility(configEntity.isWithdraw() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Response<McResponse<WithdrawConfigEntity>> response) {
                        // On failure the buttons keep their previous visibility, which is hidden
                        // if no configuration has ever arrived.
                        if (response.getException() != null) {
                            MCLog.e("请求开关失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }

}
