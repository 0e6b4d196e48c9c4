/*
 * Two-page pager for the downloaded and collected game lists. It also lets the host ask either
 * page whether it holds data.
 */
package com.pribebex.intermodal.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribebex.intermodal.ui.fragment.MyGameCollectFragment;
import com.pribebex.intermodal.ui.fragment.MyGameDownFragment;

/**
 * 我的游戏适配器
 */
public class MyGamePagerAdapter extends FragmentPagerAdapter {

    /**
     * Both stay null until the pager first requests their position; the data queries below depend
     * on that.
     */
    private MyGameDownFragment gameDownFragment;
    private MyGameCollectFragment gameCollectFragment;

    public MyGamePagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (gameDownFragment == null) {
                gameDownFragment = new MyGameDownFragment();
            }
            return gameDownFragment;
        } else if (position == 1) {
            if (gameCollectFragment == null) {
                gameCollectFragment = new MyGameCollectFragment();
            }
            return gameCollectFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Returns false while page 0 has not been built yet; otherwise it returns whatever the
     * fragment reports.
     */
    public boolean downHaveData() {
        if (gameDownFragment != null) {
            return gameDownFragment.downHaveData();
        }
        return false;
    }

    /**
     * Same as downHaveData, but for page 1, the collected list.
     */
    public boolean collectHaveData() {
        if (gameCollectFragment != null) {
            return gameCollectFragment.collectHaveData();
        }
        return false;
    }
}
