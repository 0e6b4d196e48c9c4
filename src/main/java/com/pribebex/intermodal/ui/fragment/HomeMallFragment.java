package com.pribebex.intermodal.ui.fragment;

import com.pribebex.intermodal.http.HttpCom;

/**
 * 商城: the server's mall page with the user's token.
 */
public class HomeMallFragment extends HomeWebFragment {
    @Override
    protected String pageUrl() {
        return HttpCom.MALL_URL;
    }
}
