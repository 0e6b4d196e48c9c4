/*
 * Builds a game home screen: a featured-game card with a video player, two image banners, a
 * scrolling announcement marquee, and several game and article lists. initView sets up the
 * pull-to-refresh header, the player and the banner request, and lazyLoad attaches the list
 * adapters. lazyLoad then fills the lists from the shared Constant.homeData if it is already
 * cached, or calls loadData to fetch it. The featured-game and banner requests hand their results
 * to a main-thread Handler, which updates the views by message code (1 = card, 2 = banners, 3 =
 * card failed). loadData stores its response in Constant.homeData and updates the views directly
 * in its callback. Because loadData's success path writes through the adapters that lazyLoad
 * creates, lazyLoad must run before any loadData response arrives.
 */
package com.pribebex.intermodal.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.GameNewsRecyAdapter;
import com.pribebex.intermodal.adapter.GameRenqiRecyAdapter;
import com.pribebex.intermodal.adapter.GameXinYouRecyAdapter;
import com.pribebex.intermodal.adapter.GamejingpinRecyAdapter;
import com.pribebex.intermodal.adapter.HomeH5RecommendAdapter;
import com.pribebex.intermodal.adapter.HomeLatelyAdapter;
import com.pribebex.intermodal.adapter.pager.bottomBannerAdapter;
import com.pribebex.intermodal.adapter.pager.foregroundBannerAdapter;
import com.pribebex.intermodal.base.BaseFragment;
import com.pribebex.intermodal.bean.BannerBean;
import com.pribebex.intermodal.bean.GameDetBean;
import com.pribebex.intermodal.bean.HomeDataBean;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.interfaces.LoginNotice;
import com.pribebex.intermodal.tools.BusManager;
import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.transformer.ScaleInTransformer;
import com.pribebex.intermodal.ui.activity.GameDetActivity;
import com.pribebex.intermodal.ui.activity.MainActivity;
import com.pribebex.intermodal.ui.activity.NewsActivity;
import com.pribebex.intermodal.ui.activity.NewsDetailActivity;
import com.pribebex.intermodal.ui.view.NiceImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LoginNotice so that login and logout both trigger a full reload of the home data; the
 * view fields below are bound by ButterKnife in initView and must not be touched before that call.
 */
