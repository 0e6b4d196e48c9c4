/*
 * One voucher with its id, name, money and limit_money. received is the only mutable field, and
 * its setter lets code mark a voucher held in place.
 */
package com.pribebex.intermodal.bean;

/** VOUCHER_LIST item; received is true once the user has it. */
public class VoucherBean {
    private int voucher_id;
    private String name;
    private String money;
    private String limit_money;
    /**
     * Defaults to false when the key is missing.
     */
    private boolean received;

    public int getVoucher_id() {
        return voucher_id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }
}
