/*
 * Plays the served videos in one TXVodPlayer attached to the page's video view. initView builds
 * the player and the list adapter, whose row callback plays the row's URL in that same player, and
 * registers with BusUtils. lazyLoad fetches the list, shows it and starts the first video.
 * showList switches between showing the list with the player and showing the no-data text.
 * onDestroy unregisters and stops the player.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.HomeVideoAdapter;
import com.pribebex.intermodal.base.BaseFragment;
import com.pribebex.intermodal.bean.VideoBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.tools.MCUtils;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频: the served videos, the first playing in the page's player; a tapped row plays its video.
 * MainActivity's "VIDEO_S" resumes the player and "VIDEO_TJ_N" pauses it.
 */
public class HomeVideoFragment extends BaseFragment {
    private TXCloudVideoView videoView;
    private RecyclerView recyclerView;
    private TextView tvNoData;
    private HomeVideoAdapter adapter;
    private TXVodPlayer txVodPlayer;

    @Override
    protected int setContentView() {
        return R.layout.fm_home_video;
    }

    @Override
    protected void initView(View root) {
        videoView = root.findViewById(R.id.video_player);
        recyclerView = root.findViewById(R.id.rv_video);
        tvNoData = root.findViewById(R.id.tv_video_text);
        // Every startPlay call in this class, from the list load or a row tap, goes to this one
        // player.
        txVodPlayer = new TXVodPlayer(getActivity());
        txVodPlayer.setPlayerView(videoView);
        txVodPlayer.setRenderMode(1);
        txVodPlayer.setRenderRotation(0);
        adapter = new HomeVideoAdapter(getActivity(), bean -> txVodPlayer.startPlay(bean.getVideo_url()));
        recyclerView.setAdapter(adapter);
        // Registration comes after the player exists, because the bus calls reach videoStart and
        // videoPause, which use it.
        BusUtils.register(this);
    }

    @Override
    protected void lazyLoad() {
        OkGo.<McResponse<List<VideoBean>>>post(HttpCom.VIDEO_LIST)
                .tag(this)
                .execute(new JsonCallback<McResponse<List<VideoBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<VideoBean>>> response) {
                        List<VideoBean> data = response.body().data;
                        // A null list is shown as an empty one, so showList never receives null.
                        showList(data == null ? new ArrayList<VideoBean>() : data);
                        // Only a non-empty reply starts playback, with its first item.
                        if (data != null && !data.isEmpty()) {
                            txVodPlayer.startPlay(data.get(0).getVideo_url());
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<List<VideoBean>>> response) {
                        // On error the list is emptied, so the no-data text shows and the player
                        // view hides.
                        showList(new ArrayList<VideoBean>());
                        MCUtils.TS("获取视频失败：" + MCUtils.getErrorString(response));
                    }
                });
    }

    private void showList(List<VideoBean> data) {
        adapter.setListData(data);
        // For example, an empty list makes tv_video_text visible and video_player gone; one or
        // more videos reverse that.
        tvNoData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        videoView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void videoStart() {
        txVodPlayer.resume();
    }

    public void videoPause() {
        txVodPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        // Covers onDestroy being reached without initView having created the player.
        if (txVodPlayer != null) {
            txVodPlayer.stopPlay(true);
        }
    }
}