public class GameRecommendFragment extends BaseFragment implements LoginNotice {
    /**
     * Set to this fragment in initView, so it points at the most recently created instance, and
     * external code can reach methods such as topSY, restartVideo or pausevideo through it.
     */
    public static GameRecommendFragment instance;
    @BindView(R.id.RecyclerView_renqi)
    RecyclerView RecyclerViewRenqi;
    @BindView(R.id.RecyclerView_newGame)
    RecyclerView RecyclerViewNewGame;
    @BindView(R.id.RecyclerView_news)
    RecyclerView RecyclerViewNews;
    @BindView(R.id.RecyclerView_jingpin)
    RecyclerView recyclerViewJingpin;
    @BindView(R.id.game_SmartRefresh)
    SmartRefreshLayout gameSmartRefresh;
    @BindView(R.id.btn_renqi_more)
    RelativeLayout btnRenqiMore;
    @BindView(R.id.btn_newGame_more)
    RelativeLayout btnNewGameMore;
    @BindView(R.id.btn_news_more)
    RelativeLayout btnNewsMore;
    @BindView(R.id.layout_lately)
    LinearLayout layoutLately;
    @BindView(R.id.recyclerView_lately)
    RecyclerView recyclerViewLately;
    @BindView(R.id.img_icon)
    NiceImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_jieshao)
    TextView tvJieshao;
    /**
     * Render surface for txVodPlayer, attached in initView; it is hidden when the featured game
     * has no video URL.
     */
    @BindView(R.id.tuijian_video)
    public TXCloudVideoView videoView;
    /**
     * Overlay view that message 1 brings to the front of its parent, so it draws above the video
     * surface.
     */
    @BindView(R.id.view_video_cover)
    public View view_video_cover;
    @BindView(R.id.btn_start)
    ImageView btnStart;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.ll_home_store_marquee)
    LinearLayout llHomeStoreMarquee;
    @BindView(R.id.layout_tuijian)
    LinearLayout layoutTuijian;
    @BindView(R.id.layout_jingpin)
    RelativeLayout layoutJingpin;
    @BindView(R.id.video_cover)
    ImageView videoCover;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_no_renqi)
    TextView layoutNoRenqi;
    @BindView(R.id.layout_anniu)
    RelativeLayout layoutAnniu;
    @BindView(R.id.foreground_banner)
    Banner foregroundBanner;
    @BindView(R.id.layout_no_newGame)
    TextView layoutNoNewGame;
    @BindView(R.id.layout_no_tuijian)
    TextView layoutNoTuijian;
    @BindView(R.id.layout_no_gongGao)
    TextView layoutNoGongGao;
    @BindView(R.id.img_icon_boder)
    ImageView imgIconBoder;
    /**
     * Featured-game content; message 1 shows it and message 3 hides it in favour of
     * layoutNoTuijian.
     */
    @BindView(R.id.layout_tuijian_concent)
    public ConstraintLayout layoutTuijianConcent;
    @BindView(R.id.tuijian_Con)
    ConstraintLayout tuijianCon;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.layout_h5_recommend)
    LinearLayout layoutH5Recommend;
    @BindView(R.id.recyclerView_h5_recommend)
    RecyclerView recyclerH5Recommend;
    /**
     * Holds tvDiscount; it is hidden whenever the featured game's discount string is null or
     * empty.
     */
    @BindView(R.id.fl_discount)
    FrameLayout frameLayout;
    @BindView(R.id.bottom_banner)
    Banner bottomBanner;
    /**
     * Starts as an empty bean and is replaced by each getTuiJianGame success. Message 1, the card
     * click listener and restartVideo all read it at the time they run, so they see the latest
     * fetched game.
     */
    private GameDetBean TuiJianGame = new GameDetBean();
    /**
     * Slide list from getBannerData; message 2 hands this same list to both banner adapters.
     */
    private List<BannerBean> slideBean = new ArrayList<>();
    /**
     * Becomes true once home data has been rendered, from the cache in lazyLoad or from loadData;
     * onStop stops the banners only when it is true.
     */
    private boolean isShowBinner = false;
    /**
     * Announcement titles in server order; the marquee is started with this same list object, and
     * the code here only appends to it.
     */
    private List<String> listMarquee = new ArrayList<>();

    /**
     * Layout resource that the base fragment inflates before initView is called.
     */
    @Override
    protected int setContentView() {
        return R.layout.fm_game_recommend;
    }

    /**
     * The first four adapters are created once per lazyLoad call and then reused by loadData. The
     * lately and H5 adapters are created again on every fill that has entries.
     */
    private GameNewsRecyAdapter gameNewsRecyAdapter;
    private GameRenqiRecyAdapter gameRenqiRecyAdapter;
    private GameXinYouRecyAdapter gameXinYouRecyAdapter;
    private GamejingpinRecyAdapter gamejingpinRecyAdapter;
    private HomeLatelyAdapter latelyAdapter;
    private HomeH5RecommendAdapter h5RecommendAdapter;

    /**
     * Created in initView and bound to videoView; onDestroy stops it, and restartVideo and
     * pausevideo check it for null before use.
     */
    public TXVodPlayer txVodPlayer;

    /**
     * Runs before lazyLoad. It binds views, registers with both buses, starts the banner request
     * and hides the optional sections until data decides whether to show them.
     */
    @Override
    protected void initView(View view) {
        // Must come before any other code reaches the fragment through the static field.
        instance = this;
        ButterKnife.bind(this, view);
        // Paired with the unregister and RemoveBus calls in onDestroy; removing one side leaves
        // this fragment registered after it is destroyed.
        BusUtils.register(this);
        BusManager.getInstance().addBus(this);
        // The banner request is fired here, not in lazyLoad, so the banners can appear before the
        // lists; its result arrives later through handler message 2.
        getBannerData();

        // The featured section, recent plays, H5 recommendations and marquee all start hidden;
        // each is shown only once data for it arrives.
        layoutTuijian.setVisibility(View.GONE);
        layoutLately.setVisibility(View.GONE);
        layoutH5Recommend.setVisibility(View.GONE);
        llHomeStoreMarquee.setVisibility(View.GONE);
        // Only pull-down refresh is used; there is no paging, so load-more is turned off.
        gameSmartRefresh.setEnableLoadMore(false);
        gameSmartRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        // A pull reloads home data, pauses any playing video and re-requests the banners and the
        // featured game. The three requests complete independently, and only loadData ends the
        // refresh animation.
        gameSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
                pausevideo();
                getBannerData();
                getTuiJianGame();
            }
        });

        // Render mode and rotation are set once here, before the first startPlay in message 1.
        txVodPlayer = new TXVodPlayer(getActivity());
        txVodPlayer.setPlayerView(videoView);
        txVodPlayer.setRenderMode(1);
        txVodPlayer.setRenderRotation(0);
        // Tapping the start button only hides the button; playback itself is started by message 1
        // and by restartVideo.
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the fragment. Network callbacks send it message codes rather than touching the card and
     * banner views themselves.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by getTuiJianGame when the response carries a non-null game; it fills the
                // featured card from TuiJianGame.
                case 1:
                    imgIconBoder.setVisibility(View.VISIBLE);
                    btnStart.setVisibility(View.GONE);
                    layoutTuijianConcent.setVisibility(View.VISIBLE);
                    layoutTuijianConcent.setVisibility(View.VISIBLE);
                    layoutNoTuijian.setVisibility(View.GONE);
                    // bringToFront moves the overlay to the top of its parent's drawing order, so
                    // it is not covered by the video surface.
                    view_video_cover.bringToFront();
                    Glide.with(MCUtils.con)
                            .load(TuiJianGame.getIcon())
                            .apply(GlideUtils.getInstance().getApply())
                            .into(imgIcon);
                    imgIcon.setCornerRadius(10);
                    tvName.setText(TuiJianGame.getGame_name());
                    // With a video URL, the cover image goes into videoCover and a play listener
                    // is attached. Without one, the video surface and start button are hidden, and
                    // the same videoCover view shows the detail photo instead.
                    if (!TextUtils.isEmpty(TuiJianGame.getVideo())) {
                        Glide.with(MCUtils.con)
                                .load(TuiJianGame.getVideo_cover())
                                .apply(GlideUtils.getInstance().getApply())
                                .into(videoCover);
                        txVodPlayer.setVodListener(new ITXVodPlayListener() {
                            @Override
                            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                            }

                            @Override
                            public void onNetStatus(TXVodPlayer player, Bundle param) {
                            }
                        });
                    } else {
                        videoView.setVisibility(View.GONE);
                        btnStart.setVisibility(View.GONE);
                        Glide.with(MCUtils.con)
                                .load(TuiJianGame.getDetail_photo())
                                .apply(GlideUtils.getInstance().getApply())
                                .into(videoCover);
                    }
                    // An empty or null discount hides the whole discount frame rather than showing
                    // an empty label.
                    if (TextUtils.isEmpty(TuiJianGame.getDiscount())) {
                        frameLayout.setVisibility(View.GONE);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                        tvDiscount.setText(TuiJianGame.getDiscount());
                    }
                    tvType1.setText(TuiJianGame.getGame_type_name());
                    tvType2.setVisibility(View.GONE);
                    // With no server name, the server label, separator line and time are all
                    // hidden. With a server name, the separator and name are shown, and the time
                    // row appears only if a server time is present.
                    if (TextUtils.isEmpty(TuiJianGame.getServer_name())) {
                        tvServer.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                        tvTime.setVisibility(View.GONE);
                    } else {
                        viewLine.setVisibility(View.VISIBLE);
                        tvServer.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(TuiJianGame.getServer_time())) {
                            // The name is shortened only when a time is also shown. For example, a
                            // 10-character name "ABCDEFGHIJ" becomes "ABCDEFGH..." (8 characters
                            // plus the dots), while an 8-character name stays whole.
                            if (TuiJianGame.getServer_name().length() > 8) {
                                tvServer.setText(TuiJianGame.getServer_name().substring(0, 8) + "...");
                            } else {
                                tvServer.setText(TuiJianGame.getServer_name());
                            }
                            tvTime.setVisibility(View.VISIBLE);
                            tvTime.setText(TuiJianGame.getServer_time());
                        } else {
                            tvServer.setText(TuiJianGame.getServer_name());
                            tvTime.setVisibility(View.GONE);
                        }
                    }
                    tvJieshao.setText(TuiJianGame.getFeatures());
                    // The game id is read from TuiJianGame when the card is tapped and passed as a
                    // string extra named game_id.
                    tuijianCon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(getActivity(), GameDetActivity.class);
                            intent.putExtra("game_id", TuiJianGame.getGame_id() + "");
                            getActivity().startActivity(intent);
                        }
                    });
                    txVodPlayer.startPlay(TuiJianGame.getVideo());
                    break;
                // Sent by getBannerData when the slide list is non-null. Both banners get new
                // adapters over the same list and auto-loop, and only the foreground banner gets
                // the scale-in page transformer.
                case 2:
                    //添加banner
                    foregroundBanner.setAdapter(new foregroundBannerAdapter(slideBean, getActivity()));
                    bottomBanner.setAdapter(new bottomBannerAdapter(slideBean, getActivity()));
                    foregroundBanner.isAutoLoop(true);
                    bottomBanner.isAutoLoop(true);
                    foregroundBanner.setPageTransformer(new ScaleInTransformer());
                    foregroundBanner.start();
                    bottomBanner.start();
                    break;
                // Sent by getTuiJianGame's error path; the card is hidden and the empty-state text
                // is shown.
                case 3:
                    layoutTuijianConcent.setVisibility(View.GONE);
                    imgIconBoder.setVisibility(View.GONE);
                    layoutNoTuijian.setVisibility(View.VISIBLE);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * Each call recreates the four fixed adapters. It renders from Constant.homeData if it is
     * cached, or calls loadData otherwise, and it always requests the featured game at the end.
     */
    @Override
    protected void lazyLoad() {
        gameRenqiRecyAdapter = new GameRenqiRecyAdapter(getActivity());
        RecyclerViewRenqi.setAdapter(gameRenqiRecyAdapter);
        gameXinYouRecyAdapter = new GameXinYouRecyAdapter(getActivity());
        RecyclerViewNewGame.setAdapter(gameXinYouRecyAdapter);
        gameNewsRecyAdapter = new GameNewsRecyAdapter(getActivity());
        RecyclerViewNews.setAdapter(gameNewsRecyAdapter);
        gamejingpinRecyAdapter = new GamejingpinRecyAdapter(getActivity());
        recyclerViewJingpin.setAdapter(gamejingpinRecyAdapter);
        // Cached path: the lists are filled from data stored by an earlier loadData, with no
        // network call.
        if (Constant.homeData != null) {
            isShowBinner = true;
            // Same marquee setup as in loadData. Because listMarquee must be empty, titles are
            // added only on the first fill of this fragment's list.
            if (listMarquee != null && listMarquee.size() == 0 && Constant.homeData.getGonggao().size() > 0) {
                for (int i = 0; i < Constant.homeData.getGonggao().size(); i++) {
                    listMarquee.add(Constant.homeData.getGonggao().get(i).getPost_title());
                }
                marqueeView.startWithList(listMarquee);
                marqueeView.startWithList(listMarquee, R.anim.anim_bottom_in, R.anim.anim_top_out);
                llHomeStoreMarquee.setVisibility(View.VISIBLE);
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("article_id", Constant.homeData.getGonggao().get(position).getArticle_id());
                        startActivity(intent);
                    }
                });
            }

            // When CHANGE_GAME_TYPE is 1, the featured section and jingpin list are used. Any
            // other value uses the recent-play and H5 recommendation lists, fed from the same
            // getRecommend data.
            if (Constant.CHANGE_GAME_TYPE == 1) {
                layoutTuijian.setVisibility(View.VISIBLE);
                if (Constant.homeData == null || Constant.homeData.getRecommend() == null || Constant.homeData.getRecommend().size() <= 0) {
                    layoutNoTuijian.setVisibility(View.VISIBLE);
                } else {
                    gamejingpinRecyAdapter.setData(Constant.homeData.getRecommend());
                }
            } else {
                // Each of these two lists is shown only when its data list has at least one entry.
                layoutTuijian.setVisibility(View.GONE);
                if (Constant.homeData.getRecent_play() != null && Constant.homeData.getRecent_play().size() > 0) {
                    latelyAdapter = new HomeLatelyAdapter(getActivity());
                    recyclerViewLately.setAdapter(latelyAdapter);
                    latelyAdapter.setListData(Constant.homeData.getRecent_play());
                    layoutLately.setVisibility(View.VISIBLE);
                } else {
                    layoutLately.setVisibility(View.GONE);
                }

                if (Constant.homeData.getRecommend() != null && Constant.homeData.getRecommend().size() > 0) {
                    h5RecommendAdapter = new HomeH5RecommendAdapter(getActivity());
                    recyclerH5Recommend.setAdapter(h5RecommendAdapter);
                    h5RecommendAdapter.setListData(Constant.homeData.getRecommend());
                    layoutH5Recommend.setVisibility(View.VISIBLE);
                } else {
                    layoutH5Recommend.setVisibility(View.GONE);
                }
            }

            // Three cases are handled. A non-empty hot list is shown, with its ad banner if getAdv
            // exists. An empty hot list whose ad data text is non-empty shows just the banner.
            // Anything else hides the list and shows the placeholder.
            if (Constant.homeData != null && Constant.homeData.getHot() != null && Constant.homeData.getHot().size() > 0) {
                if (Constant.homeData.getAdv() != null) {
                    gameRenqiRecyAdapter.setBanner(Constant.homeData.getAdv().getHot());
                }
                gameRenqiRecyAdapter.setData(Constant.homeData.getHot());
            } else if (Constant.homeData != null && Constant.homeData.getAdv() != null && !TextUtils.isEmpty(Constant.homeData.getAdv().getHot().getData())) {
                gameRenqiRecyAdapter.setBanner(Constant.homeData.getAdv().getHot());
                gameRenqiRecyAdapter.notifyDataSetChanged();
            } else {
                RecyclerViewRenqi.setVisibility(View.GONE);
                layoutNoRenqi.setVisibility(View.VISIBLE);
            }

            // Same three-case rule as the hot list, using the getNewX list and getAdv().getNewX()
            // banner for the XinYou adapter.
            if (Constant.homeData != null && Constant.homeData.getNewX() != null && Constant.homeData.getNewX().size() > 0) {
                if (Constant.homeData.getAdv() != null) {
                    gameXinYouRecyAdapter.setBanner(Constant.homeData.getAdv().getNewX());
                }
                gameXinYouRecyAdapter.setData(Constant.homeData.getNewX());
            } else if (Constant.homeData != null && Constant.homeData.getAdv() != null && !TextUtils.isEmpty(Constant.homeData.getAdv().getNewX().getData())) {
                gameXinYouRecyAdapter.setBanner(Constant.homeData.getAdv().getNewX());
                gameXinYouRecyAdapter.notifyDataSetChanged();
            } else {
                RecyclerViewNewGame.setVisibility(View.GONE);
                layoutNoNewGame.setVisibility(View.VISIBLE);
            }

            // The news list has no banner case; it is either filled or replaced by the
            // placeholder.
            if (Constant.homeData != null && Constant.homeData.getArticle() != null && Constant.homeData.getArticle().size() > 0) {
                gameNewsRecyAdapter.setData(Constant.homeData.getArticle());
            } else {
                RecyclerViewNews.setVisibility(View.GONE);
                layoutNoGongGao.setVisibility(View.VISIBLE);
            }
        } else {
            // Nothing is cached yet, so the whole page is fetched; loadData fills the views when
            // the response arrives.
            loadData();
        }
        // Runs on both the cached and uncached paths, so the featured card is always refreshed
        // from the network.
        getTuiJianGame();
    }

    /**
     * Posts to the appHomeTopOne path on bannerUrl, tagged with this fragment. A non-null game
     * leads to message 1, a null game shows the placeholder directly, and an error leads to
     * message 3.
     */
    private void getTuiJianGame() {
        OkGo.<McResponse<GameDetBean>>post(HttpCom.bannerUrl + "game/appHomeTopOne").tag(this).execute(new JsonCallback<McResponse<GameDetBean>>() {
            @Override
            public void onSuccess(com.pribebex.intermodal.http.okgo.model.Response<McResponse<GameDetBean>> response) {
                // Assigned before the null check, so a response with null data also replaces the
                // previous game.
                TuiJianGame = response.body().data;
                if (TuiJianGame != null) {
                    handler.sendEmptyMessage(1);
                    Log.d("LazyLoadFragment", "getTuiJianGame: 请求成功" + (response.body()) + "zfc=========" + MCUtils.getErrorString(response));
                } else {
                    layoutNoTuijian.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(com.pribebex.intermodal.http.okgo.model.Response<McResponse<GameDetBean>> response) {
                Log.d("LazyLoadFragment", "getTuiJianGame: 请求失败" + "+" + response.toString());
                if (response.getException() != null) {
                    MCLog.e("获取重磅推荐游戏失败", MCUtils.getErrorString(response));
                }
                // Sent whether or not the error carries an exception, so any failure hides the
                // card.
                handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * Posts to the appHomeSlide path. Only a non-null slide list triggers message 2; a null list
     * or an error leaves the banners as they were.
     */
    private void getBannerData() {
        OkGo.<McResponse<List<BannerBean>>>post(HttpCom.bannerUrl + "game/appHomeSlide").tag(this).execute(new JsonCallback<McResponse<List<BannerBean>>>() {
            @Override
            public void onSuccess(com.pribebex.intermodal.http.okgo.model.Response<McResponse<List<BannerBean>>> response) {
                // Replaces the field, and message 2 reads the field when it runs, so the latest
                // response wins.
                slideBean = response.body().data;
                if (slideBean != null) {
                    handler.sendEmptyMessage(2);
                    Log.d("LazyLoadFragment", "onSuccess: " + slideBean);
                }
            }

            @Override
            public void onError(com.pribebex.intermodal.http.okgo.model.Response<McResponse<List<BannerBean>>> response) {
                Log.d("LazyLoadFragment", "onError: " + response);
            }
        });
    }

    /**
     * Fetches the full home data from seconddevurl and caches it in Constant.homeData for later
     * lazyLoad calls. Both outcomes end the pull-refresh and dismiss the loading dialog opened by
     * topSY, topH5 or refresh.
     */
    private void loadData() {
        OkGo.<McResponse<HomeDataBean>>post(HttpCom.seconddevurl + "game/index").tag(this).execute(new JsonCallback<McResponse<HomeDataBean>>() {
            @Override
            public void onSuccess(com.pribebex.intermodal.http.okgo.model.Response<McResponse<HomeDataBean>> response) {
                // The chained assignment makes data and Constant.homeData the same object, so the
                // checks below on either name read identical content.
                HomeDataBean data = Constant.homeData = response.body().data;
                // Marks the banners as started so that onStop will stop them.
                isShowBinner = true;
                // The marquee is built from Constant.homeData, which now holds this response.
                // It is filled only while listMarquee is empty.
                if (listMarquee != null && listMarquee.size() == 0 && Constant.homeData.getGonggao().size() > 0) {
                    for (int i = 0; i < Constant.homeData.getGonggao().size(); i++) {
                        listMarquee.add(Constant.homeData.getGonggao().get(i).getPost_title());
                    }
                    marqueeView.startWithList(listMarquee);
                    marqueeView.startWithList(listMarquee, R.anim.anim_bottom_in, R.anim.anim_top_out);
                    llHomeStoreMarquee.setVisibility(View.VISIBLE);
                    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {
                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("article_id", Constant.homeData.getGonggao().get(position).getArticle_id());
                            startActivity(intent);
                        }
                    });
                }
                Log.d("LazyLoadFragment", "onSuccess: " + Constant.CHANGE_GAME_TYPE);
                // Unlike lazyLoad, this also switches layoutAnniu and layoutJingpin and hides the
                // other mode's sections. That way a change of CHANGE_GAME_TYPE between loads swaps
                // the visible layout fully.
                if (Constant.CHANGE_GAME_TYPE == 1) {

                    layoutTuijian.setVisibility(View.VISIBLE);
                    layoutAnniu.setVisibility(View.VISIBLE);
                    layoutJingpin.setVisibility(View.VISIBLE);
                    layoutLately.setVisibility(View.GONE);
                    layoutH5Recommend.setVisibility(View.GONE);
                    // A missing or empty recommend list hides only the jingpin list itself; its
                    // surrounding section stays visible.
                    if (data != null && data.getRecommend() != null && data.getRecommend().size() > 0) {
                        gamejingpinRecyAdapter.setData(Constant.homeData.getRecommend());
                    } else {
                        recyclerViewJingpin.setVisibility(View.GONE);
                    }
                } else {

                    // Non-1 mode: the featured, button and jingpin sections are hidden, and the
                    // recent and H5 sections are shown, then narrowed below by their own data.
                    layoutTuijian.setVisibility(View.GONE);
                    layoutAnniu.setVisibility(View.GONE);
                    layoutJingpin.setVisibility(View.GONE);
                    layoutLately.setVisibility(View.VISIBLE);
                    layoutH5Recommend.setVisibility(View.VISIBLE);
                    if (data.getRecent_play() != null && data.getRecent_play().size() > 0) {
                        latelyAdapter = new HomeLatelyAdapter(getActivity());
                        recyclerViewLately.setAdapter(latelyAdapter);
                        latelyAdapter.setListData(data.getRecent_play());
                        layoutLately.setVisibility(View.VISIBLE);
                    } else {
                        layoutLately.setVisibility(View.GONE);
                    }

                    Log.d("LazyLoadFragment", "onSuccess: " + data.getRecommend());
                    if (data.getRecommend() != null && data.getRecommend().size() > 0) {
                        h5RecommendAdapter = new HomeH5RecommendAdapter(getActivity());
                        recyclerH5Recommend.setAdapter(h5RecommendAdapter);
                        h5RecommendAdapter.setListData(data.getRecommend());
                        layoutH5Recommend.setVisibility(View.VISIBLE);
                    } else {
                        layoutH5Recommend.setVisibility(View.GONE);
                    }
                }

                // Same three-case rule as in lazyLoad, but each case also sets both the list and
                // placeholder visibility. A list hidden by an earlier empty or failed load
                // therefore reappears when data returns.
                if (data != null && data.getHot() != null && data.getHot().size() > 0) {
                    RecyclerViewRenqi.setVisibility(View.VISIBLE);
                    layoutNoRenqi.setVisibility(View.GONE);
                    if (data.getAdv() != null && data.getAdv().getHot() != null) {
                        gameRenqiRecyAdapter.setBanner(data.getAdv().getHot());
                    }
                    gameRenqiRecyAdapter.setData(data.getHot());
                } else if (data != null && data.getAdv() != null && data.getAdv().getHot() != null && !TextUtils.isEmpty(data.getAdv().getHot().getData())) {
                    RecyclerViewRenqi.setVisibility(View.VISIBLE);
                    layoutNoRenqi.setVisibility(View.GONE);
                    gameRenqiRecyAdapter.setBanner(data.getAdv().getHot());
                    gameRenqiRecyAdapter.setData(data.getHot());
                    gameRenqiRecyAdapter.notifyDataSetChanged();
                } else {
                    RecyclerViewRenqi.setVisibility(View.GONE);
                    layoutNoRenqi.setVisibility(View.VISIBLE);
                }

                // Same rules for the XinYou list, again restoring visibility that an earlier load
                // may have hidden.
                if (data != null && data.getNewX() != null && data.getNewX().size() > 0) {
                    RecyclerViewNewGame.setVisibility(View.VISIBLE);
                    layoutNoNewGame.setVisibility(View.GONE);
                    if (data.getAdv() != null && data.getAdv().getNewX() != null) {
                        gameXinYouRecyAdapter.setBanner(data.getAdv().getNewX());
                    }
                    gameXinYouRecyAdapter.setData(data.getNewX());
                } else if (data != null && data.getAdv() != null && data.getAdv().getNewX() != null && !TextUtils.isEmpty(data.getAdv().getNewX().getData())) {
                    RecyclerViewNewGame.setVisibility(View.VISIBLE);
                    layoutNoNewGame.setVisibility(View.GONE);
                    gameXinYouRecyAdapter.setBanner(data.getAdv().getNewX());
                    gameXinYouRecyAdapter.setData(data.getNewX());
                    gameXinYouRecyAdapter.notifyDataSetChanged();
                } else {
                    RecyclerViewNewGame.setVisibility(View.GONE);
                    layoutNoNewGame.setVisibility(View.VISIBLE);
                }

                // The news list and its placeholder are swapped both ways here, so a refresh can
                // undo the error state.
                if (data != null && data.getArticle() != null && data.getArticle().size() > 0) {
                    RecyclerViewNews.setVisibility(View.VISIBLE);
                    gameNewsRecyAdapter.setData(data.getArticle());
                    layoutNoGongGao.setVisibility(View.GONE);
                } else {
                    RecyclerViewNews.setVisibility(View.GONE);
                    layoutNoGongGao.setVisibility(View.VISIBLE);
                }
                // The refresh header closes after a 300 ms delay on success; the error path closes
                // it at once.
                gameSmartRefresh.finishRefresh(300);
                MCUtils.DissLoadDialog();
            }

            // On failure every list section is switched to its empty-state text. The marquee,
            // banners and layout mode keep whatever they last showed.
            @Override
            public void onError(com.pribebex.intermodal.http.okgo.model.Response<McResponse<HomeDataBean>> response) {
                if (response.getException() != null) {
                    MCLog.e("首页数据", MCUtils.getErrorString(response));
                }
                layoutNoTuijian.setVisibility(View.VISIBLE);
                RecyclerViewRenqi.setVisibility(View.GONE);
                layoutNoRenqi.setVisibility(View.VISIBLE);
                RecyclerViewNewGame.setVisibility(View.GONE);
                layoutNoNewGame.setVisibility(View.VISIBLE);
                RecyclerViewNews.setVisibility(View.GONE);
                layoutNoGongGao.setVisibility(View.VISIBLE);
                // Both paths must end the refresh and dismiss the dialog, or the spinner stays up
                // after a failed request.
                gameSmartRefresh.finishRefresh();
                MCUtils.DissLoadDialog();
            }
        });
    }

    /**
     * Only the news button opens a screen; the other two cases are matched but do nothing.
     */
    @OnClick({R.id.btn_renqi_more, R.id.btn_news_more, R.id.btn_newGame_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_renqi_more:
                //热玩更多
                break;
            case R.id.btn_newGame_more:
                //新游更多
                break;
            case R.id.btn_news_more:
                //公告更多
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
        }
    }

    /**
     * Paired with stopFlipping in onStop, so the marquee animates only while the fragment is
     * visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banners are stopped only after home data has been shown; the marquee is stopped
        // unconditionally.
        if (isShowBinner) {
            foregroundBanner.stop();
            bottomBanner.stop();
        }
        marqueeView.stopFlipping();
    }

    /**
     * topSY, topH5 and refresh behave identically. Each shows the loading dialog and reloads home
     * data, and loadData dismisses the dialog in both its callbacks.
     */
    public void topSY() {
        MCUtils.ShowLoadDialog(getActivity());
        loadData();
    }

    public void topH5() {
        MCUtils.ShowLoadDialog(getActivity());
        loadData();
    }

    public void refresh() {
        MCUtils.ShowLoadDialog(getActivity());
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("LazyLoadFragment", "onResume: ");
    }

    /**
     * Leaving the screen pauses the video; onResume does not resume it, and restartVideo has to be
     * called to play again.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("LazyLoadFragment", "onPause: ");
        pausevideo();
    }

    /**
     * Undoes initView's bus registrations and stops the player, so no playback continues after the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        BusManager.getInstance().RemoveBus(this);
        if (txVodPlayer != null) {
            txVodPlayer.stopPlay(true);
        }
    }

    /**
     * Login and logout both refetch the home data.
     */
    @Override
    public void LoginNotice() {
        loadData();
    }

    @Override
    public void LogOutNotice() {
        loadData();
    }

    /**
     * Navigates by calling click handlers on the static MainActivity.instance and
     * HomeClassifyFragment.instance. Both must already exist when a button is tapped.
     */
    @OnClick({R.id.layout_tuijian_more, R.id.layout_anniu_huodong, R.id.layout_anniu_shangcheng, R.id.layout_anniu_jiaoyi, R.id.layout_jingpin_more, R.id.layout_anniu_changwan})
    public void onclick(View view) {
        // The three listed ids share one destination, so they are grouped in a single branch.
        int id = view.getId();
        if (id == R.id.layout_tuijian_more || id == R.id.layout_jingpin_more || id == R.id.layout_anniu_changwan) {
            /**
             * 热门新游、常玩游戏
             * 首页推荐更多及常玩按钮跳转分类
             */
            // The bottom classify tab is switched first, then the inner tab of
            // HomeClassifyFragment is chosen: games for these three buttons, gifts for the
            // activity button.
            MainActivity.instance.onViewClicked(MainActivity.instance.findViewById(R.id.btn_classify));
            HomeClassifyFragment.instance.onViewClicked(HomeClassifyFragment.instance.btnClass);
        } else if (id == R.id.layout_anniu_huodong) {
            /**
             * 最新活动
             * 首页按钮跳转最新活动
             */
            MainActivity.instance.onViewClicked(MainActivity.instance.findViewById(R.id.btn_classify));
            HomeClassifyFragment.instance.onViewClicked(HomeClassifyFragment.instance.btnGift);
        } else if (id == R.id.layout_anniu_shangcheng) {
            /**
             * 云游商城
             * 首页按钮跳转云游商城
             */
            // Store and trade go straight to their bottom tabs, with no inner tab step.
            MainActivity.instance.onViewClicked(MainActivity.instance.findViewById(R.id.btn_mall));
        } else if (id == R.id.layout_anniu_jiaoyi) {
            /**
             * 交易中心
             * 首页按钮跳转交易中心
             */
            MainActivity.instance.onViewClicked(MainActivity.instance.findViewById(R.id.btn_seal));
        }
    }

    @OnClick(R.id.ll_test)
    public void llTest(View v) {
    }

    /**
     * Calls startPlay again with the current TuiJianGame video URL, which plays the video from the
     * start rather than resuming from the paused position.
     */
    public void restartVideo() {
        if (txVodPlayer != null) {
            txVodPlayer.startPlay(TuiJianGame.getVideo());
        }
    }

    /**
     * Pauses only when the player is actually playing, so calling this during a pull-refresh or
     * onPause with nothing playing has no effect.
     */
    public void pausevideo() {
        if (txVodPlayer != null && txVodPlayer.isPlaying()) {
            txVodPlayer.pause();
        }
    }
}
