/*
 * Wraps the single url field of a download address response.
 */
package com.pribebex.intermodal.bean;

public class GameDownUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
