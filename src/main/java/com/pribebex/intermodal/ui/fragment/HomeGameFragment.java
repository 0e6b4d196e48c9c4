/*
 * Shows a row of category tabs above a ViewPager and keeps the selected tab label in step with the
 * current page. initView binds the views, sizes the status-bar spacer and picks which header to
 * show from Constant.GAMET_TYPE. lazyLoad then builds the HomeTopLableBean list that feeds both
 * GamePagerAdapter and the tag-to-page lookup in getPos. Tab clicks and page swipes each select
 * one label and clear the other five. Visibility changes and topH5 pause or restart video through
 * the static GameRecommendFragment.instance, and onDestroy removes the BusUtils registrations.
 */
package com.pribebex.intermodal.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.BusUtils;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.pager.GamePagerAdapter;
import com.pribebex.intermodal.base.BaseFragment;
import com.pribebex.intermodal.bean.HomeTopLableBean;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.model.LoginManager;
import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.tools.StatusBarUtil;
import com.pribebex.intermodal.ui.activity.MyGameActivity;
import com.pribebex.intermodal.ui.activity.SearchActivity;
import com.pribebex.intermodal.ui.view.HomeTopTtitleView;
import com.pribebex.intermodal.ui.view.TopLabelTextView;

import java.util.ArrayList;

public class HomeGameFragment extends BaseFragment {
    @BindView(R.id.layout_title)HomeTopTtitleView layoutTitle;//标题
    @BindView(R.id.img_line) ImageView imgLine;

    @BindView(R.id.btn_sreach)RelativeLayout btnSreach;//搜索
    @BindView(R.id.btn_down)RelativeLayout btnDown;//我的游戏

    //游戏分类按钮
    @BindView(R.id.btn_tuijian) RelativeLayout btnTuijian;
    @BindView(R.id.btn_server) RelativeLayout btnServer;
    @BindView(R.id.btn_racking) RelativeLayout btnRacking;
    @BindView(R.id.btn_zhekou) RelativeLayout btnZhekou;
    @BindView(R.id.btn_classification) RelativeLayout btnClass;
    @BindView(R.id.btn_gift) RelativeLayout btnGift;

    //游戏分类标题
    @BindView(R.id.tv_tuijian) TopLabelTextView tvTuijian;
    @BindView(R.id.tv_server) TopLabelTextView tvServer;
    @BindView(R.id.tv_racking) TopLabelTextView tvRacking;
    @BindView(R.id.tv_zhekou) TopLabelTextView tvZhekou;
    @BindView(R.id.tv_classification) TopLabelTextView tvClass;
    @BindView(R.id.tv_gift) TopLabelTextView tvGift;

    @BindView(R.id.game_pager) ViewPager gamePager;

    private GameRecommendFragment gameRecommendFragment;

    @BindView(R.id.layout_child_search)RelativeLayout layoutChildSearch;

    private GamePagerAdapter gamePagerAdapter;//适配器
    /**
     * Each entry pairs a Constant tag with its page index. The list stays null until lazyLoad
     * runs, so getPos and the page listener both depend on lazyLoad having run first.
     */
    private ArrayList<HomeTopLableBean> homeTopLableBeans;//分类


    @Override
    protected int setContentView() {
        // Every @BindView id above must exist in this layout, or ButterKnife.bind in initView
        // throws.
        return R.layout.fm_home_game;
    }

