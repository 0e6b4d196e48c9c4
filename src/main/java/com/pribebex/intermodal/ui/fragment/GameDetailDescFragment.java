/*
 * Shows a game's introduction in one text view. setGameDesc and initView can run in either order:
 * each stores its half, the text or the view, and then calls showDesc, which writes only once the
 * view exists.
 */
package com.pribebex.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseFragment;

/**
 * 游戏详情 --> 简介
 */
public class GameDetailDescFragment extends BaseFragment {

    private TextView tvGameDesc;
    /**
     * The introduction may arrive before the view exists; it is kept and shown in initView.
     */
    private String gameDesc;

    @Override
    protected int setContentView() {
        return R.layout.fm_game_detail_desc;
    }

    @Override
    protected void initView(View root) {
        tvGameDesc = root.findViewById(R.id.tv_game_desc);
        showDesc();
    }

    @Override
    protected void lazyLoad() {
    }

    public void setGameDesc(String intro) {
        gameDesc = intro;
        showDesc();
    }

    private void showDesc() {
        if (tvGameDesc != null) {
            // A null introduction shows as empty text.
            tvGameDesc.setText(gameDesc == null ? "" : gameDesc);
        }
    }
}
