/*
 * Response bean for agent levels: status, msg and a Levels list whose entries carry an id, a name
 * and a share rate. The entries are Serializable so the list can be put into dialog arguments.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 代理等级列表. The levels go into a dialog's arguments as a Serializable list.
 */
public class RateLevelListBean {

    private String status;
    private String msg;
    /**
     * Levels is null until assigned, so check it before building a picker from it.
     */
    private List<LevelsBean> Levels;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<LevelsBean> getLevels() {
        return Levels;
    }

    /**
     * One level. ShareRate is a fraction (0.35 = 35%).
     */
    public static class LevelsBean implements Serializable {

        private int RateLevelId;
        private String RateLevelName;
        /**
         * Stored as a fraction; multiply by 100 for display, so 0.35 shows as 35.
         */
        private double ShareRate;

        public int getRateLevelId() {
            return RateLevelId;
        }

        public String getRateLevelName() {
            return RateLevelName;
        }

        public double getShareRate() {
            return ShareRate;
        }

        /**
         * The level pickers label each row with toString(), so this gives the level name.
         */
        @Override
        public String toString() {
            return RateLevelName;
        }
    }
}
