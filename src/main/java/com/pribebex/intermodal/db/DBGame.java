package com.pribebex.intermodal.db;

/**
 * A download record. status: 0 not started, 1 paused, 2 downloaded, 3 installed, 4/7 waiting,
 * 5 failed, 6 package deleted, 8 downloading.
 */
public class DBGame {

    public String id;
    public String name;
    public String icon;
    public String url;
    public String packageName;
    public String taskid;
    public int status;

}
