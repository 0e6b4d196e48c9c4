/*
 * Shows a single GameDetGiftFragment for one game. onCreate reads "game_id" from the launching
 * Intent into a static field and then swaps the fragment into the container R.id.fl. The return
 * button finishes the activity.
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
import com.pribebex.intermodal.ui.fragment.GameDetGiftFragment;

public class GameDetGiftActivity extends BaseActivity {

    /**
     * Static, so all instances share this value and the most recently created one wins; it is null
     * when the Intent has no "game_id" extra.
     */
    public static String gameId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_det_gift);

        ButterKnife.bind(this);

        gameId = getIntent().getStringExtra("game_id");
        setfragment();
    }

    GameDetGiftFragment gameDetGiftFragment;
    private FragmentManager fragmentManager;
    private void setfragment() {
        if (gameDetGiftFragment == null)
            gameDetGiftFragment = new GameDetGiftFragment();

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl, gameDetGiftFragment);
        // commit is asynchronous, so the fragment attaches after onCreate returns, and by then
        // gameId has already been set.
        fragmentTransaction.commit();
    }

    @OnClick({R.id.ll_img_return})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_img_return:
                finish();   //返回
                break;
        }
    }
}
