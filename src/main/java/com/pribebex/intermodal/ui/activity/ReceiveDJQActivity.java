/*
 * Lists the vouchers of one game in a RecyclerView, fetched once in onCreate for the game id
 * carried by the intent. A successful non-empty reply goes to the adapter and hides the
 * empty-state text. An empty reply or an error shows that text instead. The return button finishes
 * the activity.
 */
package com.pribebex.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.ReceiveDJQAdapter;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.bean.VoucherBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

import java.util.List;

/**
 * 领取代金券: the vouchers of the game named by the "game_id" extra.
 */
public class ReceiveDJQActivity extends BaseActivity {
    private static final String TAG = "ReceiveDJQActivity";
    private TextView tvNoData;
    private ReceiveDJQAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_receive_djq);
        tvNoData = findViewById(R.id.tv_djq_no_data);
        findViewById(R.id.btn_djq_return).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_djq);
        // The layout manager is set in code before the adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReceiveDJQAdapter(this);
        recyclerView.setAdapter(adapter);
        // getVouchers is called only here, so the list is loaded once per activity instance.
        getVouchers(getIntent().getStringExtra("game_id"));
    }

    private void getVouchers(String gameId) {
        OkGo.<McResponse<List<VoucherBean>>>post(HttpCom.VOUCHER_LIST)
                .tag(this)
                .params("game_id", gameId)
                .execute(new JsonCallback<McResponse<List<VoucherBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<VoucherBean>>> response) {
                        List<VoucherBean> list = response.body().data;
                        // Null and empty are treated alike: the empty-state text shows, and the
                        // adapter keeps what it had, which is nothing because this is the only
                        // request.
                        if (list == null || list.isEmpty()) {
                            tvNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                        tvNoData.setVisibility(View.GONE);
                        // The reply's list goes straight to the adapter; the activity keeps no
                        // list of its own.
                        adapter.setListData(list);
                    }

                    @Override
                    public void onError(Response<McResponse<List<VoucherBean>>> response) {
                        // An error shows the same empty-state text as an empty reply, and also
                        // passes the error string to MCLog.e and MCUtils.TS.
                        tvNoData.setVisibility(View.VISIBLE);
                        MCLog.e(TAG, "代金券列表失败：" + MCUtils.getErrorString(response));
                        MCUtils.TS(MCUtils.getErrorString(response));
                    }
                });
    }
}
