package com.pribebex.intermodal.ui.fragment;

import com.pribebex.intermodal.http.HttpCom;

/**
 * 交易中心: the server's trade page with the user's token.
 */
public class HomeSealFragment extends HomeWebFragment {
    @Override
    protected String pageUrl() {
        return HttpCom.SEAL_URL;
    }
}
