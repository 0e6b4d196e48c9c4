/*
 * Singleton list of login listeners. Pages register with addBus and leave with RemoveBus, and
 * LoginNotice and LogOutNotice call each registered listener in order of registration. The
 * instance lock guards the list, and the notice methods iterate a snapshot.
 */
package com.pribebex.intermodal.tools;

import com.pribebex.intermodal.interfaces.LoginNotice;

import java.util.ArrayList;
import java.util.List;

/** Registry of login/logout listeners. */
public class BusManager {

    private static BusManager instance;
    private final List<LoginNotice> listeners = new ArrayList<>();

    private BusManager() {
    }

    public static synchronized BusManager getInstance() {
        if (instance == null) {
            instance = new BusManager();
        }
        return instance;
    }

    public synchronized void addBus(LoginNotice notice) {
        // Null and already-registered listeners are ignored, so a listener is called once per
        // notice even if added twice.
        if (notice != null && !listeners.contains(notice)) {
            listeners.add(notice);
        }
    }

    public synchronized void RemoveBus(LoginNotice notice) {
        listeners.remove(notice);
    }

    /** Tells every listener that a user logged in. */
    public void LoginNotice() {
        // Iterates a copy taken under the lock, so a listener may add or remove itself during its
        // callback without a ConcurrentModificationException. The callbacks run without holding
        // the lock.
        for (LoginNotice l : copy()) {
            l.LoginNotice();
        }
    }

    /** Tells every listener that the user logged out. */
    public void LogOutNotice() {
        for (LoginNotice l : copy()) {
            l.LogOutNotice();
        }
    }

    private synchronized List<LoginNotice> copy() {
        return new ArrayList<>(listeners);
    }
}
