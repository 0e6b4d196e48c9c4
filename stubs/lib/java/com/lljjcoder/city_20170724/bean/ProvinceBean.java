/* A small stand-in for the library citypickerview 2.x (com.lljjcoder.city_20170724), written from the app's calls. */
package com.lljjcoder.city_20170724.bean;

/**
 * A province of the picker's data.
 */
public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
