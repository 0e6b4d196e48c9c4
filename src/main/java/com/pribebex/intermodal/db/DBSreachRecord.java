package com.pribebex.intermodal.db;

/** A search history row. */
public class DBSreachRecord {

    public int id;
    public String name;
    public long sreachTime;

}
