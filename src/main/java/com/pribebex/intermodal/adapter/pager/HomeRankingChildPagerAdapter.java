/*
 * Supplies four ranking pages, each a HomeRankingChildFragment that differs only by the type
 * number it is given when it is created.
 */
package com.pribebex.intermodal.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribebex.intermodal.ui.fragment.HomeRankingChildFragment;

/**
 * 首页游戏排行适配器
 */
public class HomeRankingChildPagerAdapter extends FragmentPagerAdapter {

    /**
     * One cached instance per position, built on its first request and reused afterwards.
     */
    private HomeRankingChildFragment hotFragment;//热门榜
    private HomeRankingChildFragment newFragment;//新游榜
    private HomeRankingChildFragment recFragment;//推荐榜
    private HomeRankingChildFragment downFragment;//下载榜

    public HomeRankingChildPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (hotFragment == null){
                hotFragment = new HomeRankingChildFragment();
                // The type is set only at creation, so position 0 carries type 1, position 1 type
                // 2, position 2 type 3 and position 3 type 4.
                hotFragment.setType(1);
            }
            return hotFragment;
        } else if (position == 1) {
            if (newFragment == null) {
                newFragment = new HomeRankingChildFragment();
                newFragment.setType(2);
            }
            return newFragment;
        } else if (position == 2) {
            if (recFragment == null) {
                recFragment = new HomeRankingChildFragment();
                recFragment.setType(3);
            }
            return recFragment;
        } else if (position == 3) {
            if (downFragment == null) {
                downFragment = new HomeRankingChildFragment();
                downFragment.setType(4);
            }
            return downFragment;
        }
        // Positions outside 0 to 3 return null; getCount keeps the pager within that range.
        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }

}
