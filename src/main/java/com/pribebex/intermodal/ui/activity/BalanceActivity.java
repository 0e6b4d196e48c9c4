/*
 * Shows the user's balance as two swipeable pages, platform coins first and bound coins second,
 * under a pair of text tabs. The pager's adapter serves the fixed fragment array. Both the
 * page-change listener and the tab clicks lead to selectTab, so the highlighted tab follows the
 * page whether the user swipes or taps. ButterKnife binds the views, so bind must run after
 * setContentView and before the pager is used.
 */
package com.pribebex.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.tools.BarUtils;
import com.pribebex.intermodal.ui.fragment.BalanceBindBFragment;
import com.pribebex.intermodal.ui.fragment.BalancePTBFragment;

/**
 * 我的余额: platform coins and bound coins, one tab each.
 */
public class BalanceActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.tv_tab_ptb)
    TextView tvTabPtb;
    @BindView(R.id.tv_tab_bind)
    TextView tvTabBind;
    @BindView(R.id.balance_pager)
    ViewPager balancePager;

    /**
     * The index in this array is the tab position: 0 is the platform coin page and 1 the bound
     * coin page. getCount returns its length, 2.
     */
    private final Fragment[] fragments = {new BalancePTBFragment(), new BalanceBindBFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_balance);
        BarUtils.setStatusBarLightMode(this);
        ButterKnife.bind(this);
        balancePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        balancePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Colors the first tab at start, since the listener fires only when the page changes.
        selectTab(0);
    }

    private void selectTab(int position) {
        // The selected tab gets the lan color and the other gets hei; e.g. position 1 colors the
        // bound tab lan and the platform tab hei.
        tvTabPtb.setTextColor(getResources().getColor(position == 0 ? R.color.lan : R.color.hei));
        tvTabBind.setTextColor(getResources().getColor(position == 1 ? R.color.lan : R.color.hei));
    }

    @OnClick({R.id.btn_back, R.id.tv_tab_ptb, R.id.tv_tab_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_tab_ptb:
                // Switching the page fires onPageSelected, which recolors the tabs; tapping the
                // tab already shown changes nothing.
                balancePager.setCurrentItem(0);
                break;
            case R.id.tv_tab_bind:
                balancePager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
