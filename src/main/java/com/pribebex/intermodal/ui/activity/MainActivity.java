/*
 * Hosts the main screen: a paged container whose current page is chosen by bottom tab clicks, plus
 * startup checks. onCreate binds the views and builds the pager adapter. It then reads an optional
 * game_id, shows or hides the seal and video tabs from two Constant flags, starts the about-us
 * request and may show the agreement dialog. The about-us response fills several Constant statics,
 * then either offers an update or opens that game's detail page. Tab clicks map each tab to a
 * pager index derived from the same two flags, recolour the bar, post an event string on BusUtils
 * and update the static Constant.IS_CHECK_VIDEO that other code can read.
 */
package com.pribebex.intermodal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.pager.MainPagerAdapter;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.bean.AboutUsBean;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.http.okgo.JsonCallback;
import com.pribebex.intermodal.http.okgo.McResponse;
import com.pribebex.intermodal.http.okgo.OkGo;
import com.pribebex.intermodal.http.okgo.model.Response;
import com.pribebex.intermodal.http.okgo.request.PostRequest;
import com.pribebex.intermodal.model.LoginManager;
import com.pribebex.intermodal.tools.BarUtils;
import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.tools.HandleBackUtil;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;
import com.pribebex.intermodal.tools.SharedPreferencesUtils;
import com.pribebex.intermodal.tools.StatusBarUtil;
import com.pribebex.intermodal.tools.webview.WebUploadFileManager;
import com.pribebex.intermodal.ui.dialog.PrivacyPolicyDialog;
import com.pribebex.intermodal.ui.dialog.UpdateDialog;
import com.pribebex.intermodal.ui.view.NoSlidePager;

