/*
 * Holds one game's detail record: names, texts, media links, counts, a score, download fields and
 * flags, with a nested list of screenshot entries. Fields are reached only through plain getters
 * and setters that store and return values as given, with no validation and no copying of lists.
 * toString here and in ScreenshotBean turns the object into JSON with fastjson, which reads the
 * bean through its getters.
 */
package com.pribebex.intermodal.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * Primitive int and float fields read 0 when never set, while String, List and Boolean fields read
 * null.
 */
public class GameDetBean {
    private String detail_photo;
    private String h5_game_id;
    private String video;
    private int screen_type;
    private int sdk_version;
    private int is_collect;
    private int game_id;
    private String game_name;
    private String features;
    private String introduction;
    private String icon;
    private String game_type_name;
    private int dow_num;
    private String game_size;
    /**
     * game_score is the only float field; a value such as 4.5 is held exactly, but longer decimals
     * may round to about seven significant digits.
     */
    private float game_score;
    private int down_port;
    private String down_url;
    private int down_status;
    private int article_count;
    private int server_count;
    private int gift_count;
    private String server_name;
    private String server_time;
    /**
     * The field is a boxed Boolean, so it can be null as well as true or false; a caller unboxing
     * it into a boolean needs a null check first.
     */
    private Boolean server_isshow;
    /**
     * tag_name and screenshot keep the list reference passed to the setter, and the getters return
     * that same list, so changing it changes this bean's data.
     */
    private List<String> tag_name;
    private List<ScreenshotBean> screenshot;
    private String vip_table_pic;
    private String video_url;
    private String discount;
    private String video_cover;
    private String photos;
    private String h5_url;
    /**
     * is_h5 is boxed like server_isshow, so it has three states and is null when unset.
     */
    private Boolean is_h5;

    public String getDetail_photo() {
        return detail_photo;
    }

    public void setDetail_photo(String detail_photo) {
        this.detail_photo = detail_photo;
    }

    public String getH5_game_id() {
        return h5_game_id;
    }

    public void setH5_game_id(String h5_game_id) {
        this.h5_game_id = h5_game_id;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getScreen_type() {
        return screen_type;
    }

    public void setScreen_type(int screen_type) {
        this.screen_type = screen_type;
    }

    public int getSdk_version() {
        return sdk_version;
    }

    public void setSdk_version(int sdk_version) {
        this.sdk_version = sdk_version;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public void setGame_type_name(String game_type_name) {
        this.game_type_name = game_type_name;
    }

    public int getDow_num() {
        return dow_num;
    }

    public void setDow_num(int dow_num) {
        this.dow_num = dow_num;
    }

    public String getGame_size() {
        return game_size;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public float getGame_score() {
        return game_score;
    }

    public void setGame_score(float game_score) {
        this.game_score = game_score;
    }

    public int getDown_port() {
        return down_port;
    }

    public void setDown_port(int down_port) {
        this.down_port = down_port;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public int getDown_status() {
        return down_status;
    }

    public void setDown_status(int down_status) {
        this.down_status = down_status;
    }

    public int getArticle_count() {
        return article_count;
    }

    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    public int getServer_count() {
        return server_count;
    }

    public void setServer_count(int server_count) {
        this.server_count = server_count;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Returns the stored Boolean as is, which may be null.
     */
    public Boolean getServer_isshow() {
        return server_isshow;
    }

    public void setServer_isshow(Boolean server_isshow) {
        this.server_isshow = server_isshow;
    }

    public List<String> getTag_name() {
        return tag_name;
    }

    public void setTag_name(List<String> tag_name) {
        this.tag_name = tag_name;
    }

    /**
     * This is null when no list was set; an empty list and null are different states here.
     */
    public List<ScreenshotBean> getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(List<ScreenshotBean> screenshot) {
        this.screenshot = screenshot;
    }

    public String getVip_table_pic() {
        return vip_table_pic;
    }

    public void setVip_table_pic(String vip_table_pic) {
        this.vip_table_pic = vip_table_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public Boolean getIs_h5() {
        return is_h5;
    }

    public void setIs_h5(Boolean is_h5) {
        this.is_h5 = is_h5;
    }

    /**
     * fastjson builds the JSON from the getters, so each property with a getter appears, with
     * nested screenshots serialized through their own getters; by default it leaves out properties
     * whose value is null.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * As a static nested class it can be created without an outer GameDetBean; it implements
     * Serializable while the outer class does not.
     */
    public static class ScreenshotBean implements Serializable {

        private int type;
        /**
         * Starts as an empty string, so getUrl returns "" rather than null unless setUrl is given
         * null.
         */
        private String url = "";

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Uses the same fastjson serialization as the outer class, giving type and url.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

}
