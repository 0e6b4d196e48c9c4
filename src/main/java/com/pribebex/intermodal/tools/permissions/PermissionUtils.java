/*
 * Asks for runtime permissions and reports the outcome through a RequestPermission callback.
 * request finds the permissions not yet granted; if there are none it calls onSuccess at once,
 * otherwise it adds a headless PermissionFragment carrying the missing ones. The fragment asks in
 * onCreate, sorts refused and never-ask-again permissions in onRequestPermissionsResult, removes
 * itself, and then calls the callback at most once.
 */
package com.pribebex.intermodal.tools.permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission requests. */
public class PermissionUtils {

    private static final String TAG = "PermissionUtils";
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface RequestPermission {
        void onSuccess();

        void onFailure(List<String> failurePermissions, List<String> askNeverAgainPermissions);
    }

    /** Storage read/write: onSuccess when both are granted, else onFailure with the refused ones. */
    public static void requestExternalStorage(RxPermissions rxPermissions, RequestPermission callback) {
        // Only the activity is taken from rxPermissions.
        request(rxPermissions.getActivity(), STORAGE, callback);
    }

    /**
     * Only missing permissions are requested and reported. For example, with read granted and
     * write not, the fragment asks only for write, and a refusal lists only write.
     */
    static void request(FragmentActivity activity, String[] permissions, RequestPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onSuccess();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        // The fragment is added without a view under TAG; commitAllowingStateLoss allows the add
        // even after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Headless fragment that asks for the permissions and receives the answer. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5e;
        /**
         * These are set before the fragment is added and are not saved, so a fragment the system
         * recreates has them null.
         */
        String[] permissions;
        RequestPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || callback == null) {
                // Recreated by the system without its request: nothing to ask.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> failure = new ArrayList<>();
            List<String> neverAgain = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                // A permission with no matching grant result counts as refused.
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                failure.add(perms[i]);
                // After a refusal, a false rationale check means the system will not prompt again,
                // so the permission also goes into the second list. With no activity the check is
                // skipped and the permission is only in the failure list.
                if (getActivity() != null && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), perms[i])) {
                    neverAgain.add(perms[i]);
                }
            }
            // An empty answer (request cancelled) counts as refused.
            if (perms.length == 0 && permissions != null) {
                for (String p : permissions) {
                    failure.add(p);
                }
            }
            // The callback is cleared before removal and the call, so a second delivery finds null
            // and does nothing.
            RequestPermission cb = callback;
            callback = null;
            remove();
            if (cb == null) {
                return;
            }
            if (failure.isEmpty()) {
                cb.onSuccess();
            } else {
                cb.onFailure(failure, neverAgain);
            }
        }

        private void remove() {
            // getParentFragmentManager throws when the fragment is not attached, so removal is
            // skipped in that case.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