    @Override
    protected void initView(View view) {
        // Binding has to come first, because every following line reads an @BindView field.
        ButterKnife.bind(this,view);
        BusUtils.register(this);
        //处理状态栏
        imgLine.getLayoutParams().height = BarUtils.getStatusBarHeight();
        StatusBarUtil.setIsHuaWei(imgLine,getContext());
        imgLine.setImageAlpha(0);
        layoutTitle.setActivity(getActivity());
        // All six tab buttons start hidden. lazyLoad later shows only btnTuijian, the one tab it
        // creates an entry for.
        btnTuijian.setVisibility(View.GONE);
        btnServer.setVisibility(View.GONE);
        btnRacking.setVisibility(View.GONE);
        btnZhekou.setVisibility(View.GONE);
        btnClass.setVisibility(View.GONE);
        btnGift.setVisibility(View.GONE);
        // A value of 3 shows the full title view and hides the compact search bar, and any other
        // value does the reverse. Only 1 or 2 also replace the first tab's text, so other values
        // keep the text from the layout.
        if (Constant.GAMET_TYPE == 3){
            layoutTitle.setVisibility(View.VISIBLE);
            layoutChildSearch.setVisibility(View.GONE);
        }else {
            if (Constant.GAMET_TYPE == 1){
                tvTuijian.setText("手游");
            }
            if (Constant.GAMET_TYPE == 2){
                tvTuijian.setText("H5");
            }
            layoutTitle.setVisibility(View.GONE);
            layoutChildSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void lazyLoad() {
        // The list is rebuilt on each call and holds a single entry, TAG_TJ at page 0. The adapter
        // therefore gets one page, and the offscreen limit becomes 1.
        homeTopLableBeans = new ArrayList<>();
        int pos = 0;
        HomeTopLableBean homeTopLableBean = new HomeTopLableBean();
        homeTopLableBean.tag = Constant.TAG_TJ;
        homeTopLableBean.pos = pos;
        btnTuijian.setVisibility(View.VISIBLE);
        homeTopLableBeans.add(homeTopLableBean);
        gamePager.setOffscreenPageLimit(homeTopLableBeans.size());
        // Marks the first entry's label as selected directly, because onPageSelected does not fire
        // for the page shown when the adapter is first set.
        HomeTopLableBean topLableBean = homeTopLableBeans.get(0);
        if (topLableBean.tag.equals(Constant.TAG_TJ)){
            tvTuijian.setSelected(true);
        }else if (topLableBean.tag.equals(Constant.TAG_FL)){
            tvClass.setSelected(true);
        }else if (topLableBean.tag.equals(Constant.TAG_ZK)){
            tvZhekou.setSelected(true);
        }else if (topLableBean.tag.equals(Constant.TAG_QF)){
            tvServer.setSelected(true);
        }else if (topLableBean.tag.equals(Constant.TAG_PH)){
            tvRacking.setSelected(true);
        }else if (topLableBean.tag.equals(Constant.TAG_LB)){
            tvGift.setSelected(true);
        }
        // The adapter receives the same list, so page positions follow each entry's pos.
        // getChildFragmentManager makes the page fragments children of this fragment.
        gamePagerAdapter = new GamePagerAdapter(homeTopLableBeans,getChildFragmentManager());
        gamePager.setAdapter(gamePagerAdapter);
        // Each call to lazyLoad adds another listener alongside any earlier one.
        gamePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Finds the entry whose pos equals the new page, selects its label and clears the
                // other five. A position with no matching entry leaves the labels as they were.
                for (int i =0;i<homeTopLableBeans.size();i++){
                    HomeTopLableBean lableBean = homeTopLableBeans.get(i);
                    if (lableBean.pos == position){
                        if (lableBean.tag.equals(Constant.TAG_TJ)){
                            tvTuijian.setSelected(true);
                            tvZhekou.setSelected(false);
                            tvServer.setSelected(false);
                            tvRacking.setSelected(false);
                            tvClass.setSelected(false);
                            tvGift.setSelected(false);
                        }else if (lableBean.tag.equals(Constant.TAG_FL)){
                            tvTuijian.setSelected(false);
                            tvZhekou.setSelected(false);
                            tvServer.setSelected(false);
                            tvRacking.setSelected(false);
                            tvClass.setSelected(true);
                            tvGift.setSelected(false);
                        }else if (lableBean.tag.equals(Constant.TAG_ZK)){
                            tvTuijian.setSelected(false);
                            tvZhekou.setSelected(true);
                            tvServer.setSelected(false);
                            tvRacking.setSelected(false);
                            tvClass.setSelected(false);
                            tvGift.setSelected(false);
                        }else if (lableBean.tag.equals(Constant.TAG_QF)){
                            tvTuijian.setSelected(false);
                            tvZhekou.setSelected(false);
                            tvServer.setSelected(true);
                            tvRacking.setSelected(false);
                            tvClass.setSelected(false);
                            tvGift.setSelected(false);
                        }else if (lableBean.tag.equals(Constant.TAG_PH)){
                            tvTuijian.setSelected(false);
                            tvZhekou.setSelected(false);
                            tvServer.setSelected(false);
                            tvRacking.setSelected(true);
                            tvClass.setSelected(false);
                            tvGift.setSelected(false);
                        }else if (lableBean.tag.equals(Constant.TAG_LB)){
                            tvTuijian.setSelected(false);
                            tvZhekou.setSelected(false);
                            tvServer.setSelected(false);
                            tvRacking.setSelected(false);
                            tvClass.setSelected(false);
                            tvGift.setSelected(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * The six tab cases move the pager and also set the label selection directly. The highlight
     * therefore changes even when setCurrentItem targets the page already shown and onPageSelected
     * does not fire.
     */
    @OnClick({R.id.btn_tuijian,R.id.btn_server, R.id.btn_racking,
            R.id.btn_zhekou,R.id.btn_classification, R.id.btn_gift,
            R.id.btn_down,R.id.btn_sreach,R.id.layout_child_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tuijian:
                gamePager.setCurrentItem(getPos(Constant.TAG_TJ));

                tvTuijian.setSelected(true);
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                tvGift.setSelected(false);
                break;
            case R.id.btn_classification:
                gamePager.setCurrentItem(getPos(Constant.TAG_FL));
                tvTuijian.setSelected(false);
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(true);
                tvGift.setSelected(false);
                break;
            case R.id.btn_gift:
                gamePager.setCurrentItem(getPos(Constant.TAG_LB));
                tvTuijian.setSelected(false);
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                tvGift.setSelected(true);
                break;
            case R.id.btn_racking:
                gamePager.setCurrentItem(getPos(Constant.TAG_PH));
                tvTuijian.setSelected(false);
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(true);
                tvClass.setSelected(false);
                tvGift.setSelected(false);
                break;
            case R.id.btn_server:
                gamePager.setCurrentItem(getPos(Constant.TAG_QF));
                tvTuijian.setSelected(false);
                tvZhekou.setSelected(false);
                tvServer.setSelected(true);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                tvGift.setSelected(false);
                break;
            case R.id.btn_zhekou:
                gamePager.setCurrentItem(getPos(Constant.TAG_ZK));
                tvTuijian.setSelected(false);
                tvZhekou.setSelected(true);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                tvGift.setSelected(false);
                break;
            // Both the header search button and the compact search bar open SearchActivity.
            case R.id.btn_sreach:
            case R.id.layout_child_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.btn_down:
                // With no stored user, the tap goes to LoginManager instead of MyGameActivity. The
                // getActivity check skips the login launch while the fragment is detached.
                if (SQLiteDbHelper.getUser() == null){
                    if (getActivity() != null){
                        LoginManager.getInstance().launcherLogin(getActivity());
                    }
                }else {
                    startActivity(new Intent(getActivity(), MyGameActivity.class));
                }
                break;
        }
    }

    /**
     * Searches the entries in order and returns the pos of the first one whose tag matches, or 0
     * when none does. For example, getPos(TAG_LB) with only the TAG_TJ entry yields 0.
     */
    private int getPos(String tag){
        for(int i =0 ;i<homeTopLableBeans.size();i++){
            HomeTopLableBean homeTopLableBean = homeTopLableBeans.get(i);
            if (homeTopLableBean.tag.equals(tag)){
                return homeTopLableBean.pos;
            }
        }
        return 0;
    }

    /**
     * Only relabels the first tab and, unlike topH5, leaves video playback alone.
     */
    public void topSY(){
        tvTuijian.setText("手游");
    }

    /**
     * Besides relabelling the first tab, pauses the video on the recommend page when its static
     * instance exists.
     */
    public void topH5(){
        tvTuijian.setText("H5");
        if (GameRecommendFragment.instance != null){
            GameRecommendFragment.instance.pausevideo();
        }
    }

    @Override
    public void onDestroy() {
        // This unregister pairs with BusUtils.register(this) in initView.
        super.onDestroy();
        BusUtils.unregister(this);
        // The title bar registered itself in setActivity.
        BusUtils.unregister(layoutTitle);
    }
    /**
     * A ViewPager host can call this before the view exists. It is safe then because it touches
     * only the static GameRecommendFragment.instance, null-checked, and no bound views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible restarts the recommend video and becoming hidden pauses it, so playback
        // follows this fragment's visibility.
        if (isVisibleToUser) {
            //fragment可见时
            if (GameRecommendFragment.instance != null){
                GameRecommendFragment.instance.restartVideo();
            }
        } else {
            //fragment不可见时候实现
            if (GameRecommendFragment.instance != null){
                GameRecommendFragment.instance.pausevideo();
            }
        }
    }
}
