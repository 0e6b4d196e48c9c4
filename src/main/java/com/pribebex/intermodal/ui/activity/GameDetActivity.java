/*
 * Shows one game's detail page, chosen by the game_id intent extra, and runs its download,
 * install, open, share, favourite and comment actions. onCreate binds the views, registers the
 * activity with Aria and sends two OkGo posts. The news-list response goes through huodongHandle
 * to fill the marquee bar. The detail response fills the header, the share fields and the button
 * layout, and may start the video. Download clicks read the game's DBGame row and, by its status,
 * fetch a URL through getGameDowmUrl, start DownLoadService, stop the Aria task, install the
 * package or open the game. The @Download methods are reached through
 * GameDetActivity$$DownloadListenerProxy and react only to the task whose key equals dbGame.url,
 * and onResume rebuilds the button state from the stored row.
 */
package com.pribebex.intermodal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.pager.GameDetPagerAdapter;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.bean.GameDeiNewsBean;
import com.pribebex.intermodal.bean.GameDetBean;
import com.pribebex.intermodal.bean.GameDownUrlBean;
import com.pribebex.intermodal.db.DBGame;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.http.okgo.request.PostRequest;
import com.pribebex.intermodal.interfaces.TabSwitch;
import com.pribebex.intermodal.model.LoginManager;
import com.pribebex.intermodal.service.DownLoadService;
import com.pribebex.intermodal.third.ThirdUtils;
import com.pribebex.intermodal.tools.BarUtils;
import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.tools.FileTools;
import com.pribebex.intermodal.tools.GlideUtils;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.tools.PromoteTools;
import com.pribebex.intermodal.tools.StatusBarUtil;
import com.pribebex.intermodal.tools.permissions.PermissionUtils;
import com.pribebex.intermodal.tools.permissions.RxPermissions;
import com.pribebex.intermodal.ui.dialog.GameTipsDialog;
import com.pribebex.intermodal.ui.view.FlikerProgressBar;
import com.pribebex.intermodal.ui.view.GameDetTabView;
import com.pribebex.intermodal.ui.view.NiceImageView;
import com.pribebex.intermodal.ui.view.SharePopupWindow;
import com.pribebex.intermodal.ui.view.UPMarqueeView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GameDetActivity extends BaseActivity implements TabSwitch, MediaController.MediaPlayerControl {
    private static final String TAG = "GameDetActivity";
    /**
     * Assigned from the intent in onCreate and read by every request, DB lookup and child-activity
     * extra. Being static, it holds the id of the most recently created page.
     */
    public static String game_id;
    /**
     * Set to this in onCreate, so it refers to the most recently created page.
     */
    public static GameDetActivity instance = null;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.gameTabView)
    GameDetTabView gameTabView;
    @BindView(R.id.game_pager)
    ViewPager gamePager;
    @BindView(R.id.tv_top_name)
    TextView tvTopName;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.img_game)
    NiceImageView imgGame;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.btn_dowm)
    TextView btnDowm;
    @BindView(R.id.img_gift)
    ImageView imgGift;
    @BindView(R.id.tv_gift_mark)
    TextView tvGiftMark;
    @BindView(R.id.tv_discount_mark)
    TextView tvDiscountMark;
    @BindView(R.id.img_game_topbg)
    ImageView imgGameTopbg;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_game_fen)
    TextView tvGameFen;
    @BindView(R.id.tv_server_name)
    TextView tvServcerName;
    @BindView(R.id.tv_server_time)
    TextView tvServcerTime;
    @BindView(R.id.tv_downNum)
    TextView tvDownNum;
    @BindView(R.id.img_topbg)
    ImageView imgTopbg;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.btn_dowm_progress)
    FlikerProgressBar btnDowmProgress;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.btn_share)
    RelativeLayout btnShare;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.lable_1)
    TextView lable1;
    @BindView(R.id.lable_2)
    TextView lable2;
    @BindView(R.id.lable_3)
    TextView lable3;
    @BindView(R.id.layout_discount)
    RelativeLayout layoutDiscount;
    @BindView(R.id.layout_fen)
    RelativeLayout layoutFen;
    @BindView(R.id.v_geduan)
    View vGeduan;
    @BindView(R.id.game_upmarqueeview)
    UPMarqueeView gameUpmarqueeview;
    @BindView(R.id.ll_layout_down)
    LinearLayout llLayoutDown;
    @BindView(R.id.layout_top2)
    RelativeLayout layoutTop2;

    @BindView(R.id.sv_video)
    SurfaceView svVideo;

    @BindView(R.id.ll_huodong)
    LinearLayout llHuoDong;
    @BindView(R.id.btn_daijinquan)
    ImageView btnDaijinquan;
    @BindView(R.id.btn_top_down)
    RelativeLayout btnTopDown;

    @BindView(R.id.view_shu_1)
    View shu1;
    @BindView(R.id.view_shu_2)
    View shu2;
    @BindView(R.id.tv_server_n)
    TextView tvServerN;
    @BindView(R.id.ll_server_n)
    LinearLayout llServerN;
    @BindView(R.id.ll_server)
    LinearLayout llServcer;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.layout_top1)
    FrameLayout frameLayout;
    @BindView(R.id.btn_weiduan)
    TextView btnWeiDuan;
    @BindView(R.id.game_det_btn_play)
    TextView game_det_btn_play;
    @BindView(R.id.game_det_btn_down)
    TextView gameDetBtnDown;
    @BindView(R.id.game_det_btn_down_ll)
    LinearLayout gameDetBtndownLl;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    @BindView(R.id.fr_title)
    FrameLayout frTitle;

    @BindView(R.id.ll_btn_comment)
    LinearLayout imgBtnComment;

    @BindView(R.id.btn_collect)
    RelativeLayout btnCollect;

    @BindView(R.id.ll_down)
    LinearLayout llDown;
    private GameDetPagerAdapter gameDetPagerAdapter;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder holder;
    /**
     * Replaced by the detail response body in getData's success callback. Until that callback
     * runs, the click handlers work on this freshly constructed bean.
     */
    private GameDetBean data = new GameDetBean();
    /**
     * The pattern "#.00" always prints two decimals and no leading zero below 1, so 0.5 formats as
     * ".50". This is why running prepends "0" for values under 1.
     */
    private DecimalFormat df; //保留两位小数
    /**
     * The last Aria task whose key matched dbGame.url in any download callback. DownOrOpenGame and
     * downWeiDuan treat a non-null value as a task they can stop on the next click.
     */
    DownloadTask downloadTask;
    private DBGame dbGame;
    /**
     * Cleared by the first onPause. onResume therefore refetches the detail only on later resumes,
     * since onCreate already fetched it once.
     */
    private boolean isFirst = true;
    /**
     * Replaced wholesale by the news response. The app-bar listener, onStart and onViewClicked
     * read it, as do the marquee handler and setView.
     */
    private ArrayList<GameDeiNewsBean> huodongData = new ArrayList<>();
    /**
     * Filled by setView, which appends to it and never clears it, before huodongHandle hands it to
     * the marquee.
     */
    private List<View> UpmarqueeViews = new ArrayList<>();
    /**
     * Tracks whether the video surface exists, using the SurfaceHolder callbacks. The prepared
     * listener starts playback only while this is true.
     */
    private boolean isshowing = false;
    /**
     * Filled from the detail response. The share button refuses to open the popup while any of the
     * four is empty.
     */
    private String shareTitle, shareMsg, shareUrl, shareIconUrl;
    private SharePopupWindow sharePopupWindow;
    private GameTipsDialog gameTipsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_det);
        ButterKnife.bind(this);
        BarUtils.setTranslucentStatus(this);
        instance = this;
        // Sizes the top background strip to the status-bar height, so the translucent status bar
        // set just above sits over a strip of the same height.
        imgTopbg.getLayoutParams().height = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        StatusBarUtil.setIsHuaWei(imgTopbg, this);
        game_id = getIntent().getStringExtra("game_id");

        tvTopName.bringToFront();
        imgTopbg.bringToFront();
        frameLayout.bringToFront();
        imgGame.setCornerRadius(9);
        btnWeiDuan.setVisibility(View.GONE);
        frTitle.bringToFront();

        // Registers this activity for Aria callbacks so the @Download methods receive events;
        // onDestroy unregisters it. Nothing reaches them until dbGame is set, because each
        // callback compares against dbGame.url.
        Aria.download(this).register();

        //获取滚动的活动详情（游戏咨询页面）
        gethuodongData();


        //初始化ViewPager
        gamePager.setOffscreenPageLimit(1);
        // The pager adapter is kept in a field because the detail callback later passes it the
        // game introduction with setGameDesc.
        gameDetPagerAdapter = new GameDetPagerAdapter(getSupportFragmentManager());
        gamePager.setAdapter(gameDetPagerAdapter);
        //添加页面改变监听
        gamePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab indicator in step with swipes. The opposite direction, tab to
                // pager, goes through TabSelected after the tab view gets this activity as its
                // listener.
                gameTabView.setPos(position);
            }
        });
        gameTabView.setListener(this);
        gameTabView.setDescNum("");
        // The progress button starts full and labelled, but hidden. The detail callback decides
        // which download controls become visible.
        btnDowmProgress.setText("立即下载");
        btnDowmProgress.setProgress(100);
        btnDowmProgress.setVisibility(View.INVISIBLE);
        df = new DecimalFormat("#.00");
        // Started after the pager adapter exists, because the success callback calls
        // gameDetPagerAdapter.setGameDesc.
        getData();
        // Fades the title bar from transparent to opaque white as the app bar collapses, and swaps
        // the icons from the white set to the dark set once the fade completes.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //总滚动距离
            int toolbarHeight = appBarLayout.getTotalScrollRange();
            //当前距离
            int dy = Math.abs(verticalOffset);

            // The fade distance is the total scroll range minus 210 px without the news bar, or
            // minus 320 px with it. For example, with a range of 610 and no news, the fade ends at
            // 400 px of scroll.
            if (huodongData.isEmpty()) {
                //根据手机唯一滚动距离改变标题栏颜色透明值
                if (dy <= toolbarHeight - 210) {
                    //滑动距离所占比例
                    float ratio = (float) dy / (toolbarHeight - 210);

                    //透明度
                    float alpha = 255 * ratio;
                    // Example: range 610, no news, and an offset of -200 give dy 200 and ratio
                    // 200/400 = 0.5. Alpha is then 127.5, which the cast truncates to 127, giving
                    // a half-transparent white bar.
                    frTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    imgBack.setImageResource(R.mipmap.detalis_bar_btn_back);
                    imgShare.setImageResource(R.mipmap.details_bar_btn_share_bai);
                    imgDown.setImageResource(R.mipmap.details_bar_btn_download_bai);
                    imgCollect.setImageResource(R.mipmap.details_bar_btn_collection_n_bai);
                    tvTopName.setTextColor(Color.rgb(255, 255, 255));
                } else {
                    // Past the fade distance, the bar is fully opaque white with the dark icons
                    // and black title text.
                    frTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    imgBack.setImageResource(R.mipmap.details_bar_btn_back);
                    imgShare.setImageResource(R.mipmap.details_bar_btn_share);
                    imgDown.setImageResource(R.mipmap.details_bar_btn_download);
                    imgCollect.setImageResource(R.mipmap.details_bar_btn_collection_n);
                    tvTopName.setTextColor(Color.rgb(0, 0, 0));
                }
            } else {

                // With news items present, the same fade uses a 320 px margin instead of 210, so
                // it finishes 110 px earlier in the scroll.
                if (dy <= toolbarHeight - 320) {
                    //滑动距离所占比例
                    float ratio = (float) dy / (toolbarHeight - 320);

                    //透明度
                    float alpha = 255 * ratio;
                    frTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    imgBack.setImageResource(R.mipmap.detalis_bar_btn_back);
                    imgShare.setImageResource(R.mipmap.details_bar_btn_share_bai);
                    imgDown.setImageResource(R.mipmap.details_bar_btn_download_bai);
                    imgCollect.setImageResource(R.mipmap.details_bar_btn_collection_n_bai);
                    tvTopName.setTextColor(Color.rgb(255, 255, 255));
                } else {
                    frTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    imgBack.setImageResource(R.mipmap.details_bar_btn_back);
                    imgShare.setImageResource(R.mipmap.details_bar_btn_share);
                    imgDown.setImageResource(R.mipmap.details_bar_btn_download);
                    imgCollect.setImageResource(R.mipmap.details_bar_btn_collection_n);
                    tvTopName.setTextColor(Color.rgb(0, 0, 0));
                }

            }


        });
    }

    /**
     * Requests the first page of up to 20 news items for game_id. On success it stores the list
     * and posts message 1 to huodongHandle. On error it only logs, and only when an exception is
     * attached.
     */
    private void gethuodongData() {
        PostRequest<McResponse<ArrayList<GameDeiNewsBean>>> request = OkGo.<McResponse<ArrayList<GameDeiNewsBean>>>post(HttpCom.GAME_NEWS_DETAIL)
                .tag(this)
                .params("game_id", game_id)
                .params("page", 1)
                .params("limit", "20");

        JsonCallback<McResponse<ArrayList<GameDeiNewsBean>>> callback = new JsonCallback<McResponse<ArrayList<GameDeiNewsBean>>>() {
            @Override
            public void onSuccess(Response<McResponse<ArrayList<GameDeiNewsBean>>> response) {
                // The response list replaces huodongData entirely. huodongHandle then decides
                // whether to show the bar from its emptiness.
                huodongData = response.body().data;
                // huodongHandle was built during construction on the main thread, so the bar and
                // marquee are updated on the UI thread.
                huodongHandle.sendEmptyMessage(1);
            }

            @Override
            public void onError(Response<McResponse<ArrayList<GameDeiNewsBean>>> response) {
                if (response.getException() != null) {
                    MCLog.e("游戏资讯失败", MCUtils.getErrorString(response));
                }

            }
        };
        request.execute(callback);
    }


    /**
     * 获取数据
     */
    private void getData() {
        // Posts game_id to the detail endpoint. The success callback is the only place that fills
        // data, the share fields, the header views and the button layout.
        PostRequest<McResponse<GameDetBean>> request = OkGo.<McResponse<GameDetBean>>post(HttpCom.seconddevurl + "game/getdetail")
                .tag(this)
                .params("game_id", game_id);
        JsonCallback<McResponse<GameDetBean>> callback = new JsonCallback<McResponse<GameDetBean>>() {
            @Override
            public void onSuccess(Response<McResponse<GameDetBean>> response) {
                data = response.body().data;
                // The introduction is handed to the pager adapter, which holds the description
                // page.
                gameDetPagerAdapter.setGameDesc(data.getIntroduction());

                shareTitle = data.getGame_name();
                shareMsg = data.getFeatures();
                // The share link is the detail URL base, then the game id, then "/pid/", then the
                // current promote id.
                shareUrl = HttpCom.GAME_DET_URL + data.getGame_id() + "/pid/" + PromoteTools.getInstance().getPromoteId();
                shareIconUrl = data.getIcon();

                // btnShare is not in the @OnClick list, so it does nothing until the first detail
                // response installs this listener. Each click builds a new SharePopupWindow that
                // calls back into shareItemsOnClick.
                btnShare.setOnClickListener(view -> {
                    if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareMsg) && !TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareIconUrl)) {
                        sharePopupWindow = new SharePopupWindow(GameDetActivity.this, shareItemsOnClick);
                        if (!sharePopupWindow.isShowing()) {
                            sharePopupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        MCUtils.TS("分享失败！分享参数有空值");
                    }
                });

                // An sdk_version of 3 shows only the plain button labelled for playing. Every
                // other version shows the progress button, plus either the play-and-download row
                // or the size and divider.
                if (data.getSdk_version() == 3) {
                    //h5
                    btnDowm.setVisibility(View.VISIBLE);
                    btnDowm.setText("去玩");
                } else {
                    //apk
                    if (data.getIs_h5()) {
                        tvDownNum.setText(data.getDow_num() + "人在玩");
                        gameDetBtndownLl.setVisibility(View.VISIBLE);
                        btnDowm.setVisibility(View.GONE);
                        btnDowmProgress.setVisibility(View.VISIBLE);
                        llLayoutDown.setVisibility(View.VISIBLE);
                        if (data.getDown_status() == 1) {
                            btnWeiDuan.setVisibility(View.VISIBLE);
                        }
                        shu2.setVisibility(View.GONE);
                        tvSize.setVisibility(View.GONE);
                    } else {
                        // When is_h5 is not set, the page shows the download count and the size,
                        // hides the row, and uses the progress button as the only download
                        // control.
                        tvDownNum.setText(data.getDow_num() + "人下载");
                        gameDetBtndownLl.setVisibility(View.GONE);
                        btnDowmProgress.setVisibility(View.VISIBLE);
                        shu2.setVisibility(View.VISIBLE);
                        tvSize.setVisibility(View.VISIBLE);
                    }
                }
                // The first divider appears only when there is a game type name to separate.
                if (TextUtils.isEmpty(data.getGame_type_name()))
                    shu1.setVisibility(View.GONE);
                else
                    shu1.setVisibility(View.VISIBLE);

                tvName.setText(data.getGame_name());
                //设置礼包，优惠券数量
                if (data.getGift_count() == 0) {
                    tvGiftMark.setVisibility(View.GONE);
                } else {
                    tvGiftMark.setVisibility(View.VISIBLE);
                    tvGiftMark.setText(data.getGift_count() + "");
                }
                // The discount panel and the score panel are mutually exclusive. A non-empty
                // discount string selects the discount panel.
                if (TextUtils.isEmpty(data.getDiscount())) {
                    layoutDiscount.setVisibility(View.GONE);
                    layoutFen.setVisibility(View.VISIBLE);
                } else {
                    layoutFen.setVisibility(View.GONE);
                    layoutDiscount.setVisibility(View.VISIBLE);
                }

                // Both images load through Glide with the application context MCUtils.con and the
                // shared GlideUtils request options.
                Glide.with(MCUtils.con).load(data.getIcon()).apply(GlideUtils.getInstance().getApply()).into(imgGame);
                Glide.with(MCUtils.con).load(data.getPhotos()).apply(GlideUtils.getInstance().getApply()).into(imgGameTopbg);

                //标签
                List<String> tag_name = data.getTag_name();
                // Only the first three tags fill the three labels, and any further tags are
                // ignored. Labels are only made visible here, never hidden.
                if (tag_name != null && tag_name.size() > 0) {
                    for (int i = 0; i < tag_name.size(); i++) {
                        if (i == 0) {
                            lable1.setVisibility(View.VISIBLE);
                            lable1.setText(tag_name.get(i));
                        }
                        if (i == 1) {
                            lable2.setVisibility(View.VISIBLE);
                            lable2.setText(tag_name.get(i));
                        }
                        if (i == 2) {
                            lable3.setVisibility(View.VISIBLE);
                            lable3.setText(tag_name.get(i));
                        }
                    }
                }


                tvSize.setText(data.getGame_size());
                tvType1.setText(data.getGame_type_name());
                tvType2.setVisibility(View.GONE);
                tvGameFen.setText(data.getGame_score() + "");

                // server_isshow picks between the opened-server block, which shows the name and
                // time, and the not-yet-open block.
                if (data.getServer_isshow()) {
                    //开服时间
                    llServerN.setVisibility(View.GONE);
                    llServcer.setVisibility(View.VISIBLE);
                    tvServcerName.setText(data.getServer_name());
                    tvServcerTime.setText(data.getServer_time());


                } else {
                    //未开服
                    llServcer.setVisibility(View.GONE);
                    llServerN.setVisibility(View.VISIBLE);
                    tvServcerName.setText(data.getServer_name());
                }
                tvTopName.setText(data.getGame_name());

                // is_collect of 1 shows the selected favourite icon. Any other value shows the
                // white unselected icon, as collectGame does after toggling.
                if (data.getIs_collect() == 1) {
                    imgCollect.setBackgroundResource(R.mipmap.detalis_bar_btn_collection_s);
                } else {
                    imgCollect.setBackgroundResource(R.mipmap.details_bar_btn_collection_n_bai);
                }


                // No video URL hides the surface. Otherwise playVideo makes the surface visible
                // and starts loading the stream.
                if (TextUtils.isEmpty(data.getVideo_url())) {
                    svVideo.setVisibility(View.GONE);
                } else {
                    playVideo();
                }


            }

            @Override
            public void onError(Response<McResponse<GameDetBean>> response) {
                if (response.getException() != null) {
                    MCLog.e("游戏详情失败", MCUtils.getErrorString(response));
                }
            }
        };
        request.execute(callback);

    }


    /**
     * 初始化播放控制器
     */
    private void initVideoView() {
        // Makes the surface visible and registers callbacks that track its lifetime in isshowing.
        // When the surface is destroyed, the current mediaPlayer is released.
        svVideo.setVisibility(View.VISIBLE);
        holder = svVideo.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setKeepScreenOn(true);
        holder.addCallback(new SurfaceHolder.Callback() {
            // 更改播放状态
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                isshowing = true;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            // 销毁
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                isshowing = false;
                // Releases whichever player mediaPlayer refers to when the surface goes away, so
                // the surface and the player end together.
                mediaPlayer.release();
            }
        });
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Streams data.getVideo_url() into the surface. prepareAsync returns at once and playback
        // starts in the prepared listener, but only if the surface already exists; a surface
        // created later does not start the video. An IOException from setDataSource is only
        // logged. The player of an earlier load is released first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        initVideoView();
        mediaPlayer.reset();
        // 设置音频播放类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            Uri uri = Uri.parse(data.getVideo_url());
            Log.d(TAG, "playVideo: " + uri);
            mediaPlayer.setDataSource(GameDetActivity.this, uri);
            /**
             *准备播放
             */
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(mp -> {// 通过onPrepared播放
            //调整，让svvideo在顶层
            svVideo.bringToFront();
            layoutTop2.bringToFront();
            // Playback starts only if the surface already exists at preparation time.
            if (isshowing) {
                mp.start();
                mp.setDisplay(svVideo.getHolder());

            }
        });
    }

    @Override
    public void TabSelected(int pos) {
        // Called by gameTabView, which received this activity through setListener, to switch the
        // pager to the tapped tab.
        gamePager.setCurrentItem(pos);
    }

    /**
     * All MediaController.MediaPlayerControl methods are no-ops that return 0 or false. The video
     * is driven directly through mediaPlayer, not through this interface.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public void seekTo(int pos) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * One ButterKnife handler serves all listed views. btn_daijinquan, btn_top_down and
     * btn_collect require a logged-in user before the switch. The play and comment cases check
     * login inside their own branches.
     */
    @OnClick({R.id.btn_back, R.id.btn_daijinquan, R.id.btn_top_down, R.id.btn_collect, R.id.img_gift, R.id.btn_dowm, R.id.btn_dowm_progress, R.id.btn_weiduan, R.id.ll_server, R.id.game_det_btn_down, R.id.game_det_btn_play, R.id.layout_discount, R.id.ll_huodong, R.id.ll_btn_comment})
    public void onViewClicked(View view) {
        // This unbraced if covers only the nested login check. For the three ids it sends an
        // anonymous user to login and returns, and every other id falls straight to the switch.
        if (view.getId() == R.id.btn_daijinquan || view.getId() == R.id.btn_top_down || view.getId() == R.id.btn_collect)
            if (SQLiteDbHelper.getUser() == null) {
                LoginManager.getInstance().launcherLogin(this);
                return;
            }
        switch (view.getId()) {
            case R.id.btn_daijinquan:
                Intent voucherIntent = new Intent(GameDetActivity.this, ReceiveDJQActivity.class);
                voucherIntent.putExtra("game_id", game_id);
                startActivity(voucherIntent);
                break;
            case R.id.btn_top_down:
                startActivity(new Intent(GameDetActivity.this, MyGameActivity.class));
                break;
            case R.id.btn_collect:
                //在这里收藏
                collectGame();
                break;
            case R.id.btn_back:

                finish();
                break;

            case R.id.layout_discount:
                Intent intent = new Intent(GameDetActivity.this, CashBackActivity.class);
                intent.putExtra("game_id", game_id);
                startActivity(intent);
                break;
            case R.id.ll_huodong:
                Intent newsIntent = new Intent(GameDetActivity.this, NewsDetailActivity.class);
                // Opens the first news item, passing its category_id as the article_id extra.
                // huodongHandle makes this bar visible only when the list is non-empty.
                newsIntent.putExtra("article_id", huodongData.get(0).getCategory_id());
                startActivity(newsIntent);
                break;
            case R.id.btn_weiduan:
                downWeiDuan(game_id);
                break;
            case R.id.btn_dowm_progress:
                // The download click is handled only when data is set, which it is from
                // construction onwards unless a detail response carried a null body field.
                if (data != null)
                    DownOrOpenGame(game_id);
                break;
            case R.id.img_gift:
                //跳转到领礼包界面

                Intent giftIntent = new Intent(GameDetActivity.this, GameDetGiftActivity.class);
                giftIntent.putExtra("game_id", game_id);
                startActivity(giftIntent);
                break;
            case R.id.btn_dowm:
                if (data != null) {
                    // When GAMET_TYPE is 1, a tips dialog is shown and the download still proceeds
                    // at once. Both branches call DownOrOpenGame.
                    if (Constant.GAMET_TYPE == 1) {
                        gameTipsDialog = new GameTipsDialog(this, R.style.MyDialogStyle, TipsListener);
                        gameTipsDialog.show();
                        DownOrOpenGame(game_id);
                    } else {
                        DownOrOpenGame(game_id);
                    }
                }
                break;
            case R.id.ll_server:
                startActivity(new Intent(GameDetActivity.this, GameDetServcerOpenActivity.class));
                break;

            case R.id.game_det_btn_play:
                if (SQLiteDbHelper.getUser() == null) {
                    LoginManager.getInstance().launcherLogin(GameDetActivity.this);
                    return;
                }
                // Builds the H5 launch URL from h5_game_id, then "/pid/" and the promote id.
                // DownOrOpenGame's sdk_version 3 path builds it from game_id instead.
                MCUtils.getAuthCodePlayH5Game(GameDetActivity.this, HttpCom.OPEN_H5_GAME + data.getH5_game_id() + "/pid/" + PromoteTools.getInstance().getPromoteId(), data.getScreen_type());
                break;
            case R.id.game_det_btn_down:
                if (Constant.GAMET_TYPE == 1) {
                    gameTipsDialog = new GameTipsDialog(this, R.style.MyDialogStyle, TipsListener);
                    gameTipsDialog.show();
                    DownOrOpenGame(game_id);
                } else {
                    DownOrOpenGame(game_id);
                }
                break;

            case R.id.ll_btn_comment:

                if (SQLiteDbHelper.getUser() == null) {
                    LoginManager.getInstance().launcherLogin(GameDetActivity.this);
                    return;
                }
                showPopupWindow(1, 0, "");
                break;
        }

    }


    /**
     * Passed to each GameTipsDialog. It dismisses the current dialog only if that dialog exists
     * and is still showing.
     */
    View.OnClickListener TipsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (gameTipsDialog != null && gameTipsDialog.isShowing())
                gameTipsDialog.dismiss();
        }
    };

    /**
     * 资训栏滑动的view
     */
    private void setView() {
        // Inflates one marquee item per news item and appends it to UpmarqueeViews. Items in the
        // 攻略 category get the tv_huodong_lan_bg background, and all others get
        // tv_huodong_huang_bg.
        for (int j = 0; j < huodongData.size(); j++) {//第一次将TextView放入集合
            Log.d(TAG, "setView: data" + huodongData.size());
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.upmarqueeview_item_view, null);
            TextView tv1 = moreView.findViewById(R.id.tv1);
            TextView title_tv1 = moreView.findViewById(R.id.title_tv1);
            tv1.setText(huodongData.get(j).getPost_title());
            title_tv1.setText(huodongData.get(j).getCategory_name());
            if (huodongData.get(j).getCategory_name().equals("攻略")) {
                title_tv1.setBackground(getDrawable(R.drawable.tv_huodong_lan_bg));
            } else {
                title_tv1.setBackground(getDrawable(R.drawable.tv_huodong_huang_bg));
            }
            UpmarqueeViews.add(moreView);
        }
        // The clicked position is used directly as an index into huodongData, in the order this
        // loop appended the views.
        gameUpmarqueeview.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(GameDetActivity.this, NewsDetailActivity.class);
                intent.putExtra("article_id", huodongData.get(position).getCategory_id());
                startActivity(intent);
            }
        });


    }

    /**
     * 收藏游戏
     */
    private void collectGame() {
        // Toggles the favourite on the server for game_id. The reply's data string drives the icon
        // and the toast. Any reply other than "1" or "2" leaves the icon unchanged.
        PostRequest<McResponse<String>> request = OkGo.<McResponse<String>>post(HttpCom.GAME_COLLECT)
                .tag(this)
                .params("game_id", game_id);

        JsonCallback<McResponse<String>> callback = new JsonCallback<McResponse<String>>() {
            @Override
            public void onSuccess(Response<McResponse<String>> response) {
                String code = response.body().data; //1表示收藏，2表示取消
                if (code.equals("1")) {
                    imgCollect.setBackgroundResource(R.mipmap.detalis_bar_btn_collection_s);
                    MCUtils.TS("已收藏");
                }
                if (code.equals("2")) {
                    imgCollect.setBackgroundResource(R.mipmap.details_bar_btn_collection_n_bai);
                    MCUtils.TS("已取消收藏");
                }

            }

            @Override
            public void onError(Response<McResponse<String>> response) {
                if (response.getException() != null) {
                    // Failures are shown to the user as a toast, unlike the page-load requests,
                    // which only log.
                    MCUtils.TS("收藏失败：" + MCUtils.getErrorString(response));
                }
            }
        };
        request.execute(callback);
    }

    /**
     * 点击父游戏下载按钮处理下载逻辑
     */
    private void DownOrOpenGame(final String gameid) {
        // Only sdk_version 1 with down_status 1 takes the download path, and it asks for storage
        // permission on every click. sdk_version 3 opens the H5 game after a login check. Any
        // other combination does nothing.
        if (data.getSdk_version() == 1 && data.getDown_status() == 1) {
            PermissionUtils.requestExternalStorage(new RxPermissions(this), new PermissionUtils.RequestPermission() {
                @Override
                public void onSuccess() {
                    DBGame game = SQLiteDbHelper.getGame(gameid);
                    // With no stored row, a URL is fetched with an empty task id. getGameDowmUrl
                    // then creates the row and sets dbGame.
                    if (game == null) {
                        ///数据库查无此游戏，先去请求下载链接
                        getGameDowmUrl("", gameid);
                    } else {
                        ///根据不同的下载状态处理
                        if (game.status == 6) {
                            getGameDowmUrl(game.taskid, gameid);
                            //上报游戏下载
                            markGameDown();
                        } else {
                            // dbGame is set only on this branch, so the download callbacks match
                            // the stored url of this row.
                            dbGame = game;
                            MCLog.e("按钮状态", game.status + "");
                            switch (game.status) {
                                // Status 0 falls through into the next block. That means it
                                // requests a fresh URL, whose callback starts the service later,
                                // and also starts the service at once with the stored url, since 0
                                // is not 5.
                                case 0://未开始
                                    getGameDowmUrl(game.taskid, gameid);
                                    //上报游戏下载
                                    markGameDown();
                                    //无break，继续启动下载服务
                                case 1://暂停中
                                case 5://下载失败
                                case 6: //安装包已删除

                                    // A failed download (5) always requests a new URL. A paused
                                    // one (1) restarts DownLoadService with the stored url, id and
                                    // task id.
                                    if (game.status == 5) {
                                        getGameDowmUrl(game.taskid, gameid);
                                    } else {
                                        Intent intent = new Intent(GameDetActivity.this, DownLoadService.class);
                                        intent.putExtra("url", game.url);
                                        intent.putExtra("id", game.id);
                                        intent.putExtra("taskid", game.taskid);
                                        startService(intent);
                                    }
                                    break;
                                case 4:
                                case 7:
                                case 8://等待/下载中
                                    // A second click on a waiting or running download stops the
                                    // Aria task last seen by a callback and relabels the button.
                                    // If no callback has recorded a task yet, a new URL is
                                    // requested instead.
                                    if (downloadTask != null) {
                                        Aria.download(GameDetActivity.this).load(downloadTask.getDownloadEntity().getId()).stop();
                                        btnDowmProgress.setText("继续下载");
                                    } else {
                                        getGameDowmUrl(game.taskid, gameid);
                                    }
                                    break;
                                case 2:
                                    // Status 2 installs the package from the game's local file
                                    // path. Status 3 opens the installed app by its stored package
                                    // name.
                                    MCUtils.installAPK(FileTools.getInstance().getGamePath(gameid));
                                    break;

                                case 3:
                                    MCUtils.OpenGame(game.packageName);
                                    break;


                            }

                        }

                    }
                }

                @Override
                public void onFailure(List<String> failurePermissions, List<String> askNeverAgainPermissions) {
                    MCUtils.TS("权限被拒绝，无法下载游戏");

                }
            });

        } else if (data.getSdk_version() == 3) {
            if (SQLiteDbHelper.getUser() == null) {
                LoginManager.getInstance().launcherLogin(GameDetActivity.this);
                return;
            }
            MCUtils.getAuthCodePlayH5Game(GameDetActivity.this, HttpCom.OPEN_H5_GAME + data.getGame_id() + "/pid/" + PromoteTools.getInstance().getPromoteId(), data.getScreen_type());

        }
    }

    /**
     * 点击微端下载按钮处理下载逻辑
     */
    private void downWeiDuan(final String gameid) {
        // Same state handling as DownOrOpenGame, applied to the micro-client button, but with no
        // sdk_version check and no download report. Status 0 here goes straight to DownLoadService
        // with the stored url instead of fetching a new one.
        PermissionUtils.requestExternalStorage(new RxPermissions(this), new PermissionUtils.RequestPermission() {
            @Override
            public void onSuccess() {
                DBGame game = SQLiteDbHelper.getGame(gameid);
                if (game == null) {
                    ///数据库查无此游戏，先去请求下载链接
                    getGameDowmUrl("", gameid);
                } else {
                    ///根据不同的下载状态处理
                    if (game.status == 6) {
                        getGameDowmUrl(game.taskid, gameid);
                    } else {
                        dbGame = game;
                        MCLog.e("按钮状态", game.status + "");
                        switch (game.status) {
                            case 4:
                            case 7:
                            case 8://等待/下载中
                                // As in DownOrOpenGame, a seen task is stopped and the
                                // micro-client button relabelled. With no recorded task, a URL is
                                // requested.
                                if (downloadTask != null) {
                                    Aria.download(GameDetActivity.this).load(downloadTask.getDownloadEntity().getId()).stop();
                                    btnWeiDuan.setText("继续下载");
                                } else {
                                    getGameDowmUrl(game.taskid, gameid);
                                }
                                break;
                            case 0://未开始
                            case 1://暂停中
                            case 5://下载失败
                            case 6: //安装包已删除

                                if (game.status == 5) {
                                    getGameDowmUrl(game.taskid, gameid);
                                } else {
                                    Intent intent = new Intent(GameDetActivity.this, DownLoadService.class);
                                    intent.putExtra("url", game.url);
                                    intent.putExtra("id", game.id);
                                    intent.putExtra("taskid", game.taskid);
                                    startService(intent);
                                }
                                break;
                            case 2:
                                MCUtils.installAPK(FileTools.getInstance().getGamePath(gameid));
                                break;

                            case 3:
                                MCUtils.OpenGame(game.packageName);
                                break;


                        }

                    }

                }
            }

            @Override
            public void onFailure(List<String> failurePermissions, List<String> askNeverAgainPermissions) {
                MCUtils.TS("权限被拒绝，无法下载微端包");

            }
        });

    }

    /***
     *请求api获取下载地址
     * 必要操作：是否添加下载记录入数据库
     * 返回参数，
     * 子游戏id，子游戏名字，下载链接
     *
     */
    private void getGameDowmUrl(String taskid, final String gameid) {

        // The loading dialog shown here is dismissed in each success and error path below.
        MCUtils.ShowLoadDialog(GameDetActivity.this);
        Log.e(TAG, "=========" + " "+ HttpCom.devDownburl + "downfile/down");
        PostRequest<McResponse<GameDownUrlBean>> request = OkGo.<McResponse<GameDownUrlBean>>post(HttpCom.devDownburl + "downfile/down")
                .tag(this)
                .params("game_id", gameid);
        JsonCallback<McResponse<GameDownUrlBean>> callback = new JsonCallback<McResponse<GameDownUrlBean>>() {
            @Override
            public void onSuccess(Response<McResponse<GameDownUrlBean>> response) {
                // The reply's url decides the outcome. An empty url gives a toast. A url ending in
                // ".apk" goes to DownLoadService, and any other url is opened in an external
                // viewer.
                GameDownUrlBean bean = response.body().data;
                String downUrl = bean.getUrl();
                if (!TextUtils.isEmpty(downUrl)) {
                    // The suffix is the last four characters. For example, ".../game.apk" gives
                    // ".apk". A URL ending in ".apk?x=1" gives "=1" and goes down the viewer
                    // branch.
                    String suffix = downUrl.substring(downUrl.length() - 4, downUrl.length());
                    MCLog.w(TAG, "下载链接后缀：" + suffix);
                    // For sdk_version 1, the plain button and the play/download row are hidden, so
                    // only the progress button remains as the download control.
                    if (data.getSdk_version() == 1) {
                        btnDowm.setVisibility(View.GONE);
                        gameDetBtndownLl.setVisibility(View.GONE);
                    }
                    //判断是否为apk
                    if (suffix.equals(".apk")) {
                        // A new row is created only when none exists, with status 0, the fetched
                        // url and the given task id. It also becomes dbGame, so the callbacks
                        // match this url. An existing row and dbGame are left unchanged.
                        if (SQLiteDbHelper.getGame(game_id) == null) {
                            ///数据库没有这个记录，先添加
                            dbGame = new DBGame();
                            dbGame.status = 0;
                            dbGame.icon = data.getIcon();
                            dbGame.id = gameid;
                            dbGame.name = data.getGame_name();
                            dbGame.url = downUrl;
                            dbGame.taskid = taskid;
                            SQLiteDbHelper.addGame(dbGame);
                        }

                        // DownLoadService receives the url, game id and task id as extras. The
                        // Aria callbacks then arrive here through the registered proxy.
                        Intent intent = new Intent(GameDetActivity.this, DownLoadService.class);
                        intent.putExtra("url", downUrl);
                        intent.putExtra("id", gameid);
                        intent.putExtra("taskid", taskid);
                        startService(intent);

                    } else {
                        // A non-APK link is opened with ACTION_VIEW. If starting the activity
                        // throws, the error is logged and a toast asks the user to retry.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(downUrl));
                            startActivity(intent);
                        } catch (Exception e) {
                            MCLog.e(TAG, e.toString());
                            MCUtils.TS("跳转异常，请稍候再试");
                        }
                    }
                    // The download is reported to the server for both the APK and the viewer
                    // branch, then the loading dialog is closed.
                    markGameDown();
                    MCUtils.DissLoadDialog();
                } else {
                    MCUtils.DissLoadDialog();
                    MCUtils.TS("下载链接为空");


                }

            }

            @Override
            public void onError(Response<McResponse<GameDownUrlBean>> response) {
                MCUtils.DissLoadDialog();
                if (response.getException() != null) {
                    MCUtils.TS("下载失败" + MCUtils.getErrorString(response));
                }
            }
        };
        request.execute(callback);
    }

    /**
     * 下载游戏管理
     */

    @Download.onWait
    void onWait(DownloadTask task) {

        // Every download callback acts only when dbGame is set and the task key equals its url.
        // Tasks for other games, or events before a row is known, are ignored.
        if (dbGame != null) {
            if (task.getKey().equals(dbGame.url)) {
                this.downloadTask = task;
                btnDowmProgress.setText("等待");
                // The bar takes Aria's integer percent, while the label switches to the waiting
                // text.
                btnDowmProgress.setProgress(task.getPercent());
                btnWeiDuan.setText("等待");
            }
        }


    }

    @Download.onPre
    protected void onPre(DownloadTask task) {
        if (dbGame != null) {
            if (task.getKey().equals(dbGame.url)) {
                this.downloadTask = task;
                btnDowmProgress.setText("准备");
                btnDowmProgress.setProgress(task.getPercent());
                btnWeiDuan.setText("准备");
            }
        }


    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        if (dbGame != null) {
            if (task.getKey().equals(dbGame.url)) {
                // Only records the task, so a later click can stop it. The labels keep their
                // previous text until running fires.
                this.downloadTask = task;
            }

        }


    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {

        if (dbGame != null) {
            if (task.getKey().equals(dbGame.url)) {
                this.downloadTask = task;
                // Holding the size as a double keeps the division fractional. For example, 512
                // bytes of 2048 give 25.0, shown as "25.00%". 5 of 1000 give 0.5, which formats as
                // ".50" and is shown as "0.50%".
                double fileSize = task.getFileSize();
                double percent = task.getCurrentProgress() / fileSize * 100;

                String format = df.format(percent);
                // The "0" prefix restores the leading zero that the "#.00" pattern drops below 1.
                if (percent < 1) {
                    btnDowmProgress.setText("0" + format + "%");
                    btnWeiDuan.setText("0" + format + "%");
                }
                else {
                    btnDowmProgress.setText(format + "%");
                    btnWeiDuan.setText(format + "%");
                }

                // The bar takes the rounded two-decimal value, parsed back from the formatted
                // text, where a locale may have put a decimal comma.
                btnDowmProgress.setProgress(Float.parseFloat(format.replace(',', '.')));
            }

        }


    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        if (dbGame != null) {
            if (task.getKey().equals(dbGame.url)) {
                this.downloadTask = task;

            }
        }


    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {

        if (dbGame != null) {
            if (task.getKey().equals(dbGame.url)) {
                this.downloadTask = task;
                // Uses the same label that DownOrOpenGame sets after stopping the task, so a
                // stopped download reads as resumable.
                btnDowmProgress.setText("继续下载");
                btnDowmProgress.setProgress(task.getPercent());
                btnWeiDuan.setText("继续下载");

            }

        }


    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {

        if (dbGame != null) {
            if (task.getKey().equals(dbGame.url)) {
                this.downloadTask = task;

                // A cancelled task returns both buttons to their initial download labels with a
                // full bar.
                btnDowmProgress.setText("下载游戏");
                btnDowmProgress.setProgress(100);
                btnWeiDuan.setText("下载微端");


            }
        }


    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        try {
            // Reads the key through the task's DownloadEntity. Any exception while matching is
            // caught and shown as a failed download, whichever task it came from.
            if (dbGame != null && task != null) {
                MCLog.e(TAG, task.getDownloadEntity().getKey());
                if (task.getDownloadEntity().getKey().equals(dbGame.url)) {
                    this.downloadTask = task;
                    btnDowmProgress.setText("下载失败");
                    btnDowmProgress.setProgress(100);
                    btnWeiDuan.setText("下载失败");


                }
            }
        } catch (Exception e) {
            MCLog.e(TAG, "下载异常，" + e.toString());
            btnDowmProgress.setText("下载失败");
            btnDowmProgress.setProgress(100);
            btnWeiDuan.setText("下载失败");
        }

    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        if (dbGame != null) {
            if (task.getKey().equals(dbGame.url)) {
                this.downloadTask = task;
                // On completion, the progress button offers installation and the micro-client
                // button offers installing the micro-client.
                btnDowmProgress.setProgress(100);
                btnDowmProgress.setText("安装");
                btnWeiDuan.setText("安装微端");


            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the download controls from the stored row each time the page becomes visible.
        // This also picks up installs or uninstalls done outside the app.
        DBGame game = SQLiteDbHelper.getGame(game_id);
        if (game != null) {
            // With a stored row, the plain download button is hidden and dbGame is set, so the
            // callbacks resume matching this game's url.
            btnDowm.setVisibility(View.GONE);
            MCLog.e("数据不为空", "数据不为空");
            dbGame = game;
            switch (game.status) {
                case 0:
                case 6:
                    //状态为未开始，已安装删除时，删除数据库数据
                    SQLiteDbHelper.deleteGame(game.id);
                    btnDowmProgress.setText("立即下载");
                    btnDowmProgress.setProgress(100);
                    btnWeiDuan.setText("下载微端");
                    break;

                case 1://暂停中
                    //显示的进度是完成比列
                    List<DownloadEntity> allNotCompleteTask = Aria.download(this).getAllNotCompleteTask();
                    for (int i = 0; allNotCompleteTask != null && i < allNotCompleteTask.size(); i++) {
                        DownloadEntity downloadEntity = allNotCompleteTask.get(i);
                        if (downloadEntity.getKey().equals(game.url)) {
                            btnDowmProgress.setProgress(downloadEntity.getPercent());
                            btnWeiDuan.setText(downloadEntity.getPercent() + "%");
                        }

                    }

                    btnDowmProgress.setText("继续下载");
                    btnWeiDuan.setText("继续下载");
                    break;

                case 2://下载完成，待安装
                case 3:
                    //已安装，待打开
                    if (TextUtils.isEmpty(game.packageName)) {
                        MCLog.e(TAG, "包名为空");
                        return;
                    }
                    // An installed app moves the row to status 3 and offers to open it, and the
                    // downloaded package file is deleted. If the app is not installed, the status
                    // follows the file: 2 and install if the file is present, 6 and download if it
                    // is absent.
                    if (AppUtils.isAppInstalled(game.packageName)) {
                        game.status = 3;
                        SQLiteDbHelper.addGame(game);
                        btnDowmProgress.setProgress(100);
                        btnDowmProgress.setText("打开");
                        gameDetBtndownLl.setBackgroundColor(Color.rgb(255, 255, 255));
                        btnDowmProgress.bringToFront();
                        btnWeiDuan.setText("打开微端");

                        MCLog.w("准备删除的路径为", FileTools.getInstance().getGamePath(game_id));
                        boolean deleted = FileUtils.delete(FileTools.getInstance().getGamePath(game_id));
                        MCLog.w("删除安装包是否成功", deleted + "");
                    } else {
                        //已卸载
                        //根据安装包是否存在，改显示
                        if (!FileUtils.isFileExists(FileTools.getInstance().getGamePath(game_id))) {
                            game.status = 6;
                            SQLiteDbHelper.addGame(game);
                            btnDowmProgress.setProgress(100);
                            btnDowmProgress.setText("下载游戏");
                            btnWeiDuan.setText("下载微端");
                        } else {
                            btnDowmProgress.setProgress(100);
                            btnDowmProgress.setText("安装");
                            btnWeiDuan.setText("安装微端");
                            game.status = 2;
                            SQLiteDbHelper.addGame(game);
                        }

                    }
                    break;

                case 4://等待/
                    break;
                case 5://下载失败
                    btnDowmProgress.setText("下载失败");
                    btnDowmProgress.setProgress(100);
                    btnWeiDuan.setText("下载失败");
                    break;

                case 7://等待
                    btnDowmProgress.setText("等待");
                    btnDowmProgress.setProgress(0);
                    btnWeiDuan.setText("等待");
                    break;
                case 8://下载中
                    // For a running download (8), the bar takes the matching entity's percent and
                    // both labels show the preparing text. The running callback then replaces that
                    // text with the live percent.
                    List<DownloadEntity> unfinishedTasks = Aria.download(this).getAllNotCompleteTask();
                    for (int i = 0; unfinishedTasks != null && i < unfinishedTasks.size(); i++) {
                        DownloadEntity downloadEntity = unfinishedTasks.get(i);
                        if (downloadEntity.getKey().equals(game.url)) {
                            btnDowmProgress.setProgress(downloadEntity.getPercent());
                            btnWeiDuan.setText(downloadEntity.getPercent() + "%");
                        }
                    }

                    btnDowmProgress.setText("准备");
                    btnWeiDuan.setText("准备");
                    break;


                default:
                    break;


            }


        } else {
            // Without a stored row, both buttons show their initial download labels.
            btnWeiDuan.setText("下载微端");
            btnDowmProgress.setText("立即下载");
            btnDowmProgress.setProgress(100);
        }
        // Skipped on the first resume, because onCreate already requested the detail.
        if (!isFirst) {
            getData();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After the first pause, every onResume refetches the detail, so favourite state and
        // counts are refreshed on return.
        isFirst = false;

    }

    /**
     * 上报游戏下载
     */
    private void markGameDown() {
        // Reports a download to the server only for a logged-in user. A success is ignored, and a
        // failure with an exception is shown as a toast.
        if (SQLiteDbHelper.getUser() == null) {
            return;
        }
        PostRequest<McResponse<Object>> request = OkGo.<McResponse<Object>>post(HttpCom.DOWN_GAME_MARK)
                .tag(this)
                .params("game_id", game_id);

        JsonCallback<McResponse<Object>> callback = new JsonCallback<McResponse<Object>>() {
            @Override
            public void onSuccess(Response<McResponse<Object>> response) {
            }

            @Override
            public void onError(Response<McResponse<Object>> response) {
                if (response.getException() != null) {
                    MCUtils.TS("上报下载的游戏-失败：" + MCUtils.getErrorString(response));
                }
            }
        };
        request.execute(callback);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // Reapplies the translucent status bar when the activity comes back from being stopped.
        BarUtils.setTranslucentStatus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no further Aria callbacks reach this
        // activity.
        Aria.download(this).unRegister();

    }

    /**
     * 微信、QQ、空间分享按钮实现
     */

    private View.OnClickListener shareItemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps each share button to message codes 1 to 4, which shareItemsClickHandler turns
            // into a ThirdUtils call.
            switch (v.getId()) {
                case R.id.btn_qq:
                    shareItemsClickHandler.sendEmptyMessage(1);
                    break;
                case R.id.btn_kongjian:
                    shareItemsClickHandler.sendEmptyMessage(2);
                    break;
                case R.id.btn_weixin:
                    shareItemsClickHandler.sendEmptyMessage(3);
                    break;
                case R.id.btn_pengyouquan:
                    shareItemsClickHandler.sendEmptyMessage(4);
                    break;
                default:
                    break;
            }
        }
    };

    Handler shareItemsClickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1 and 2 go to QQShare, and codes 3 and 4 go to WXShare. The boolean is true
            // for btn_qq and btn_weixin and false for btn_kongjian and btn_pengyouquan, and every
            // call uses the four share fields filled by getData.
            switch (msg.what) {
                case 1:
                    ThirdUtils.QQShare(GameDetActivity.this, shareTitle, shareMsg, shareUrl, shareIconUrl, true);
                    break;
                case 2:
                    ThirdUtils.QQShare(GameDetActivity.this, shareTitle, shareMsg, shareUrl, shareIconUrl, false);
                    break;
                case 3:
                    ThirdUtils.WXShare(GameDetActivity.this, shareTitle, shareMsg, shareUrl, shareIconUrl, true);
                    break;
                case 4:
                    ThirdUtils.WXShare(GameDetActivity.this, shareTitle, shareMsg, shareUrl, shareIconUrl, false);
                    break;
                default:
                    break;
            }
        }
    };
    Handler huodongHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Message 1 comes from the news callback. A non-empty list shows the bar and its
            // divider, builds the item views and hands them to the marquee. A single item stops
            // flipping, and an empty list hides both views.
            if (message.what == 1) {
                if (!huodongData.isEmpty()) {
                    vGeduan.setVisibility(View.VISIBLE);
                    llHuoDong.setVisibility(View.VISIBLE);
                    setView();
                    gameUpmarqueeview.setViews(UpmarqueeViews);
                    if (huodongData.size() == 1) {
                        gameUpmarqueeview.stopFlipping();
                    }
                } else {
                    llHuoDong.setVisibility(View.GONE);
                    vGeduan.setVisibility(View.GONE);
                }
            }
            return false;
        }
    });

    @Override
    protected void onStop() {
        super.onStop();
        // Flipping stops whenever the page is hidden. onStart restarts it only for two or more
        // items, which matches huodongHandle stopping it for a single item.
        gameUpmarqueeview.stopFlipping();
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (!huodongData.isEmpty())
            if (huodongData.size() > 1)
                gameUpmarqueeview.startFlipping();
    }

    /**
     * Show the PopupWindow.
     * 将PopupWindowsView实例化
     */
    public void showPopupWindow(int type, int commentID, String commentAccount) {

        // Opens a bottom comment popup with a focused input and the keyboard. type 1 posts a
        // review with content and game_id. Other types add comment_id and comment_account. The
        // hint also depends on type: 1 for a review, 2 for a question, 3 for a reply that names
        // commentAccount.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_coument_edit, null);
        // The popup is created focusable, so the EditText takes input and the keyboard resizes the
        // content.
        PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体可获取焦点
        mPopWindow.setFocusable(true);

        RelativeLayout layoutOther = contentView.findViewById(R.id.layout_other);
        EditText editText = contentView.findViewById(R.id.edt_msg);
        TextView btnPublish = contentView.findViewById(R.id.btn_publish);
        TextView tvMsgNum = contentView.findViewById(R.id.tv_text_num);
        switch (type) {
            case 1:
                editText.setHint("亲，点评内容不少于10个字~");
                break;
            case 2:
                editText.setHint("向Ta请教~");
                break;
            case 3:
                editText.setHint("回复 " + commentAccount);
                break;
        }
        editText.requestFocus();

        //点击空白处隐藏键盘和评论框PopupWindow
        layoutOther.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The transparent area around the input card dismisses the popup, and the dismiss
                // listener then hides the keyboard.
                mPopWindow.dismiss();
            }
        });
        //延时弹出软键盘
        new Handler().postDelayed(new Runnable() {
            // Delayed 100 ms so the popup's EditText is attached and focused before the keyboard
            // is requested.
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 100);

        //点击popupWindow外面评论框消失，软键盘消失
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // The keyboard is hidden 100 ms after dismissal, using the activity's decor view
                // token, and only if that view exists.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        View v = getWindow().peekDecorView();
                        if (v != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }, 100);

            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length out of 500. For example, 12 typed
                // characters show "12/500". This method enforces only the 10-character minimum on
                // publish.
                if (!TextUtils.isEmpty(editable.toString())) {
                    tvMsgNum.setText(editable.toString().length() + "/500");
                } else {
                    tvMsgNum.setText("0/500");

                }
            }
        });

        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputString = editText.getText().toString();
                // Fewer than 10 characters gives a toast and leaves the popup open. Nine
                // characters is rejected and ten is sent.
                if (inputString.length() < 10) {
                    MCUtils.TS("评论字数不可少于10个");
                    return;
                }
                if (type == 1) {
                    // Here this is the click listener, so these requests are tagged with it rather
                    // than with the activity.
                    OkGo.<McResponse<Object>>post(HttpCom.seconddevurl + "game/comment")
                            .tag(this)
                            .params("content", inputString)
                            .params("game_id", game_id)
                            .execute(new JsonCallback<McResponse<Object>>() {
                                @Override
                                public void onSuccess(Response<McResponse<Object>> response) {
                                    // A successful post toasts that the comment awaits review and
                                    // closes the popup. A failure leaves the popup open with the
                                    // text kept.
                                    MCUtils.TS("评论发表成功，请等待平台审核~");
                                    mPopWindow.dismiss();
                                }

                                @Override
                                public void onError(Response<McResponse<Object>> response) {
                                    if (response.getException() != null) {
                                        MCUtils.TS("评论发表：" + MCUtils.getErrorString(response));
                                    }
                                }
                            });
                } else {
                    OkGo.<McResponse<Object>>post(HttpCom.seconddevurl + "game/comment")
                            .tag(this)
                            .params("content", inputString)
                            .params("game_id", game_id)
                            .params("comment_id", commentID)
                            .params("comment_account", commentAccount)
                            .execute(new JsonCallback<McResponse<Object>>() {
                                @Override
                                public void onSuccess(Response<McResponse<Object>> response) {
                                    MCUtils.TS("评论发表成功，请等待平台审核~");
                                    mPopWindow.dismiss();
                                }

                                @Override
                                public void onError(Response<McResponse<Object>> response) {
                                    if (response.getException() != null) {
                                        MCUtils.TS("评论发表：" + MCUtils.getErrorString(response));
                                    }
                                }
                            });
                }

            }
        });
        // The background is black with alpha 0xb0, so the page behind the popup is dimmed.
        contentView.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        View rootview = LayoutInflater.from(this).inflate(R.layout.act_video_comment, null);

        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }


}
