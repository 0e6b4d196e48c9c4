/*
 * Maps a list of home label entries to tab pages: the page count is the list size, and the tag of
 * the entry at each position picks which fragment kind to show. getItem reads the entry at the
 * position and passes its tag to getFragment. getFragment builds one fragment per kind on first
 * request and returns that same instance on every later request. The list is stored as passed to
 * the constructor, so its size and order define the tabs.
 */
package com.pribebex.intermodal.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribebex.intermodal.bean.HomeTopLableBean;
import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.ui.fragment.GameClassFragment;
import com.pribebex.intermodal.ui.fragment.GameDiscountFragment;
import com.pribebex.intermodal.ui.fragment.GameGiftFragment;
import com.pribebex.intermodal.ui.fragment.GameRecommendFragment;
import com.pribebex.intermodal.ui.fragment.HomeRackingFragment;
import com.pribebex.intermodal.ui.fragment.HomeServerFragment;

import java.util.ArrayList;

public class GamePagerAdapter extends FragmentPagerAdapter {
    public GameRecommendFragment gameRecommendFragment;
    private GameClassFragment gameClassFragment;
    private GameDiscountFragment gameDiscountFragment;
    private HomeServerFragment gameServerFragment;
    private HomeRackingFragment gameRackingFragment;
    private GameGiftFragment gameGiftFragment;
    /**
     * Assigned directly from the constructor argument; each entry's tag field selects the page
     * shown at that index.
     */
    private final ArrayList<HomeTopLableBean> homeTopLableBeans;

    public GamePagerAdapter(ArrayList<HomeTopLableBean> homeTypes, FragmentManager fm) {
        super(fm);
        this.homeTopLableBeans = homeTypes;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes straight into the list, so it must lie between 0 and size minus 1.
        return getFragment(homeTopLableBeans.get(position).tag);
    }

    @Override
    public int getCount() {
        return homeTopLableBeans.size();
    }

    /**
     * Compares the tag against the Constant tag values in order, and the first match wins. Two
     * entries with the same tag receive the same fragment instance. A tag that matches none of
     * them yields null. The tag must not be null, because equals is called on it.
     */
    private Fragment getFragment(String tag) {
        if (tag.equals(Constant.TAG_TJ)) {
            if (gameRecommendFragment == null) {
                gameRecommendFragment = new GameRecommendFragment();
            }
            return gameRecommendFragment;
        } else if (tag.equals(Constant.TAG_FL)) {
            if (gameClassFragment == null) {
                gameClassFragment = new GameClassFragment();
            }
            return gameClassFragment;
        } else if (tag.equals(Constant.TAG_ZK)) {
            if (gameDiscountFragment == null) {
                gameDiscountFragment = new GameDiscountFragment();
            }
            return gameDiscountFragment;
        } else if (tag.equals(Constant.TAG_QF)) {
            if (gameServerFragment == null) {
                gameServerFragment = new HomeServerFragment();
            }
            return gameServerFragment;
        } else if (tag.equals(Constant.TAG_PH)) {
            if (gameRackingFragment == null) {
                gameRackingFragment = new HomeRackingFragment();
            }
            return gameRackingFragment;
        } else if (tag.equals(Constant.TAG_LB)) {
            if (gameGiftFragment == null) {
                gameGiftFragment = new GameGiftFragment();
            }
            return gameGiftFragment;
        }
        return null;
    }


    public void stopVideo() {
    }

}
