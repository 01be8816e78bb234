/*
 * Response bean for the monthly profit bill: status, msg and data, which carries a totals block
 * and a list of daily entries. Unlike the other beans, the daily BillBean has setters. The screen
 * can therefore rewrite the date text and amounts when it builds cells for days the server left
 * out.
 */
package com.calnenex.dyhb.model;

import java.util.List;

/**
 * 分润月账单：totals and one amount per day of the month asked for.
 */
public class CkeProfitBillBean {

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

        /**
         * ProfitTotal stays null until the response supplies it, so check it before reading the
         * totals.
         */
        private ProfitTotalBean ProfitTotal;
        /**
         * Only the days with a bill; the screen fills the other days with 0.
         */
        private List<BillBean> Bill;

        public ProfitTotalBean getProfitTotal() {
            return ProfitTotal;
        }

        public List<BillBean> getBill() {
            return Bill;
        }

        public static class ProfitTotalBean {

            private double TodayMoney;
            private double MonthMoney;
            private double TotalMoney;

            public double getTodayMoney() {
                return TodayMoney;
            }

            public double getMonthMoney() {
                return MonthMoney;
            }

            public double getTotalMoney() {
                return TotalMoney;
            }
        }

        /**
         * One day. Data is the date text, ending in the two-digit day (yyyy-MM-dd from the server,
         * M-dd once the screen has built its cells).
         */
        public static class BillBean {

            private String Data;
            private double Amount;

            public String getData() {
                return Data;
            }

            /**
             * The rewritten value must keep the two-digit day as its last two characters. For
             * example, a yyyy-MM-dd value becomes M-dd, and both end in the same dd.
             */
            public void setData(String Data) {
                this.Data = Data;
            }

            public double getAmount() {
                return Amount;
            }

            /**
             * Used to put 0 into cells built for days that have no bill.
             */
            public void setAmount(double Amount) {
                this.Amount = Amount;
            }
        }
    }
}