public class MainActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife.bind in onCreate; they stay null until that call, so nothing may
     * touch them before it.
     */
    @BindView(R.id.pager_NoSlide)
    NoSlidePager pagerNoSlide;
    @BindView(R.id.btn_game)
    RelativeLayout btnGame;
    @BindView(R.id.btn_classify)
    RelativeLayout btnClassify;
    @BindView(R.id.btn_mall)
    RelativeLayout btnMall;
    @BindView(R.id.btn_seal)
    RelativeLayout btnSeal;
    @BindView(R.id.btn_my)
    RelativeLayout btnMy;
    @BindView(R.id.img_game)
    ImageView imgGame;
    @BindView(R.id.img_classify)
    ImageView imgClassify;
    @BindView(R.id.img_mall)
    ImageView imgMall;
    @BindView(R.id.img_my)
    ImageView imgMy;
    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_mall)
    TextView tvMall;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.my_msg_weidu)
    ImageView myMsgWeiDu;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.btn_video)
    RelativeLayout btnVideo;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.img_seal)
    ImageView imgSeal;
    @BindView(R.id.tv_seal)
    TextView tvSeal;

    private static final String TAG = "MainActivity";
    /**
     * Game to open after the update check, read from the launching intent; 0, which is also the
     * default when the extra is absent, means no game.
     */
    private int game_id;
    /**
     * Set in onCreate, so it always refers to the most recently created MainActivity, and cleared
     * when that one is destroyed.
     */
    public static MainActivity instance;
    /**
     * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
     * always takes the prompt branch.
     */
    private long exitTime;
    /**
     * Public so other classes can reach the pages it holds; it is set once in initView.
     */
    public MainPagerAdapter mainPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.act_main);
        // Must run before initView and the visibility checks below, because both use the bound
        // fields.
        ButterKnife.bind(this);
        BarUtils.setTranslucentStatus(this);
        StatusBarUtil.setLightStatusBar(this, true, true);

        initView();
        // Read before checkUP is called, because its success callback uses it to open the detail
        // page.
        game_id = getIntent().getIntExtra("game_id", 0);

        // Only the value 1 shows a tab and any other value hides it. onViewClicked reads the same
        // flags again at every click to pick pager indices, while the visibility set here is not
        // updated later.
        if (Constant.MAIN_SEAL_STATUS == 1) {
            btnSeal.setVisibility(View.VISIBLE);
        } else {
            btnSeal.setVisibility(View.GONE);
        }
        if (Constant.MAIN_VIDEO_STATUS == 1) {
            btnVideo.setVisibility(View.VISIBLE);
        } else {
            btnVideo.setVisibility(View.GONE);
        }
        checkUP();
        //显示协议
        showTips();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points here, so a newer MainActivity created before this one
        // is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }

    private void initView() {
        //初始化viewpager
        pagerNoSlide.setOffscreenPageLimit(5);
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerNoSlide.setAdapter(mainPagerAdapter);
    }

    /**
     * Each branch selects a pager page, sets every tab icon and label to its selected or plain
     * look, recolours the bottom bar and divider, and posts an event on BusUtils: VIDEO_S for the
     * video tab, VIDEO_TJ_N for all others.
     */
    @OnClick({R.id.btn_game, R.id.btn_mall, R.id.btn_my, R.id.btn_classify, R.id.btn_video, R.id.btn_seal})
    public void onViewClicked(View view) {
        // Cleared on every tab click; only the video branch sets it back to true. A tab that
        // opens the login screen instead keeps the page, and puts the flag back.
        boolean videoChecked = Constant.IS_CHECK_VIDEO;
        Constant.IS_CHECK_VIDEO = false;
        switch (view.getId()) {
            case R.id.btn_game:
                StatusBarUtil.setLightStatusBar(this, true, true);
                pagerNoSlide.setCurrentItem(0);
                imgGame.setBackgroundResource(R.mipmap.my_tab_btn_game_s);
                imgSeal.setBackgroundResource(R.mipmap.my_tab_btn_seal_n);
                imgMall.setBackgroundResource(R.mipmap.my_tab_btn_mall_n);
                imgMy.setBackgroundResource(R.mipmap.my_tab_btn_my_n);
                tvGame.setTextColor(this.getResources().getColor(R.color.lan));
                tvSeal.setTextColor(this.getResources().getColor(R.color.hei));
                tvMall.setTextColor(this.getResources().getColor(R.color.hei));
                tvMy.setTextColor(this.getResources().getColor(R.color.hei));
                imgClassify.setBackgroundResource(R.mipmap.my_tab_btn_classify_n);
                tvClassify.setTextColor(this.getResources().getColor(R.color.hei));
                layoutBottom.setBackgroundColor(getResources().getColor(R.color.bai));
                line.setBackgroundColor(Color.parseColor("#EDEDEE"));
                BusUtils.post("VIDEO_TJ_N");
                break;

            case R.id.btn_mall:
                // Only the mall and seal tabs check for a user; getUser returning null counts as
                // logged out.
                if (SQLiteDbHelper.getUser() == null) {
                    Constant.IS_CHECK_VIDEO = videoChecked;
                    LoginManager.getInstance().launcherLogin(this);
                    return;
                }
                StatusBarUtil.setLightStatusBar(this, true, true);
                //判断显示商城的位置
                if (Constant.MAIN_SEAL_STATUS == 1 && Constant.MAIN_VIDEO_STATUS == 1) {
                    // The indices across all branches match the page order game, classify, seal,
                    // video, mall, my, where a hidden tab takes no index. With both flags 1 the
                    // mall is at 4 and with both 0 at 2. Any other mix, including values other
                    // than 0 and 1, gives 3; for example seal 1 and video 0 places it after game
                    // 0, classify 1 and seal 2.
                    pagerNoSlide.setCurrentItem(4);
                } else if (Constant.MAIN_SEAL_STATUS == 0 && Constant.MAIN_VIDEO_STATUS == 0) {
                    pagerNoSlide.setCurrentItem(2);
                } else {
                    pagerNoSlide.setCurrentItem(3);
                }
                imgGame.setBackgroundResource(R.mipmap.my_tab_btn_game_n);
                imgSeal.setBackgroundResource(R.mipmap.my_tab_btn_seal_n);
                imgMall.setBackgroundResource(R.mipmap.my_tab_btn_mall_s);
                imgMy.setBackgroundResource(R.mipmap.my_tab_btn_my_n);
                tvGame.setTextColor(this.getResources().getColor(R.color.hei));
                tvSeal.setTextColor(this.getResources().getColor(R.color.hei));
                tvMall.setTextColor(this.getResources().getColor(R.color.lan));
                tvMy.setTextColor(this.getResources().getColor(R.color.hei));
                imgClassify.setBackgroundResource(R.mipmap.my_tab_btn_classify_n);
                tvClassify.setTextColor(this.getResources().getColor(R.color.hei));
                layoutBottom.setBackgroundColor(this.getResources().getColor(R.color.bai));
                line.setBackgroundColor(Color.parseColor("#EDEDEE"));
                BusUtils.post("VIDEO_TJ_N");
                break;

            case R.id.btn_my:
                // Same rule one place further on: both flags 1 gives 5, both 0 gives 3, otherwise
                // 4. Unlike mall and seal, this tab has no login check.
                if (Constant.MAIN_SEAL_STATUS == 1 &&
                        Constant.MAIN_VIDEO_STATUS == 1) {
                    pagerNoSlide.setCurrentItem(5);
                } else if (Constant.MAIN_SEAL_STATUS == 0 &&
                        Constant.MAIN_VIDEO_STATUS == 0) {
                    pagerNoSlide.setCurrentItem(3);
                } else {
                    pagerNoSlide.setCurrentItem(4);
                }
                imgGame.setBackgroundResource(R.mipmap.my_tab_btn_game_n);
                imgSeal.setBackgroundResource(R.mipmap.my_tab_btn_seal_n);
                imgMall.setBackgroundResource(R.mipmap.my_tab_btn_mall_n);
                imgMy.setBackgroundResource(R.mipmap.my_tab_btn_my_s);
                tvGame.setTextColor(this.getResources().getColor(R.color.hei));
                tvSeal.setTextColor(this.getResources().getColor(R.color.hei));
                tvMall.setTextColor(this.getResources().getColor(R.color.hei));
                tvMy.setTextColor(this.getResources().getColor(R.color.lan));
                imgClassify.setBackgroundResource(R.mipmap.my_tab_btn_classify_n);
                tvClassify.setTextColor(this.getResources().getColor(R.color.hei));
                // The second argument is false here, as on the video tab, while the game, mall,
                // classify and seal tabs pass true.
                StatusBarUtil.setLightStatusBar(this, false, true);
                layoutBottom.setBackgroundColor(this.getResources().getColor(R.color.bai));
                line.setBackgroundColor(Color.parseColor("#EDEDEE"));
                BusUtils.post("VIDEO_TJ_N");
                break;

            case R.id.btn_classify:
                pagerNoSlide.setCurrentItem(1);
                imgGame.setBackgroundResource(R.mipmap.my_tab_btn_game_n);
                imgSeal.setBackgroundResource(R.mipmap.my_tab_btn_seal_n);
                imgMall.setBackgroundResource(R.mipmap.my_tab_btn_mall_n);
                imgMy.setBackgroundResource(R.mipmap.my_tab_btn_my_n);
                tvGame.setTextColor(this.getResources().getColor(R.color.hei));
                tvSeal.setTextColor(this.getResources().getColor(R.color.hei));
                tvMall.setTextColor(this.getResources().getColor(R.color.hei));
                tvMy.setTextColor(this.getResources().getColor(R.color.hei));
                imgClassify.setBackgroundResource(R.mipmap.my_tab_btn_classify_s);
                tvClassify.setTextColor(this.getResources().getColor(R.color.lan));
                StatusBarUtil.setLightStatusBar(this, true, true);
                layoutBottom.setBackgroundColor(this.getResources().getColor(R.color.bai));
                line.setBackgroundColor(Color.parseColor("#EDEDEE"));
                BusUtils.post("VIDEO_TJ_N");
                break;

            case R.id.btn_video:
                // The video page follows the seal page when seal is shown: seal 1 gives 3,
                // otherwise 2. MAIN_VIDEO_STATUS is not checked here, since onCreate already hides
                // the tab unless it is 1.
                if (Constant.MAIN_SEAL_STATUS == 1) {
                    pagerNoSlide.setCurrentItem(3);
                } else {
                    pagerNoSlide.setCurrentItem(2);
                }

                // This overrides the clear at the top of the method. The other tabs leave the flag
                // false unless they return early to log in.
                Constant.IS_CHECK_VIDEO = true;
                StatusBarUtil.setLightStatusBar(this, false, true);
                // Every other tab gets its _h icon and a grey label, and the bar and divider get
                // the same dark colour; imgVideo itself is not changed here.
                imgGame.setBackgroundResource(R.mipmap.my_tab_btn_game_h);
                imgSeal.setBackgroundResource(R.mipmap.my_tab_btn_seal_h);
                imgMall.setBackgroundResource(R.mipmap.my_tab_btn_mall_h);
                imgMy.setBackgroundResource(R.mipmap.my_tab_btn_my_h);
                tvGame.setTextColor(Color.parseColor("#7e8494"));
                tvSeal.setTextColor(Color.parseColor("#7e8494"));
                tvMall.setTextColor(Color.parseColor("#7e8494"));
                tvMy.setTextColor(Color.parseColor("#7e8494"));
                imgClassify.setBackgroundResource(R.mipmap.my_tab_btn_classify_h);
                tvClassify.setTextColor(Color.parseColor("#7e8494"));
                layoutBottom.setBackgroundColor(Color.parseColor("#18181d"));
                line.setBackgroundColor(Color.parseColor("#18181d"));
                BusUtils.post("VIDEO_S");
                break;

            case R.id.btn_seal:
                if (SQLiteDbHelper.getUser() == null) {
                    Constant.IS_CHECK_VIDEO = videoChecked;
                    LoginManager.getInstance().launcherLogin(this);
                    return;
                }
                StatusBarUtil.setLightStatusBar(this, true, true);
                // Seal is always index 2 because game and classify always hold 0 and 1; the tab is
                // visible only when MAIN_SEAL_STATUS is 1.
                pagerNoSlide.setCurrentItem(2);
                imgGame.setBackgroundResource(R.mipmap.my_tab_btn_game_n);
                imgSeal.setBackgroundResource(R.mipmap.my_tab_btn_seal_s);
                imgMall.setBackgroundResource(R.mipmap.my_tab_btn_mall_n);
                imgMy.setBackgroundResource(R.mipmap.my_tab_btn_my_n);
                tvGame.setTextColor(this.getResources().getColor(R.color.hei));
                tvSeal.setTextColor(this.getResources().getColor(R.color.lan));
                tvMall.setTextColor(this.getResources().getColor(R.color.hei));
                tvMy.setTextColor(this.getResources().getColor(R.color.hei));
                imgClassify.setBackgroundResource(R.mipmap.my_tab_btn_classify_n);
                tvClassify.setTextColor(this.getResources().getColor(R.color.hei));
                layoutBottom.setBackgroundColor(getResources().getColor(R.color.bai));
                line.setBackgroundColor(Color.parseColor("#EDEDEE"));
                BusUtils.post("VIDEO_TJ_N");
                break;

            default:
                break;
        }
    }

    /**
     * Posts to ABOUT_US tagged with this activity. The callback copies server settings into
     * Constant statics before any version check, so they are set even when the version is empty or
     * malformed.
     */
    private void checkUP() {
        PostRequest aboutUsRequest = OkGo.post(HttpCom.ABOUT_US).tag(this);
        aboutUsRequest.execute(new JsonCallback<McResponse<AboutUsBean>>() {

            @Override
            public void onSuccess(Response<McResponse<AboutUsBean>> response) {
                AboutUsBean aboutUsBean = response.body().data;
                Constant.serverQQ = aboutUsBean.getQq();
                Constant.appName = aboutUsBean.getApp_name();
                Constant.LOGIN_QUICK = aboutUsBean.getYidun_login_switch();
                Constant.SERVICE_SWITCH = aboutUsBean.getApp_xgkf_switch();
                Constant.SERVICE_URL = aboutUsBean.getApp_xgkf_url();
                Constant.COPYRIGHT = aboutUsBean.getApp_copyright() + "\n" + aboutUsBean.getApp_copyright_en();
                // An empty version stops here, so neither the update dialog nor the game jump
                // happens.
                if (TextUtils.isEmpty(aboutUsBean.getVersion())) {
                    MCUtils.TS("请在后台设置app版本号");
                    return;
                }
                try {
                    // Integer.valueOf throws NumberFormatException on a value such as "1.2". The
                    // catch below turns that, or any other exception in this block, into a toast,
                    // and the game jump is skipped.
                    int serverVersion = Integer.valueOf(aboutUsBean.getVersion());
                    // Example: server 12 with local 10 shows the update dialog and skips the game
                    // jump; server 10 with local 10 opens the game detail page if game_id is not
                    // 0.
                    if (serverVersion > MCUtils.getVersionCode(MainActivity.this)) {
                        //自动升级
                        UpdateDialog updateDialog = new UpdateDialog(MainActivity.this, R.style.MyDialogStyle, aboutUsBean);
                        updateDialog.show();
                    } else {
                        //有入口直接跳转游戏详情
                        if (game_id != 0) {
                            Intent intent = new Intent(MainActivity.this, GameDetActivity.class);
                            // Stored as a String extra rather than the int read in onCreate, so
                            // getIntExtra on the receiving side would not find it.
                            intent.putExtra("game_id", "" + game_id);
                            startActivity(intent);
                        }
                    }
                    MCLog.w("后端配置的版本号：" + aboutUsBean.getVersion(), "本地的版本号：" + MCUtils.getVersionCode(MainActivity.this));
                } catch (Exception e) {
                    MCUtils.TS("后台设置app版本号格式错误");
                }

            }

            @Override
            public void onError(Response<McResponse<AboutUsBean>> response) {
                // A message is shown only when the failure carries an exception; otherwise the
                // error is ignored.
                if (response.getException() != null) {
                    MCLog.e("检查更新失败", MCUtils.getErrorString(response));
                    MCUtils.TS(MCUtils.getErrorString(response));
                }
            }
        });
    }

    /**
     * Runs on every onCreate. The dialog appears only when the stored preference allows it and
     * both agreement titles in Constant are non-empty.
     */
    private void showTips() {
        if (SharedPreferencesUtils.getShowAgreement(this)) {
            if (TextUtils.isEmpty(Constant.AGREEMENT_TITLE) || TextUtils.isEmpty(Constant.YINSI_TITLE)) {
                MCUtils.TS("注册协议或隐私政策内容为空");
                return;
            }
            PrivacyPolicyDialog policyDialog = new PrivacyPolicyDialog(this, R.style.MyDialogStyle);
            policyDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unfiltered, whatever its request code.
        WebUploadFileManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    //显示消息已读未读
    public void showMsgDots() {
        // GONE in hideMsgDots also frees the dot's layout space, unlike INVISIBLE.
        myMsgWeiDu.setVisibility(View.VISIBLE);
    }

    public void hideMsgDots() {
        myMsgWeiDu.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // HandleBackUtil gets the first chance; this activity decides only when it returns false.
        if (!HandleBackUtil.handleBackPress(this)) {
            //判断是否有后台下载
            if (MCUtils.isServiceRunning(getPackageName() + ".service.DownLoadService", this)) {
                MCUtils.TS("后台下载游戏中...");
                Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
                mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mHomeIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(mHomeIntent);
                return;
            }
            //判断是否有后台更新
            if (MCUtils.isServiceRunning(getPackageName() + ".service.UpDataAppService", this)) {
                MCUtils.TS("后台下载更新中...");
                Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
                mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mHomeIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(mHomeIntent);
                return;
            }
            // 退出
            if (System.currentTimeMillis() - exitTime > 2000) {
                MCUtils.TS("再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                //用户真退出了 释放掉进程所使用的资源，内存回收
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }
}
