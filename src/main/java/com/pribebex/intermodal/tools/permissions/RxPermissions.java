package com.pribebex.intermodal.tools.permissions;

import androidx.fragment.app.FragmentActivity;

/** Holds the activity that permission requests are made from. */
public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }
}
