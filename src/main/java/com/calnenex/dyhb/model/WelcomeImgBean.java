/*
 * Mutable bean for one welcome picture, with setters for all three text fields so it can be filled
 * step by step before it is cached.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;

/**
 * A welcome picture: where it is on the net, where it was saved on the device, and the day it
 * belongs to (year-month-day text, empty for the default picture). Lists of these are kept in the
 * cache as Serializable.
 */
public class WelcomeImgBean implements Serializable {

    private String netPath;
    private String localPath;
    /**
     * Compared as text, not as a parsed date; an empty value marks the default picture.
     */
    private String time;

    public String getNetPath() {
        return netPath;
    }

    public void setNetPath(String netPath) {
        this.netPath = netPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
