/*
 * Immutable pair of a key code and its label for the number keyboard, both fixed once in the
 * constructor.
 */
package com.calnenex.dyhb.model;

/**
 * One key of the number keyboard: its key code and the label shown on it.
 */
public class KeyModel {

    private int code;
    private String lable;

    public KeyModel(int code, String lable) {
        this.code = code;
        this.lable = lable;
    }

    public int getCode() {
        return code;
    }

    public String getLable() {
        return lable;
    }
}
