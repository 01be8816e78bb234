/*
 * Adapts a single title string to ITabEntity; getTabTitle returns the title set by the constructor
 * or setTitle, or null if neither ran.
 */
package com.yuntian.commom.model;

import unnamed.ITabEntity;

/**
 * 标签栏的一项：只有标题
 */
public class TabModel implements ITabEntity {

    private String title;

    public TabModel() {
    }

    public TabModel(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
