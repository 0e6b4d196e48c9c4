/*
 * Logs the user in with account and password. onCreate fills the account field with the saved
 * account. On a click, login checks that both fields are non-empty, disables the button and posts
 * them to the login endpoint. A successful answer with user data is stored in the database, the
 * account and password are saved to shared preferences, BusManager's login notice goes out and the
 * screen closes. Any other outcome re-enables the button and shows a toast.
 */
package com.pribebex.intermodal.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.db.DBUser;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.BarUtils;
import com.pribebex.intermodal.tools.BusManager;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.tools.SharedPreferencesUtils;

/** Account + password login; stores the user and tells the BusManager listeners. */
public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this);

        // Pre-fills the saved account and puts the cursor after its last character.
        String account = SharedPreferencesUtils.getLoginAccount(this);
        if (!TextUtils.isEmpty(account)) {
            edtAccount.setText(account);
            edtAccount.setSelection(account.length());
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_login})
    public void onViewClicked(View v) {
        // Other ids fall through without a default branch, so only back and login do anything.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    private void login() {
        final String account = edtAccount.getText().toString().trim();
        // Trimming means leading or trailing spaces of the password are neither sent nor saved.
        final String password = edtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            MCUtils.TS("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            MCUtils.TS("请输入密码");
            return;
        }
        // The button stays disabled while the request runs, so repeated taps cannot send a second
        // login.
        btnLogin.setEnabled(false);
        OkGo.<McResponse<DBUser>>post(HttpCom.LOGIN).tag(this)
                .params("account", account)
                .params("password", password)
                .execute(new JsonCallback<McResponse<DBUser>>() {
                    @Override
                    public void onSuccess(Response<McResponse<DBUser>> response) {
                        // Re-enabled first, so every success path, including the missing-user
                        // case, leaves the button usable.
                        btnLogin.setEnabled(true);
                        DBUser user = response.body().data;
                        // A success answer without user data is treated as a failed login, and
                        // nothing is stored.
                        if (user == null) {
                            MCUtils.TS("登录失败");
                            return;
                        }
                        // Storing happens before the notice goes out, so the user and the saved
                        // credentials already exist when listeners are told.
                        SQLiteDbHelper.addUser(user);
                        SharedPreferencesUtils.setLoginAccount(LoginActivity.this, account);
                        SharedPreferencesUtils.setLoginPass(LoginActivity.this, password);
                        BusManager.getInstance().LoginNotice();
                        MCUtils.TS("登录成功");
                        finish();
                    }

                    @Override
                    public void onError(Response<McResponse<DBUser>> response) {
                        btnLogin.setEnabled(true);
                        // The whole response object is logged, while the toast shows only the
                        // error text.
                        MCLog.e(TAG, "login failed: " + response);
                        MCUtils.TS(MCUtils.getErrorString(response));
                    }
                });
    }
}
