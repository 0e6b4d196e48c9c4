/*
 * Builds the main screen's tabs. Their number and order depend on two global flags,
 * Constant.MAIN_SEAL_STATUS and Constant.MAIN_VIDEO_STATUS. Positions 0 and 1 are fixed, the last
 * tab is the HomeMyFragment, and the seal, video and mall pages fill the slots in between as the
 * flags allow. getCount and getItem read the flags on each call, so both follow whatever values
 * the flags hold at that moment. Each fragment kind is cached in one field, so the same instance
 * is returned at whichever position it lands.
 */
package com.pribebex.intermodal.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pribebex.intermodal.tools.Constant;
import com.pribebex.intermodal.ui.fragment.HomeClassifyFragment;
import com.pribebex.intermodal.ui.fragment.HomeGameFragment;
import com.pribebex.intermodal.ui.fragment.HomeMallFragment;
import com.pribebex.intermodal.ui.fragment.HomeMyFragment;
import com.pribebex.intermodal.ui.fragment.HomeSealFragment;
import com.pribebex.intermodal.ui.fragment.HomeVideoFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private HomeGameFragment homeGameFragment;
    private HomeClassifyFragment homeClassifyFragment;
    private HomeMallFragment homeMallFragment;
    private HomeSealFragment homeSealFragment;
    private HomeVideoFragment homeVideoFragment;
    private HomeMyFragment homeMyFragment;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Traced example: with seal 1 and video 0, the five tabs are game, classify, seal, mall,
        // my. With seal 0 and video 1, they are game, classify, video, mall, my. With both set to
        // 1, the six tabs are game, classify, seal, video, mall, my.
        switch (position) {
            case 0:
                if (homeGameFragment == null) {
                    homeGameFragment = new HomeGameFragment();
                }
                return homeGameFragment;
            case 1:
                if (homeClassifyFragment == null) {
                    homeClassifyFragment = new HomeClassifyFragment();
                }
                return homeClassifyFragment;
            case 2:
                // Slot 2 takes the first enabled optional page: seal if its flag is 1, otherwise
                // video if its flag is 1, otherwise mall.
                if (Constant.MAIN_SEAL_STATUS == 1) {//封号
                    if (homeSealFragment == null) {
                        homeSealFragment = new HomeSealFragment();
                    }
                    return homeSealFragment;
                } else if (Constant.MAIN_VIDEO_STATUS == 1) {//视频
                    if (homeVideoFragment == null) {
                        homeVideoFragment = new HomeVideoFragment();
                    }
                    return homeVideoFragment;
                } else {
                    if (homeMallFragment == null) {
                        homeMallFragment = new HomeMallFragment();
                    }
                    return homeMallFragment;
                }
            case 3:
                // Slot 3 is video when both flags are 1, because seal already took slot 2. It is
                // my when both flags are 0, since it is then the last of four tabs. It is mall
                // when only one flag is 1.
                if (Constant.MAIN_VIDEO_STATUS == 1 && Constant.MAIN_SEAL_STATUS == 1) {//都显示
                    if (homeVideoFragment == null) {
                        homeVideoFragment = new HomeVideoFragment();
                    }
                    return homeVideoFragment;
                } else if (Constant.MAIN_VIDEO_STATUS == 0 && Constant.MAIN_SEAL_STATUS == 0) {//都不显示
                    if (homeMyFragment == null) {
                        homeMyFragment = new HomeMyFragment();
                    }
                    return homeMyFragment;
                } else {
                    if (homeMallFragment == null) {
                        homeMallFragment = new HomeMallFragment();
                    }
                    return homeMallFragment;
                }
            case 4:
                // Slot 4 is mall when both flags are 1; otherwise it is the last tab, my.
                if (Constant.MAIN_VIDEO_STATUS == 1 && Constant.MAIN_SEAL_STATUS == 1) {
                    if (homeMallFragment == null) {
                        homeMallFragment = new HomeMallFragment();
                    }
                 return   homeMallFragment;
                } else {
                    if (Constant.MAIN_VIDEO_STATUS == 1 || Constant.MAIN_SEAL_STATUS == 1) {
                        if (homeMyFragment == null) {
                            homeMyFragment = new HomeMyFragment();
                        }
                    return homeMyFragment;
                    }
                }
            case 5:
                // Slot 5 only exists when getCount returns 6, which happens when both flags are 1.
                if (homeMyFragment == null) {
                    homeMyFragment = new HomeMyFragment();
                }
                return homeMyFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Six tabs with both optional pages, four with neither, and five in every other case.
        if (Constant.MAIN_SEAL_STATUS == 1 && Constant.MAIN_VIDEO_STATUS == 1) {
            return 6;
        } else if (Constant.MAIN_SEAL_STATUS == 0 && Constant.MAIN_VIDEO_STATUS == 0) {
            return 4;
        } else return 5;
    }
}
