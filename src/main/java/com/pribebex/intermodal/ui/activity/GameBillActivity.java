/*
 * Shows the current user's game orders as a paged list with a total amount, loading 20 rows per
 * request from the game order endpoint. The page field is shared by the refresh listener, the
 * load-more listener and the request callbacks. Pull-to-refresh resets it to 1, load-more raises
 * it before the request, and a failed later page rolls it back. A successful first page replaces
 * the list and sets the total, later pages append to it, and the adapter receives the whole
 * accumulated list each time.
 */
package com.pribebex.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.GameBillRecyAdapter;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.bean.GameBillBean;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.http.okgo.request.PostRequest;
import com.pribebex.intermodal.tools.BarUtils;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

import java.util.ArrayList;
import java.util.List;

public class GameBillActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.RecyclerView_bill)
    RecyclerView RecyclerViewBill;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.layout_no_data)
    TextView layoutNoData;
    private GameBillRecyAdapter recyAdapter;
    /**
     * Number of the last page requested, starting at 1.
     */
    private int page = 1;
    /**
     * All rows loaded so far across pages. It is cleared only when page 1 succeeds.
     */
    private List<GameBillBean.DataBean> listData = new ArrayList<>();
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_bill);
        //将状态栏文字图标置为灰色（黑色）
        BarUtils.setStatusBarLightMode(this);
        ButterKnife.bind(this);
        recyAdapter = new GameBillRecyAdapter(this);
        RecyclerViewBill.setAdapter(recyAdapter);
        //刷新数据
        smartRefresh.setEnableLoadMore(true);                       //启用加载更多
        smartRefresh.setRefreshHeader(new MaterialHeader(this));    //设置刷新头
        smartRefresh.setRefreshFooter(new BallPulseFooter(this));   //设置加载尾
        smartRefresh.setOnRefreshListener(new OnRefreshListener() { //刷新数据
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so its success clears the list before adding rows.
                page = 1;
                getGameOrder(page);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is sent. If the request fails, onError puts it back.
                page += 1;
                getGameOrder(page);
            }
        });
        //游戏订单
        getGameOrder(page);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
    /**
     * 游戏订单
     * @param page
     */
    private void getGameOrder(int page){
        // The id of the user from SQLiteDbHelper is sent with the page number and a fixed limit of
        // 20.
        PostRequest<McResponse<GameBillBean>> request = OkGo.<McResponse<GameBillBean>>post(HttpCom.GAME_ORDER)
                .tag(this)
                .params("user_id", SQLiteDbHelper.getUser().id)
                .params("page", page)
                .params("limit", 20);
        request.execute(new JsonCallback<McResponse<GameBillBean>>() {
            @Override
            public void onSuccess(Response<McResponse<GameBillBean>> response) {
                // Both the refresh state and the load-more state are ended, whichever one started
                // this request.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                GameBillBean bean = response.body().data;
                if (page == 1) {
                    listData.clear();
                    // An empty first page hides the list and total and shows the no-data view in
                    // the refresh layout, which can still be pulled. An empty later page leaves
                    // the list unchanged.
                    if (bean.getData().size() > 0) {
                        // The total is taken from the first page only and is not changed by later
                        // pages.
                        tvPrice.setText("￥"+bean.getTotal());
                        listData.addAll(bean.getData());
                        RecyclerViewBill.setVisibility(View.VISIBLE);
                        layoutNoData.setVisibility(View.GONE);
                        layoutPrice.setVisibility(View.VISIBLE);
                        // The adapter gets the same list object each time, now holding every
                        // loaded row.
                        recyAdapter.setData(listData);
                    }else {
                        layoutPrice.setVisibility(View.GONE);
                        RecyclerViewBill.setVisibility(View.GONE);
                        layoutNoData.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (bean.getData().size() > 0) {
                        listData.addAll(bean.getData());
                        recyAdapter.setData(listData);
                    }
                }
            }

            @Override
            public void onError(Response<McResponse<GameBillBean>> response) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // A failed first page shows the no-data view, which can be pulled to retry. A
                // failed later page keeps the list, and the next load-more asks for it again.
                if (page == 1) {
                    layoutPrice.setVisibility(View.GONE);
                    RecyclerViewBill.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                } else {
                    // For example, after two loaded pages a load-more sets the field to 3. If that
                    // request fails, the field goes back to 2.
                    GameBillActivity.this.page = page - 1;
                }
                // A message is logged and shown only when the response holds an exception.
                if (response.getException() != null) {
                    MCLog.e("获取游戏订单失败",MCUtils.getErrorString(response));
                    MCUtils.TS(MCUtils.getErrorString(response));
                }
            }
        });
    }
}
