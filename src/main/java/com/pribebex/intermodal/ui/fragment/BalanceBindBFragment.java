/*
 * Shows a list of the current user's bound-coin balances. Each time the fragment resumes, it posts
 * the user id from the local database to the bound-balance endpoint. On reply it either feeds the
 * returned list to the recycler adapter or shows the error text in its place. Both callbacks use
 * the views and adapter set up in initView, while lazyLoad does nothing, so fetching is tied only
 * to onResume.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.BalanceBindBRecyAdapter;
import com.pribebex.intermodal.base.BaseFragment;
import com.pribebex.intermodal.bean.BalanceBindBean;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定币余额
 */

public class BalanceBindBFragment extends BaseFragment {

    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BalanceBindBRecyAdapter adapter;
    /**
     * Replaced by the server's list on each successful reply rather than appended to, so repeated
     * resumes never duplicate rows; the initial empty list is never handed to the adapter.
     */
    private List<BalanceBindBean> listBean = new ArrayList<>();


    @Override
    protected int setContentView() {
        return R.layout.fm_balance_bind;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        adapter = new BalanceBindBRecyAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list reflects the server each time the fragment
        // returns to the foreground.
        getBalanceBindList();
    }

    /**
     * 获取绑定币明细
     */
    private void getBalanceBindList() {
        // Tagged with this fragment so OkGo can address the request by that tag.
        OkGo.<McResponse<List<BalanceBindBean>>>post(HttpCom.BALANCE_BIND_LIST)
                .tag(this)
                .params("user_id", SQLiteDbHelper.getUser().id)
                .execute(new JsonCallback<McResponse<List<BalanceBindBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<BalanceBindBean>>> response) {
                        listBean = response.body().data;
                        // A null list and a list of size 0 both count as no data: the error text
                        // replaces the list, and the adapter keeps whatever rows it had, just
                        // hidden.
                        if (listBean != null && listBean.size() > 0) {
                            tvError.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setListData(listBean);
                        } else {
                            tvError.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<List<BalanceBindBean>>> response) {
                        // Closes any loading dialog through MCUtils before switching to the error
                        // view.
                        MCUtils.DissLoadDialog();
                        tvError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        // Only a response carrying an exception is logged and toasted; otherwise
                        // the error view alone is shown.
                        if (response.getException() != null) {
                            MCLog.e("获取用户绑币余额失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }


}
