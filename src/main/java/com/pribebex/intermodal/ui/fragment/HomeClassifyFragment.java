/*
 * Shows a tabbed game page whose tabs come from configuration flags: a classify tab and a gift tab
 * always, plus discount, server and ranking tabs when their status constants equal 1. lazyLoad
 * builds a list of HomeTopLableBean entries, each pairing a tag with its page index, shows the
 * matching header buttons and hands the list to GamePagerAdapter. A header click looks up its
 * tag's page with getPos and moves the ViewPager there. A swipe instead makes the page listener
 * find the entry with the new index. On both paths, selecting one of the five tabs leaves only
 * that tab's label selected. Views must be bound in initView before lazyLoad runs, and the event
 * bus registration made there is undone in onDestroy.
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
import com.pribebex.intermodal.ui.view.TopLabelTextView;

import java.util.ArrayList;

public class HomeClassifyFragment extends BaseFragment {

    /**
     * Static reference to the instance that most recently ran setContentView; it is replaced
     * whenever another instance does so.
     */
    public static HomeClassifyFragment instance;
    @BindView(R.id.game_pager)
    ViewPager gamePager;
    @BindView(R.id.img_line)
    ImageView imgLine;
    @BindView(R.id.tv_server)
    TopLabelTextView tvServer;
    @BindView(R.id.tv_racking)
    TopLabelTextView tvRacking;
    @BindView(R.id.tv_zhekou)
    TopLabelTextView tvZhekou;
    @BindView(R.id.tv_classification)
    TopLabelTextView tvClass;
    @BindView(R.id.tv_gift)
    TopLabelTextView tvGift;
    @BindView(R.id.btn_server)
    RelativeLayout btnServer;
    @BindView(R.id.btn_racking)
    RelativeLayout btnRacking;
    @BindView(R.id.btn_zhekou)
    RelativeLayout btnZhekou;
    @BindView(R.id.btn_classification)
    RelativeLayout btnClass;
    @BindView(R.id.btn_gift)
    RelativeLayout btnGift;
    /**
     * Tab entries in page order; each entry's pos equals its index in this list, because pos
     * starts at 0 and is incremented once per added entry.
     */
    private ArrayList<HomeTopLableBean> homeTopLableBeans;
    private GamePagerAdapter gamePagerAdapter;

    /**
     * Besides returning the layout id, this publishes the fragment through instance, so instance
     * is set before any view exists.
     */
    @Override
    protected int setContentView() {
        instance = this;
        return R.layout.fm_home_classify;
    }

    @Override
    protected void initView(View view) {
        // Binding must come first, since every later line here uses the bound views.
        ButterKnife.bind(this, view);
        BusUtils.register(this);
        // Sizing imgLine to the status bar height and then making its image fully transparent
        // reserves that strip at the top without drawing anything in it.
        imgLine.getLayoutParams().height = BarUtils.getStatusBarHeight();
        StatusBarUtil.setIsHuaWei(imgLine, getContext());
        imgLine.setImageAlpha(0);
        // The server, ranking and discount buttons start hidden and are shown only by lazyLoad
        // when their status flag is 1; classify and gift are always visible.
        btnServer.setVisibility(View.GONE);
        btnRacking.setVisibility(View.GONE);
        btnZhekou.setVisibility(View.GONE);
        btnClass.setVisibility(View.VISIBLE);
        btnGift.setVisibility(View.VISIBLE);
    }

    @Override
    protected void lazyLoad() {
        // pos is the page index of the next tab added. For example, with only the server flag on,
        // classify gets 0, server 1 and gift 2, giving three pages.
        int pos = 0;
        homeTopLableBeans = new ArrayList<>();

        HomeTopLableBean classifyFragmentBean = new HomeTopLableBean();
        classifyFragmentBean.tag = Constant.TAG_FL;
        classifyFragmentBean.pos = pos;
        btnClass.setVisibility(View.VISIBLE);
        homeTopLableBeans.add(classifyFragmentBean);


        // The order of these checks fixes the page order: discount, then server, then ranking, all
        // placed between classify and gift.
        if (Constant.HOME_DISCOUNT_STATUS == 1) {
            HomeTopLableBean zhekouBean = new HomeTopLableBean();
            zhekouBean.tag = Constant.TAG_ZK;
            zhekouBean.pos = ++pos;
            btnZhekou.setVisibility(View.VISIBLE);
            homeTopLableBeans.add(zhekouBean);
        }

        if (Constant.HOME_SERVER_STATUS == 1) {
            HomeTopLableBean serverBean = new HomeTopLableBean();
            serverBean.tag = Constant.TAG_QF;
            serverBean.pos = ++pos;
            btnServer.setVisibility(View.VISIBLE);
            homeTopLableBeans.add(serverBean);
        }

        if (Constant.HOME_RANKING_STATUS == 1) {
            HomeTopLableBean rankingBean = new HomeTopLableBean();
            rankingBean.tag = Constant.TAG_PH;
            rankingBean.pos = ++pos;
            btnRacking.setVisibility(View.VISIBLE);
            homeTopLableBeans.add(rankingBean);
        }

        HomeTopLableBean giftBean = new HomeTopLableBean();
        giftBean.tag = Constant.TAG_LB;
        giftBean.pos = ++pos;
        btnGift.setVisibility(View.VISIBLE);
        homeTopLableBeans.add(giftBean);

        // Keeping as many offscreen pages as there are tabs keeps every tab's page alive once
        // created, so switching tabs does not rebuild them.
        gamePager.setOffscreenPageLimit(homeTopLableBeans.size());

        // Classify is always added first, so the first entry carries the classify tag and only the
        // classify label is selected at start.
        HomeTopLableBean topLableBean = homeTopLableBeans.get(0);
        if (topLableBean.tag.equals(Constant.TAG_TJ)) {
            // the recommend tab has no label to select
        } else if (topLableBean.tag.equals(Constant.TAG_FL)) {
            tvClass.setSelected(true);
        } else if (topLableBean.tag.equals(Constant.TAG_ZK)) {
            tvZhekou.setSelected(true);

        } else if (topLableBean.tag.equals(Constant.TAG_QF)) {
            tvServer.setSelected(true);
        } else if (topLableBean.tag.equals(Constant.TAG_PH)) {
            tvRacking.setSelected(true);
        } else if (topLableBean.tag.equals(Constant.TAG_LB)) {
            tvGift.setSelected(true);
        }
        gamePagerAdapter = new GamePagerAdapter(homeTopLableBeans, getChildFragmentManager());
        gamePager.setAdapter(gamePagerAdapter);
        // Swipes change the page without any header click, so this listener keeps the labels in
        // step. It scans for the entry whose pos equals the new position, which is that entry's
        // list index.
        gamePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int i = 0; i < homeTopLableBeans.size(); i++) {
                    HomeTopLableBean lableBean = homeTopLableBeans.get(i);
                    if (lableBean.pos == position) {
                        if (lableBean.tag.equals(Constant.TAG_TJ)) {
                            tvZhekou.setSelected(false);
                            tvServer.setSelected(false);
                            tvRacking.setSelected(false);
                            tvClass.setSelected(false);
                            tvGift.setSelected(false);
                        } else if (lableBean.tag.equals(Constant.TAG_FL)) {
                            tvZhekou.setSelected(false);
                            tvServer.setSelected(false);
                            tvRacking.setSelected(false);
                            tvClass.setSelected(true);
                            tvGift.setSelected(false);
                        } else if (lableBean.tag.equals(Constant.TAG_ZK)) {
                            tvZhekou.setSelected(true);
                            tvServer.setSelected(false);
                            tvRacking.setSelected(false);
                            tvClass.setSelected(false);
                            tvGift.setSelected(false);
                        } else if (lableBean.tag.equals(Constant.TAG_QF)) {
                            tvZhekou.setSelected(false);
                            tvServer.setSelected(true);
                            tvRacking.setSelected(false);
                            tvClass.setSelected(false);
                            tvGift.setSelected(false);
                        } else if (lableBean.tag.equals(Constant.TAG_PH)) {
                            tvZhekou.setSelected(false);
                            tvServer.setSelected(false);
                            tvRacking.setSelected(true);
                            tvClass.setSelected(false);
                            tvGift.setSelected(false);
                        } else if (lableBean.tag.equals(Constant.TAG_LB)) {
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
     * Bound through the annotation to the five header buttons only. Each of their cases moves the
     * pager to that tab's page and selects that tab's label alone.
     */
    @OnClick({R.id.btn_server, R.id.btn_racking, R.id.btn_zhekou, R.id.btn_classification, R.id.btn_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sreach://搜索
            case R.id.layout_child_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));

                break;
            case R.id.btn_down://下载
                if (SQLiteDbHelper.getUser() == null) {
                    if (getActivity() != null)
                        LoginManager.getInstance().launcherLogin(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), MyGameActivity.class));
                break;
            case R.id.btn_tuijian:
                gamePager.setCurrentItem(getPos(Constant.TAG_TJ));
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                tvGift.setSelected(false);
                break;


            // When setCurrentItem changes the page it also triggers the page listener above, which
            // sets the same labels a second time.
            case R.id.btn_zhekou:
                gamePager.setCurrentItem(getPos(Constant.TAG_ZK));
                tvZhekou.setSelected(true);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                tvGift.setSelected(false);
                break;
            case R.id.btn_classification:
                gamePager.setCurrentItem(getPos(Constant.TAG_FL));
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(true);
                tvGift.setSelected(false);
                break;
            case R.id.btn_gift:
                gamePager.setCurrentItem(getPos(Constant.TAG_LB));
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                tvGift.setSelected(true);
                break;
            case R.id.btn_server:
                gamePager.setCurrentItem(getPos(Constant.TAG_QF));
                tvZhekou.setSelected(false);
                tvServer.setSelected(true);
                tvRacking.setSelected(false);
                tvClass.setSelected(false);
                tvGift.setSelected(false);
                break;
            case R.id.btn_racking:
                gamePager.setCurrentItem(getPos(Constant.TAG_PH));
                tvZhekou.setSelected(false);
                tvServer.setSelected(false);
                tvRacking.setSelected(true);
                tvClass.setSelected(false);
                tvGift.setSelected(false);
                break;


        }
    }

    /**
     * Finds the page index stored for tag by a linear scan. A tag with no entry, such as a hidden
     * tab, yields 0, which is the classify page.
     */
    private int getPos(String tag) {
        for (int i = 0; i < homeTopLableBeans.size(); i++) {
            HomeTopLableBean homeTopLableBean = homeTopLableBeans.get(i);
            if (homeTopLableBean.tag.equals(tag)) {
                return homeTopLableBean.pos;
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in initView, so the bus no longer holds this fragment once
        // it is destroyed.
        BusUtils.unregister(this);
    }
}
