package com.pribebex.intermodal.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates {@link #setContentView()}, calls {@link #initView(View)}, then {@link #lazyLoad()} once,
 * the first time the page is visible: for pager pages when their user-visible hint turns true,
 * for plainly added fragments on their first resume.
 */
public abstract class BaseFragment extends Fragment {
    private boolean viewCreated;
    private boolean loaded;
    private boolean resumed;

    protected abstract int setContentView();

    protected abstract void initView(View root);

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        initView(view);
        viewCreated = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        tryLoad();
    }

    private void tryLoad() {
        if (viewCreated && !loaded && getUserVisibleHint() && resumed) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
        resumed = false;
    }
}
