/*
 * Small working replacement of the lljjcoder city picker (citypickerview 4.x, com.lljjcoder) written for
 * this project from its callers: user/AddAddressActivity, user/AddCardActivity.
 */
package com.lljjcoder.bean;

/**
 * A district.
 */
public class DistrictBean {
    private final String id;
    private final String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
