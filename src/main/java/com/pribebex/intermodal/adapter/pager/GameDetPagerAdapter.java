package com.pribebex.intermodal.adapter.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribebex.intermodal.ui.fragment.GameDetCommentFragment;
import com.pribebex.intermodal.ui.fragment.GameDetailDescFragment;

/**
 * 游戏详情适配器
 */
public class GameDetPagerAdapter extends FragmentPagerAdapter {

    /**
     * Each page is created on its first request and kept here. Repeated getItem calls for the same
     * position return the same instance. A page the pager restores after recreation, without
     * getItem, is kept here by instantiateItem.
     */
    private GameDetailDescFragment gameDetDescFragment;
    private GameDetCommentFragment gameDetCommentFragment;

    public GameDetPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (gameDetDescFragment == null) {
                gameDetDescFragment = new GameDetailDescFragment();
            }
            return gameDetDescFragment;
        } else if (position == 1) {
            if (gameDetCommentFragment == null) {
                gameDetCommentFragment = new GameDetCommentFragment();
            }
            return gameDetCommentFragment;
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            gameDetDescFragment = (GameDetailDescFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Forwards the intro text to page 0, building it first if the pager has not asked for it yet;
     * the page keeps the text until its view exists.
     */
    public void setGameDesc(String intro) {
        ((GameDetailDescFragment) getItem(0)).setGameDesc(intro);
    }

}
