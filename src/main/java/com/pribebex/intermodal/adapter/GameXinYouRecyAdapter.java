package com.pribebex.intermodal.adapter;

import android.app.Activity;

/**
 * New games: the same shape as the hot list, its ad banner first, then one card per game.
 */
public class GameXinYouRecyAdapter extends GameRenqiRecyAdapter {

    public GameXinYouRecyAdapter(Activity activity) {
        super(activity);
    }
}
