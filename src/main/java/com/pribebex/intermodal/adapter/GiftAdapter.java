/*
 * Lists gift packs and lets a signed-in user claim one. Each bind loads the icon, writes the gift,
 * game and content texts, shows or hides the code through showCode, and wires the 领取 button. A tap
 * checks for a stored user and otherwise opens login; with a user it posts the gift id to
 * GIFT_RECEIVE. On success the returned code is stored in the bean and the row redrawn; on error
 * the reason is logged and toasted.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.GiftBean;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.model.LoginManager;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift rows (gift, game, content, the code once claimed) with a 领取 button. Claiming needs a user;
 * the served code is shown in the row and toasted, a refusal toasts the server's message.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {
    /**
     * Log tag for claim failures.
     */
    private static final String TAG = "GiftAdapter";
    private List<GiftBean> listData = new ArrayList<>();
    private final Activity activity;

    public GiftAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<GiftBean> listData) {
        this.listData = listData == null ? new ArrayList<GiftBean>() : listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GiftBean bean = listData.get(position);
        Glide.with(MCUtils.con).load(bean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        holder.tvGiftName.setText(bean.getGift_name());
        holder.tvGameName.setText(bean.getGame_name());
        holder.tvContent.setText(bean.getContent());
        // Runs on every bind, so a recycled row drops any code left from an earlier gift.
        showCode(holder, bean);
        holder.btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user no request is sent; the tap only opens the login screen.
                if (SQLiteDbHelper.getUser() == null) {
                    LoginManager.getInstance().launcherLogin(activity);
                    return;
                }
                // The request is tagged with the activity, grouping it with that screen's other
                // requests.
                OkGo.<McResponse<String>>post(HttpCom.GIFT_RECEIVE)
                        .tag(activity)
                        .params("gift_id", bean.getGift_id())
                        .execute(new JsonCallback<McResponse<String>>() {
                            @Override
                            public void onSuccess(Response<McResponse<String>> response) {
                                // Storing the code in the bean keeps it across scrolling, since
                                // every later bind calls showCode with the same bean.
                                bean.setCode(response.body().data);
                                showCode(holder, bean);
                                // The toast repeats the code, e.g. a served code ABC shows
                                // "领取成功，礼包码：ABC".
                                MCUtils.TS("领取成功，礼包码：" + bean.getCode());
                            }

                            @Override
                            public void onError(Response<McResponse<String>> response) {
                                // The same error text is logged under TAG and then toasted.
                                MCLog.e(TAG, "领取礼包失败：" + MCUtils.getErrorString(response));
                                MCUtils.TS(MCUtils.getErrorString(response));
                            }
                        });
            }
        });
    }

    /**
     * Visibility must be set both ways, because a recycled holder may still show the previous
     * gift's code.
     */
    private static void showCode(ViewHolder holder, GiftBean bean) {
        if (TextUtils.isEmpty(bean.getCode())) {
            holder.tvCode.setVisibility(View.GONE);
        } else {
            holder.tvCode.setVisibility(View.VISIBLE);
            holder.tvCode.setText("礼包码：" + bean.getCode());
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgIcon;
        final TextView tvGiftName;
        final TextView tvGameName;
        final TextView tvContent;
        final TextView tvCode;
        final TextView btnReceive;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            tvGiftName = itemView.findViewById(R.id.tv_gift_name);
            tvGameName = itemView.findViewById(R.id.tv_game_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvCode = itemView.findViewById(R.id.tv_code);
            btnReceive = itemView.findViewById(R.id.btn_receive);
        }
    }
}
