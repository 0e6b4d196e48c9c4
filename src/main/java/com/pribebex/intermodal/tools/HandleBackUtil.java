package com.pribebex.intermodal.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** Lets visible fragments (and their children) take a back press first. */
public class HandleBackUtil {

    /** Implemented by a fragment that wants the back press. */
    public interface HandleBackInterface {
        /** @return true when the press was consumed */
        boolean onBackPressed();
    }

    /** @return true when a fragment consumed the press */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f == null || !f.isAdded() || !f.isVisible() || !f.getUserVisibleHint()) {
                continue;
            }
            // Children first: the innermost visible fragment gets the press.
            if (handleBackPress(f)) {
                return true;
            }
            if (f instanceof HandleBackInterface && ((HandleBackInterface) f).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
