/*
 * One game name with its balance, both kept as strings just as the server sends them.
 */
package com.pribebex.intermodal.bean;

/** BALANCE_BIND_LIST item. */
public class BalanceBindBean {
    private String game_name;
    private String balance;

    public String getGame_name() {
        return game_name;
    }

    public String getBalance() {
        return balance;
    }
}
