/*
 * Shows two pages in a ViewPager, with two text tabs above it and a back button. A tab tap only
 * changes the pager's current item. The pager's page-change callback then recolors the tabs, so
 * swipes and taps reach setTab by the same path. The adapter is built once in onCreate and exposed
 * through getPagerAdapter.
 */
package com.pribebex.intermodal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.adapter.pager.MyGamePagerAdapter;
import com.pribebex.intermodal.base.BaseActivity;

/**
 * 我的游戏：下载记录 / 收藏
 */
public class MyGameActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTabDown, tvTabCollect;
    private ViewPager pager;
    private MyGamePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_game);
        tvTabDown = findViewById(R.id.tv_my_game_tab_down);
        tvTabCollect = findViewById(R.id.tv_my_game_tab_collect);
        pager = findViewById(R.id.my_game_pager);
        findViewById(R.id.btn_my_game_back).setOnClickListener(this);
        tvTabDown.setOnClickListener(this);
        tvTabCollect.setOnClickListener(this);

        pagerAdapter = new MyGamePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }
        });
        // The page-change listener is not invoked for the starting page, so the first tab is
        // colored here by hand.
        setTab(0);
    }

    /**
     * pos 0 highlights the first tab and pos 1 the second; any other value leaves both in the
     * plain color.
     */
    private void setTab(int pos) {
        tvTabDown.setTextColor(pos == 0 ? Color.parseColor("#2089FE") : Color.parseColor("#333333"));
        tvTabCollect.setTextColor(pos == 1 ? Color.parseColor("#2089FE") : Color.parseColor("#333333"));
    }

    /**
     * Returns null until onCreate has run.
     */
    public MyGamePagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_my_game_back) {
            finish();
        } else if (id == R.id.tv_my_game_tab_down) {
            // No setTab call is needed here: setCurrentItem triggers onPageSelected, which
            // recolors the tabs.
            pager.setCurrentItem(0);
        } else if (id == R.id.tv_my_game_tab_collect) {
            pager.setCurrentItem(1);
        }
    }
}
