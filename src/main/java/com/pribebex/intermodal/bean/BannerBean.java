package com.pribebex.intermodal.bean;

import java.util.ArrayList;
import java.util.List;

/** appHomeSlide item: data2 holds two images; type 0 = web link (title, url), else game_id. */
public class BannerBean {
    private List<String> data2 = new ArrayList<>();
    private int type;
    private String url;
    private String title;
    private String game_id;

    public List<String> getData2() {
        return data2;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getGame_id() {
        return game_id;
    }
}
