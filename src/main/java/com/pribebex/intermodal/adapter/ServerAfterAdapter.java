/*
 * Shows a list of game servers that open later, one row per server, each with an icon, game name,
 * server name, start time, up to three tags and a remind button. setListData swaps in a new list,
 * and onBindViewHolder fills each reused holder from the bean at its position. The remind button
 * sends the user to login when no user is stored. Otherwise it posts the server id to the notice
 * endpoint and, on success, flips the bean's notice_status and the button's look. Tapping anywhere
 * else on the row opens GameDetActivity for that game. The beans are shared between the list and
 * the click callbacks, so notice_status on the bean is what each later bind reads back.
 */
package com.pribebex.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.bean.ServerAfterBean;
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
import com.pribebex.intermodal.ui.activity.GameDetActivity;
import com.pribebex.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class ServerAfterAdapter extends RecyclerView.Adapter<ServerAfterAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setListData is called. setListData stores the
     * caller's list itself, and a null list would make getItemCount throw.
     */
    private List<ServerAfterBean> listData = new ArrayList<>();
    /**
     * Used to launch the login flow and to start the detail screen from row clicks.
     */
    private Activity activity;

    public ServerAfterAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the whole list and rebinds every row; no per-item change events are sent.
     */
    public void setListData(List<ServerAfterBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_after, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServerAfterBean bean = listData.get(position);

        // The icon is loaded through Glide with the shared request options from GlideUtils, using
        // MCUtils.con as the context.
        Glide.with(MCUtils.con).load(bean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        holder.tvGameName.setText(bean.getGame_name());
        holder.tvServerName.setText(bean.getServer_name());
        holder.tvTime.setText(bean.getStart_time());
        // A notice_status of 0 shows the remind label, blue text and the first background. Any
        // other value shows the cancel label, white text and the second background. Both branches
        // set all three properties because a recycled holder may still carry the other look.
        if (bean.getNotice_status() == 0) {
            holder.btnRemind.setText("提醒");
            holder.btnRemind.setTextColor(Color.parseColor("#2089FE"));
            holder.btnRemind.setBackgroundResource(R.drawable.btn_down_lan_bg);
        } else {
            holder.btnRemind.setText("取消");
            holder.btnRemind.setTextColor(Color.parseColor("#ffffff"));
            holder.btnRemind.setBackgroundResource(R.drawable.circle_lan_bg);
        }

        // A new listener is set on every bind, so it always captures the bean and holder of the
        // current position.
        holder.btnRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored user nothing is sent; the login screen is opened instead.
                if (SQLiteDbHelper.getUser() == null) {
                    LoginManager.getInstance().launcherLogin(activity);
                } else {
                    // The request carries only server_id and no wanted state, so the client
                    // decides the new state by flipping its local status once the call succeeds.
                    OkGo.<McResponse<Object>>post(HttpCom.SERVER_NOTICE)
                            .tag(this)
                            .params("server_id", bean.getServer_id())
                            .execute(new JsonCallback<McResponse<Object>>() {
                                @Override
                                public void onSuccess(Response<McResponse<Object>> response) {
                                    // The response body is not read, so success alone flips the
                                    // state. The bean is updated as well and the rows are rebound,
                                    // so a holder reused meanwhile shows its own row's state.
                                    if (bean.getNotice_status() == 0) {
                                        holder.btnRemind.setText("取消");
                                        holder.btnRemind.setTextColor(Color.parseColor("#ffffff"));
                                        holder.btnRemind.setBackgroundResource(R.drawable.circle_lan_bg);
                                        bean.setNotice_status(1);
                                    } else {
                                        holder.btnRemind.setText("提醒");
                                        holder.btnRemind.setTextColor(Color.parseColor("#2089FE"));
                                        holder.btnRemind.setBackgroundResource(R.drawable.btn_down_lan_bg);
                                        bean.setNotice_status(0);
                                    }
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Response<McResponse<Object>> response) {
                                    // Errors dismiss the loading dialog. A log entry and a toast
                                    // follow only when the response holds an exception, so a
                                    // failure without one is silent.
                                    MCUtils.DissLoadDialog();
                                    if (response.getException() != null) {
                                        MCLog.e("开服提醒失败", MCUtils.getErrorString(response));
                                        MCUtils.TS(MCUtils.getErrorString(response));
                                    }
                                }
                            });
                }
            }
        });
        // The number of tags picks how many labels show. With 0 tags all three are hidden, with 1
        // or 2 tags that many are shown, and with 3 or more the first three are shown and the rest
        // dropped. For example, 5 tags fill the labels with tags 0, 1 and 2. Unused labels are set
        // to GONE so a recycled row hides its old tags.
        switch (bean.getTag_name().size()) {
            case 0:
                holder.lable3.setVisibility(View.GONE);
                holder.lable2.setVisibility(View.GONE);
                holder.lable1.setVisibility(View.GONE);
                break;
            case 1:
                holder.lable3.setVisibility(View.GONE);
                holder.lable2.setVisibility(View.GONE);
                holder.lable1.setVisibility(View.VISIBLE);
                holder.lable1.setText(bean.getTag_name().get(0));
                break;
            case 2:
                holder.lable3.setVisibility(View.GONE);
                holder.lable2.setVisibility(View.VISIBLE);
                holder.lable1.setVisibility(View.VISIBLE);
                holder.lable1.setText(bean.getTag_name().get(0));
                holder.lable2.setText(bean.getTag_name().get(1));
                break;
            default:
                holder.lable3.setVisibility(View.VISIBLE);
                holder.lable2.setVisibility(View.VISIBLE);
                holder.lable1.setVisibility(View.VISIBLE);
                holder.lable1.setText(bean.getTag_name().get(0));
                holder.lable2.setText(bean.getTag_name().get(1));
                holder.lable3.setText(bean.getTag_name().get(2));
                break;
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GameDetActivity.class);
                // Concatenating with an empty string makes the extra a String, so an id of 42 is
                // sent as "42" and must be read back as a string.
                intent.putExtra("game_id", "" + bean.getGame_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so each annotated id must
     * exist in item_server_after.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        NiceImageView imgIcon;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_server_name)
        TextView tvServerName;
        @BindView(R.id.lable_1)
        TextView lable1;
        @BindView(R.id.lable_2)
        TextView lable2;
        @BindView(R.id.lable_3)
        TextView lable3;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_remind)
        TextView btnRemind;
        /**
         * Kept so the row-wide click listener can be set on the whole item view.
         */
        private final View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
            // Rounds the icon's corners with a radius of 9.
            imgIcon.setCornerRadius(9);
        }
    }
}
