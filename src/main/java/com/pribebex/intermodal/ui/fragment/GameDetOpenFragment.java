package com.pribebex.intermodal.ui.fragment;

import com.pribebex.intermodal.ui.activity.GameDetActivity;

/**
 * The open servers of the game shown in GameDetActivity (its static game_id).
 */
public class GameDetOpenFragment extends HomeServerFragment {

    @Override
    protected String gameId() {
        return GameDetActivity.game_id == null ? "" : GameDetActivity.game_id;
    }
}
