/*
 * Holds integer settings mapped from JSON, one field per key, each reached through a plain getter
 * and setter. Gson matches each key to the field of the same name, except modelX, which its
 * annotation binds to the key "model".
 */
package com.pribebex.intermodal.bean;

import com.google.gson.annotations.SerializedName;

public class AppGameTypeBean {
    /**
     * All fields are primitive ints, so a key missing from the JSON leaves the field at 0, which
     * cannot be told apart from an explicit 0.
     */
    private int category_show;
    private int classify_show;
    private int default_show_sy_h5;
    private int discount_entry;
    private int discount_show;
    private int forced_update;
    private int mcard_status;
    /**
     * This annotation fixes the JSON key as "model", so the Java name can change without affecting
     * parsing; renaming any unannotated field changes which key Gson reads.
     */
    @SerializedName("model")
    private int modelX;
    private int rank_show;
    private int real_register;
    private int server_show;
    private int trade_show;
    private int video_show;
    private int vip_status;

    /**
     * Getters and setters store and return the int unchanged, and no value range is checked.
     */
    public int getDefault_show_sy_h5() {
        return default_show_sy_h5;
    }

    public void setDefault_show_sy_h5(int default_show_sy_h5){
        this.default_show_sy_h5 = default_show_sy_h5;
    }

    public int getForced_update() {
        return forced_update;
    }

    public void setForced_update(int forced_update) {
        this.forced_update = forced_update;
    }

    public int getVip_status() {
        return vip_status;
    }

    public void setVip_status(int vip_status) {
        this.vip_status = vip_status;
    }

    public int getDiscount_entry() {
        return discount_entry;
    }

    public void setDiscount_entry(int discount_entry) {
        this.discount_entry = discount_entry;
    }

    public int getVideo_show() {
        return video_show;
    }

    public void setVideo_show(int video_show) {
        this.video_show = video_show;
    }

    public int getReal_register() {
        return real_register;
    }

    public void setReal_register(int real_register) {
        this.real_register = real_register;
    }

    public int getMcard_status() {
        return mcard_status;
    }

    public void setMcard_status(int mcard_status) {
        this.mcard_status = mcard_status;
    }

    public int getTrade_show() {
        return trade_show;
    }

    public void setTrade_show(int trade_show) {
        this.trade_show = trade_show;
    }
    /**
     * The accessors use the Java name modelX, even though the JSON key is "model".
     */
    public int getModelX() {
        return modelX;
    }

    public void setModelX(int modelX) {
        this.modelX = modelX;
    }

    public int getDiscount_show() {
        return discount_show;
    }

    public void setDiscount_show(int discount_show) {
        this.discount_show = discount_show;
    }

    public int getServer_show() {
        return server_show;
    }

    public void setServer_show(int server_show) {
        this.server_show = server_show;
    }

    public int getRank_show() {
        return rank_show;
    }

    public void setRank_show(int rank_show) {
        this.rank_show = rank_show;
    }

    public int getCategory_show() {
        return category_show;
    }

    public void setCategory_show(int category_show) {
        this.category_show = category_show;
    }


    public void setClassify_show(int classify_show) {
        this.classify_show = classify_show;
    }

    public int getClassify_show() {
        return classify_show;
    }
}
