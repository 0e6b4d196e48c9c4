/*
 * Holds the switches and amounts of the withdrawal configuration. Each boolean defaults to false
 * when its key is missing, so a switch reads as off unless the server sends true. The getter for
 * wx is named isWX.
 */
package com.pribebex.intermodal.bean;

/** WITHDRAW_CONFIG response; limit_money and payment_fee are numeric strings. */
public class WithdrawConfigEntity {
    private boolean recharge;
    private boolean withdraw;
    private String limit_money;
    private String payment_fee;
    private boolean alipay;
    private boolean wx;

    public boolean isRecharge() {
        return recharge;
    }

    public boolean isWithdraw() {
        return withdraw;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public String getPayment_fee() {
        return payment_fee;
    }

    public boolean isAlipay() {
        return alipay;
    }

    public boolean isWX() {
        return wx;
    }
}
