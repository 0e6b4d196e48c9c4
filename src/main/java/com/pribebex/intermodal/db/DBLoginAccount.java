package com.pribebex.intermodal.db;

/** A remembered login account. */
public class DBLoginAccount {

    public int id;
    public String account;
    public long loginTime;

}
