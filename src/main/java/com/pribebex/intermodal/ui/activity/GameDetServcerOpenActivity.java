/*
 * Hosts a GameDetOpenFragment in the container R.id.fl and closes when the return button is
 * tapped; unlike the gift screen, it reads no Intent extras. onCreate sets the content view and
 * binds before calling setfragment, because the transaction targets R.id.fl in that layout.
 */
package com.pribebex.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribebex.intermodal.R;
import com.pribebex.intermodal.base.BaseActivity;
import com.pribebex.intermodal.ui.fragment.GameDetOpenFragment;

public class GameDetServcerOpenActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_det_server_open);
        ButterKnife.bind(this);

        setfragment();

    }

    @OnClick({R.id.ll_img_return})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_img_return:
                finish();
                break;
        }
    }

    GameDetOpenFragment gameDetOpenFragment;
    private FragmentManager fragmentManager;

    private void setfragment() {
        if (gameDetOpenFragment == null)
            gameDetOpenFragment = new GameDetOpenFragment();

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in R.id.fl, including one restored after
        // the activity was recreated, and puts this one in its place.
        fragmentTransaction.replace(R.id.fl, gameDetOpenFragment);
        // The commit is asynchronous, so the fragment attaches after onCreate returns.
        fragmentTransaction.commit();
    }
}
