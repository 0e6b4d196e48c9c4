package com.pribebex.intermodal.bean;

/** A page label of a tab pager: the page's tag and its index. */
public class HomeTopLableBean {
    public String tag;
    public int pos;
}
