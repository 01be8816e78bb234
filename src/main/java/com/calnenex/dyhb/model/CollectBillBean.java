/*
 * Response bean for withdrawal records: status, msg and data with the month's total and a page of
 * withdrawals. Only the row type is Serializable, because only a single row is passed between
 * screens as an extra.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录：the month's total and one page of withdrawals. A row goes to the detail screen as a
 * Serializable extra.
 */
public class CollectBillBean {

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

        private double Total;
        /**
         * Bill is null until assigned; check it before listing the rows.
         */
        private List<BillBean> Bill;

        public double getTotal() {
            return Total;
        }

        public List<BillBean> getBill() {
            return Bill;
        }

        /**
         * One withdrawal. TheState: 0 提现中, 1 审核中, 2 成功, 3 失败, 4 撤销. PayMoney is what
         * reaches the card, TheMoney + TaxMoney what was taken from the balance.
         */
        public static class BillBean implements Serializable {

            private String AddTime;
            private double TheMoney;
            private double TaxMoney;
            private double Fee;
            private double PayMoney;
            /**
             * A TheState outside 0 to 4 has no label in the list above.
             */
            private int TheState;

            public String getAddTime() {
                return AddTime;
            }

            public double getTheMoney() {
                return TheMoney;
            }

            public double getTaxMoney() {
                return TaxMoney;
            }

            public double getFee() {
                return Fee;
            }

            public double getPayMoney() {
                return PayMoney;
            }

            public int getTheState() {
                return TheState;
            }
        }
    }
}
