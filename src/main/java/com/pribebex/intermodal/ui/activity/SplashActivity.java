/*
 * Runs two requests in a fixed chain at launch. The app-config request copies each served flag
 * into static fields of Constant, and only then is the agreement request sent, which copies the
 * two titles and URLs there. MainActivity opens only after that second request answers. Both the
 * success and the error callback of each step move on to the next step, so a failed request does
 * not stop the launch; it leaves the matching Constant fields with the values they already had.
 */
package com.pribebex.intermodal.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.bean.AgreementBean;
import com.pribebex.intermodal.bean.AppGameTypeBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

/**
 * The launcher: loads the app config and the agreement into Constant, then opens MainActivity,
 * passing an int game_id on when it was given one.
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        // This call starts the whole launch chain, and only openMain starts MainActivity, so the
        // splash layout stays up until both requests have answered.
        getConfig();
    }

    private void getConfig() {
        OkGo.<McResponse<AppGameTypeBean>>post(HttpCom.APP_CONFIG).tag(this)
                .execute(new JsonCallback<McResponse<AppGameTypeBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<AppGameTypeBean>> response) {
                        // The served bean sits in the data field of the response body; each getter
                        // below is copied into its Constant field without change.
                        AppGameTypeBean bean = response.body().data;
                        Constant.REAL_REGISTER = bean.getReal_register();
                        Constant.MCCARD_STATUS = bean.getMcard_status();
                        Constant.VIP_STATUS = bean.getVip_status();
                        Constant.MUST_UPDATA = bean.getForced_update();
                        Constant.HOME_RANKING_STATUS = bean.getRank_show();
                        Constant.HOME_SERVER_STATUS = bean.getServer_show();
                        Constant.HOME_DISCOUNT_STATUS = bean.getDiscount_show();
                        Constant.ZHEKOU_FANLI_STATUS = bean.getDiscount_entry();
                        Constant.MAIN_VIDEO_STATUS = bean.getVideo_show();
                        Constant.MAIN_SEAL_STATUS = bean.getTrade_show();
                        Constant.MAIN_CLASSIFY_STATUS = bean.getClassify_show();
                        Constant.HOME_CLASS_STATUS = bean.getCategory_show();
                        // GAMET_TYPE always takes the served model, but CHANGE_GAME_TYPE is
                        // written only when the model is not 3. For example, model 1 sets both
                        // fields to 1, while model 3 sets GAMET_TYPE to 3 and leaves
                        // CHANGE_GAME_TYPE as it was.
                        Constant.GAMET_TYPE = bean.getModelX();
                        if (bean.getModelX() != 3) {
                            Constant.CHANGE_GAME_TYPE = bean.getModelX();
                        }
                        Constant.CHOOSE_GAME_TYPE = bean.getDefault_show_sy_h5();
                        // The agreement request is chained from inside this callback, so it is
                        // sent only after every config field above has been written.
                        getAgreement();
                    }

                    @Override
                    public void onError(Response<McResponse<AppGameTypeBean>> response) {
                        MCLog.e(TAG, "config: " + MCUtils.getErrorString(response));
                        MCUtils.TS(MCUtils.getErrorString(response));
                        // The error path still moves on to the agreement, so the app opens with
                        // whatever config values Constant already held.
                        getAgreement();
                    }
                });
    }

    private void getAgreement() {
        OkGo.<McResponse<AgreementBean>>post(HttpCom.AGREEMENT).tag(this)
                .execute(new JsonCallback<McResponse<AgreementBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<AgreementBean>> response) {
                        AgreementBean bean = response.body().data;
                        Constant.AGREEMENT_TITLE = bean.getAgreement_title();
                        Constant.AGREEMENT_URL = bean.getAgreement_url();
                        Constant.YINSI_TITLE = bean.getYinsi_title();
                        Constant.YINSI_URL = bean.getYinsi_url();
                        openMain();
                    }

                    @Override
                    public void onError(Response<McResponse<AgreementBean>> response) {
                        MCLog.e(TAG, "agreement: " + MCUtils.getErrorString(response));
                        MCUtils.TS(MCUtils.getErrorString(response));
                        // As with the config error, a failed agreement request still opens the
                        // main screen, and the agreement titles and URLs stay unchanged.
                        openMain();
                    }
                });
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // 0 is both the default for a missing extra and the value meaning no game, so a launch
        // with game_id 0 forwards nothing. A game_id of 42 is forwarded as 42.
        int gameId = getIntent().getIntExtra("game_id", 0);
        if (gameId != 0) {
            intent.putExtra("game_id", gameId);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
