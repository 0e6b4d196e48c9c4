/*
 * Plain holder for a user row's id, account and token, printed as JSON by fastjson.
 */
package com.pribebex.intermodal.db;

import com.alibaba.fastjson.JSON;

public class DBUser {

    public String id;
    public String account;
    public String token;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }


}
