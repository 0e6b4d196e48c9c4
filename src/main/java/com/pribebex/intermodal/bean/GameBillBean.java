/*
 * Holds an order listing: a total as a string and one DataBean per payment with game name, amount
 * and time.
 */
package com.pribebex.intermodal.bean;

import java.util.ArrayList;
import java.util.List;

/** GAME_ORDER response. */
public class GameBillBean {
    private String total;
    /**
     * Starts empty, so a response without a data key still yields an empty list to iterate.
     */
    private List<DataBean> data = new ArrayList<>();

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String game_name;
        private String pay_amount;
        private String pay_time;

        public String getGame_name() {
            return game_name;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
