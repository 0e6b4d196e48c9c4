package com.pribebex.intermodal.interfaces;

/** Listener of login and logout, registered with BusManager. */
public interface LoginNotice {
    void LoginNotice();

    void LogOutNotice();
}
