package com.pribebex.intermodal.ui.fragment;

import android.view.View;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseFragment;

/**
 * 视频: a plain page with a title and a text.
 */
public class HomeVideoFragment extends BaseFragment {
    @Override
    protected int setContentView() {
        return R.layout.fm_home_video;
    }

    @Override
    protected void initView(View root) {
    }

    @Override
    protected void lazyLoad() {
    }
}
