package com.pribebex.intermodal.ui.fragment;

import com.pribebex.intermodal.ui.activity.GameDetGiftActivity;

/**
 * The gifts of the game GameDetGiftActivity was opened for (its static gameId).
 */
public class GameDetGiftFragment extends GameGiftFragment {

    @Override
    protected String gameId() {
        return GameDetGiftActivity.gameId == null ? "" : GameDetGiftActivity.gameId;
    }
}
