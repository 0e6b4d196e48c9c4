/*
 * Lists claimable vouchers and claims them. Binding shows amount, name and threshold and sets the
 * button from isReceived: 领取 and enabled, or 已领取 and disabled. A tap with no stored user opens
 * login; otherwise it posts the voucher id to VOUCHER_RECEIVE. Success marks the bean received and
 * redraws the list so the button becomes 已领取, while an error toasts the server's message.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.VoucherBean;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.model.LoginManager;
import com.pribebex.intermodal.tools.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券 rows: amount, name, threshold and a 领取 button that turns into 已领取.
 */
public class ReceiveDJQAdapter extends RecyclerView.Adapter<ReceiveDJQAdapter.ViewHolder> {
    private Activity activity;
    private List<VoucherBean> listData = new ArrayList<>();

    public ReceiveDJQAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListData(List<VoucherBean> listData) {
        // Kept as given with no null guard, so callers must pass a list.
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_djq, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VoucherBean bean = listData.get(position);
        holder.tvMoney.setText("￥" + bean.getMoney());
        holder.tvName.setText(bean.getName());
        // A threshold of 100 reads "满100元可用".
        holder.tvLimit.setText("满" + bean.getLimit_money() + "元可用");
        holder.btnReceive.setText(bean.isReceived() ? "已领取" : "领取");
        // Disabling the button once received stops a second claim request from that row.
        holder.btnReceive.setEnabled(!bean.isReceived());
        holder.btnReceive.setOnClickListener(v -> {
            if (SQLiteDbHelper.getUser() == null) {
                LoginManager.getInstance().launcherLogin(activity);
                return;
            }
            OkGo.<McResponse<Object>>post(HttpCom.VOUCHER_RECEIVE)
                    .tag(activity)
                    .params("voucher_id", bean.getVoucher_id())
                    .execute(new JsonCallback<McResponse<Object>>() {
                        @Override
                        public void onSuccess(Response<McResponse<Object>> response) {
                            // The flag lives in the bean, so the claimed state survives scrolling
                            // and rebinding until the host supplies a new list.
                            bean.setReceived(true);
                            // Redraws every row because the adapter keeps no position for this
                            // row; the rebind switches the text and disables the button.
                            notifyDataSetChanged();
                            MCUtils.TS("领取成功");
                        }

                        @Override
                        public void onError(Response<McResponse<Object>> response) {
                            // Nothing is changed on failure, so the button stays enabled for
                            // another try.
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    });
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvName;
        TextView tvLimit;
        TextView btnReceive;

        ViewHolder(View view) {
            super(view);
            tvMoney = view.findViewById(R.id.tv_djq_money);
            tvName = view.findViewById(R.id.tv_djq_name);
            tvLimit = view.findViewById(R.id.tv_djq_limit);
            btnReceive = view.findViewById(R.id.btn_djq_receive);
        }
    }
}
