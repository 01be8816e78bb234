/*
 * Response bean for the cash-back rules of merchant activation: status and msg, then data holding
 * the rule list. Each rule pairs a number of days with a trade amount to reach and the amount paid
 * out.
 */
package com.calnenex.dyhb.model;

import java.util.List;

/**
 * 商户激活返现规则
 */
public class ActivityRuleBean {

    private String status;
    private String msg;
    /**
     * data is null until assigned, so callers should check it before calling getRules().
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the server sends no rules.
         */
        private List<RulesBean> Rules;

        public List<RulesBean> getRules() {
            return Rules;
        }

        /**
         * One rule: within Days days of activation, reaching MeetMoney of trade pays ShareMoney.
         */
        public static class RulesBean {

            private int Days;
            private double MeetMoney;
            private double ShareMoney;

            public int getDays() {
                return Days;
            }

            public double getMeetMoney() {
                return MeetMoney;
            }

            public double getShareMoney() {
                return ShareMoney;
            }
        }
    }
}
