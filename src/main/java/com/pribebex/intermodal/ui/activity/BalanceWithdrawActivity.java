package com.pribebex.intermodal.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.BarUtils;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

/**
 * 提现: withdraws platform coins. Extras from BalancePTBFragment: "pthbalance", and once the
 * config has loaded "limit_money", "payment_fee" (Strings), "alipay", "wx" (booleans).
 */
public class BalanceWithdrawActivity extends BaseActivity {
    private static final String TAG = "BalanceWithdrawActivity";

    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.tv_withdraw_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdraw_tips)
    TextView tvTips;
    @BindView(R.id.edt_amount)
    EditText edtAmount;
    @BindView(R.id.rg_channel)
    RadioGroup rgChannel;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.btn_withdraw_submit)
    TextView btnSubmit;

    /**
     * Both are parsed once from the extras and default to 0, so a missing minimum lets any amount
     * up to the balance through.
     */
    private double balance;
    private double limitMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_balance_withdraw);
        BarUtils.setStatusBarLightMode(this);
        ButterKnife.bind(this);
        String pthbalance = getIntent().getStringExtra("pthbalance");
        String limit = getIntent().getStringExtra("limit_money");
        String fee = getIntent().getStringExtra("payment_fee");
        balance = toDouble(pthbalance);
        limitMoney = toDouble(limit);
        // The labels show the raw extra text, not the parsed number, with "0" when the extra is
        // missing or empty.
        tvBalance.setText("可提现余额：" + (TextUtils.isEmpty(pthbalance) ? "0" : pthbalance));
        tvTips.setText("最低提现金额：" + (TextUtils.isEmpty(limit) ? "0" : limit)
                + "  手续费：" + (TextUtils.isEmpty(fee) ? "0" : fee));
        // A channel shows only when the served config enables it.
        rbAlipay.setVisibility(getIntent().getBooleanExtra("alipay", false) ? View.VISIBLE : View.GONE);
        rbWx.setVisibility(getIntent().getBooleanExtra("wx", false) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns 0 for null, empty or unparseable text; e.g. " 12.5 " gives 12.5 and "abc" gives 0.
     */
    private static double toDouble(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_withdraw_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_withdraw_submit:
                withdraw();
                break;
            default:
                break;
        }
    }

    /**
     * Checks amount, channel and account in this order, then sends the withdrawal.
     */
    private void withdraw() {
        String amountStr = edtAmount.getText().toString().trim();
        String account = edtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            MCUtils.TS("请输入提现金额");
            return;
        }
        // Text that is not a number becomes 0 here and is checked as 0 below.
        double amount = toDouble(amountStr);
        // E.g. with a balance of 100, an amount of 150 is refused while 100 itself passes.
        if (amount > balance) {
            MCUtils.TS("提现金额不能大于余额");
            return;
        }
        // E.g. with a minimum of 10, 9.99 is refused and 10 passes; the message quotes the raw
        // extra, not limitMoney.
        if (amount < limitMoney) {
            MCUtils.TS("提现金额不能小于" + getIntent().getStringExtra("limit_money"));
            return;
        }
        String type = null;
        // A channel hidden in onCreate counts as unchosen even when checked, so only an enabled
        // channel can be sent.
        if (rbAlipay.getVisibility() == View.VISIBLE && rbAlipay.isChecked()) {
            type = "alipay";
        } else if (rbWx.getVisibility() == View.VISIBLE && rbWx.isChecked()) {
            type = "wx";
        }
        if (type == null) {
            MCUtils.TS("请选择提现方式");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            MCUtils.TS("请输入收款账号");
            return;
        }
        // Sends the trimmed text as typed, not the parsed double, and tags the request with this
        // activity.
        OkGo.<McResponse<Object>>post(HttpCom.WITHDRAW)
                .tag(this)
                .params("amount", amountStr)
                .params("type", type)
                .params("account", account)
                .execute(new JsonCallback<McResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<McResponse<Object>> response) {
                        MCUtils.TS("提现申请已提交");
                        finish();
                    }

                    @Override
                    public void onError(Response<McResponse<Object>> response) {
                        // The screen stays open with its input, so the user can correct it and
                        // submit again.
                        MCLog.e(TAG, "提现失败 " + MCUtils.getErrorString(response));
                        MCUtils.TS(MCUtils.getErrorString(response));
                    }
                });
    }
}
