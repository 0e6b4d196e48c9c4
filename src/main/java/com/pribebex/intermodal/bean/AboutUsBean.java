/*
 * Holds the about-us settings that Gson fills from matching JSON keys. Each getter returns its
 * field unchanged, and every value, the switches included, arrives as a string.
 */
package com.pribebex.intermodal.bean;

/** ABOUT_US response. version is the server's app version code as a numeric string. */
public class AboutUsBean {
    private String qq;
    private String app_name;
    private String yidun_login_switch;
    private String app_xgkf_switch;
    private String app_xgkf_url;
    private String app_copyright;
    private String app_copyright_en;
    /**
     * Stays null when the response has no version key, and callers must parse it as a number
     * themselves.
     */
    private String version;

    public String getQq() {
        return qq;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getYidun_login_switch() {
        return yidun_login_switch;
    }

    public String getApp_xgkf_switch() {
        return app_xgkf_switch;
    }

    public String getApp_xgkf_url() {
        return app_xgkf_url;
    }

    public String getApp_copyright() {
        return app_copyright;
    }

    public String getApp_copyright_en() {
        return app_copyright_en;
    }

    public String getVersion() {
        return version;
    }
}
