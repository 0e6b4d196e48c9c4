/*
 * Shows the my page. refresh reads the stored user from SQLiteDbHelper and shows the account with
 * a logout button, or 未登录 with a login button. It reruns on view creation, lazy load, resume, and
 * the login and logout notices from BusManager; the fragment registers in initView and unregisters
 * in onDestroy. Taps on the seven bound views all reach onViewClicked. With nobody stored it opens
 * the login screen; otherwise it opens the chosen page or logs out. The address page first fetches
 * the user info.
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
import com.pribebex.intermodal.db.DBUser;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.interfaces.LoginNotice;
import com.pribebex.intermodal.model.LoginManager;
import com.pribebex.intermodal.tools.BusManager;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.ui.activity.BalanceActivity;
import com.pribebex.intermodal.ui.activity.GameBillActivity;
import com.pribebex.intermodal.ui.activity.MyAddressActivity;
import com.pribebex.intermodal.ui.activity.MyGameActivity;

/**
 * 我的: the stored account or a login entry, the entries of the my pages, and logout.
 */
public class HomeMyFragment extends BaseFragment implements LoginNotice {
    /**
     * Log tag for the failed user info request in openAddress.
     */
    private static final String TAG = "HomeMyFragment";

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_logout)
    TextView btnLogout;

    @Override
    protected int setContentView() {
        return R.layout.fm_home_my;
    }

    @Override
    protected void initView(View root) {
        // Binding must come before refresh, which returns early while tvAccount is still null.
        ButterKnife.bind(this, root);
        // From here BusManager can call LoginNotice and LogOutNotice; onDestroy removes the
        // registration.
        BusManager.getInstance().addBus(this);
        refresh();
    }

    @Override
    protected void lazyLoad() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().RemoveBus(this);
    }

    /**
     * Shows the stored account, or the login entry when nobody is logged in.
     */
    public void refresh() {
        // Guards any call that comes before initView has bound the views, such as a bus notice.
        // Without this check, the setText calls below would hit unbound fields.
        if (tvAccount == null) return;
        DBUser user = SQLiteDbHelper.getUser();
        if (user == null) {
            tvAccount.setText("未登录");
            btnLogin.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.GONE);
        } else {
            // The account string from the stored DBUser is shown as it is.
            tvAccount.setText(user.account);
            btnLogin.setVisibility(View.GONE);
            btnLogout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_account, R.id.btn_my_game, R.id.btn_my_order, R.id.btn_my_address,
            R.id.btn_my_balance, R.id.btn_logout})
    public void onViewClicked(View view) {
        // Every entry needs a user; without one the login screen opens instead.
        if (SQLiteDbHelper.getUser() == null) {
            LoginManager.getInstance().launcherLogin(getActivity());
            return;
        }
        // With a user stored, btn_login and tv_account reach default and do nothing.
        switch (view.getId()) {
            case R.id.btn_my_game:
                startActivity(new Intent(getActivity(), MyGameActivity.class));
                break;
            case R.id.btn_my_order:
                startActivity(new Intent(getActivity(), GameBillActivity.class));
                break;
            case R.id.btn_my_address:
                openAddress();
                break;
            case R.id.btn_my_balance:
                startActivity(new Intent(getActivity(), BalanceActivity.class));
                break;
            case R.id.btn_logout:
                // The stored user is deleted before the broadcast and before refresh, so both see
                // no user and show the login entry.
                SQLiteDbHelper.deleteLoginUser();
                BusManager.getInstance().LogOutNotice();
                refresh();
                MCUtils.TS("已退出登录");
                break;
            default:
                break;
        }
    }

    /**
     * 我的地址: the address comes with the user info and is handed to MyAddressActivity.
     */
    private void openAddress() {
        OkGo.<McResponse<UserInfoBean>>post(HttpCom.GET_USER_INFO)
                .tag(this)
                .execute(new JsonCallback<McResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<UserInfoBean>> response) {
                        // The reply may arrive after the fragment has left its activity; in that
                        // case nothing is started.
                        if (getActivity() == null) return;
                        Intent intent = new Intent(getActivity(), MyAddressActivity.class);
                        // The receive address from the reply's data goes to MyAddressActivity
                        // under the key "address_bean".
                        intent.putExtra("address_bean", response.body().data.getReceive_address());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Response<McResponse<UserInfoBean>> response) {
                        // The same error text is both logged and shown as a toast.
                        MCLog.e(TAG, "请求用户信息失败 " + MCUtils.getErrorString(response));
                        MCUtils.TS(MCUtils.getErrorString(response));
                    }
                });
    }

    @Override
    public void LoginNotice() {
        // Both notices only rerun refresh, which rereads the stored user.
        refresh();
    }

    @Override
    public void LogOutNotice() {
        refresh();
    }
}
