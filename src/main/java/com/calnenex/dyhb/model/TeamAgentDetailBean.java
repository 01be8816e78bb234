/*
 * Response bean for team growth counts: status, msg and a list with one row per period.
 */
package com.calnenex.dyhb.model;

import java.util.List;

/**
 * 团队新增统计：one count per day, month or year, for the bar chart.
 */
public class TeamAgentDetailBean {

    private String status;
    private String msg;
    /**
     * Rows keep the order in which the response lists them; nothing here sorts them.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Data is the period as yyyy-MM-dd text (first day of the month or year for those periods);
     * Number the count in it.
     */
    public static class DataBean {

        private String Data;
        /**
         * Number is an int, so each period's count arrives as a whole number.
         */
        private int Number;

        public String getData() {
            return Data;
        }

        public int getNumber() {
            return Number;
        }
    }
}
