/*
 * Response bean for the profit entries of one day: status, msg and data, which holds the day's
 * total and a page of entries. Each entry carries its type, amount, time, source id and merchant
 * origin, all read-only.
 */
package com.calnenex.dyhb.model;

import java.util.List;

/**
 * 分润明细：the total of the day and one page of its profit entries.
 */
public class CkeProfitBillDetailBean {

    private String status;
    private String msg;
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

        private double TotalMoney;
        /**
         * dt is null until assigned, so an empty page should be checked for both null and size
         * zero.
         */
        private List<DtBean> dt;

        public double getTotalMoney() {
            return TotalMoney;
        }

        public List<DtBean> getDt() {
            return dt;
        }

        /**
         * One profit entry. TheType matches an IntValue of CkeGetProfitBillTypeBean; FromMerType
         * is 0 (no merchant), 1 (direct merchant) or 2 (team merchant).
         */
        public static class DtBean {

            private int TheType;
            private double AddValue;
            private String AddTime;
            /**
             * SourceId is text, not a number, so it is shown or passed on as received.
             */
            private String SourceId;
            /**
             * Values other than 0, 1 and 2 fall outside the three cases listed above.
             */
            private int FromMerType;

            public int getTheType() {
                return TheType;
            }

            public double getAddValue() {
                return AddValue;
            }

            public String getAddTime() {
                return AddTime;
            }

            public String getSourceId() {
                return SourceId;
            }

            public int getFromMerType() {
                return FromMerType;
            }
        }
    }
}
