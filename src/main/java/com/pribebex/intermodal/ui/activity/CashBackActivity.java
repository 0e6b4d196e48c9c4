/*
 * Shows the rebate rules of one game. onCreate finds the views, wires the return button and posts
 * the "game_id" extra to the rebate endpoint. The callback then either fills in the game name and
 * rule text, or shows the no-data view when the answer has no content or the request fails.
 */
package com.pribebex.intermodal.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.bean.RebateBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

/**
 * 返利规则: the rebate rules of the game named by the "game_id" extra.
 */
public class CashBackActivity extends BaseActivity {
    private static final String TAG = "CashBackActivity";
    private TextView tvGame;
    private TextView tvContent;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cash_back);
        tvGame = findViewById(R.id.tv_cash_back_game);
        tvContent = findViewById(R.id.tv_cash_back_content);
        tvNoData = findViewById(R.id.tv_cash_back_no_data);
        findViewById(R.id.btn_cash_back_return).setOnClickListener(v -> finish());
        // The request starts at once; the id is sent as read, with no check for a missing extra.
        getRebate(getIntent().getStringExtra("game_id"));
    }

    private void getRebate(String gameId) {
        OkGo.<McResponse<RebateBean>>post(HttpCom.REBATE)
                .tag(this)
                .params("game_id", gameId)
                .execute(new JsonCallback<McResponse<RebateBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<RebateBean>> response) {
                        RebateBean bean = response.body().data;
                        // An answer with no bean or with empty content counts as no data, and the
                        // game name is then left as it was.
                        if (bean == null || TextUtils.isEmpty(bean.getContent())) {
                            tvNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Hiding the no-data view explicitly keeps the result independent of its
                        // initial visibility in the layout.
                        tvNoData.setVisibility(View.GONE);
                        tvGame.setText(bean.getGame_name());
                        tvContent.setText(bean.getContent());
                    }

                    @Override
                    public void onError(Response<McResponse<RebateBean>> response) {
                        // A failure shows the no-data view as well as a toast with the text from
                        // MCUtils.getErrorString.
                        tvNoData.setVisibility(View.VISIBLE);
                        MCLog.e(TAG, "返利规则失败：" + MCUtils.getErrorString(response));
                        MCUtils.TS(MCUtils.getErrorString(response));
                    }
                });
    }
}
