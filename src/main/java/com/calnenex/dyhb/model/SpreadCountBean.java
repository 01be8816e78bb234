/*
 * Holds one spread-statistics response: a status string, a message, and a DataBean of totals,
 * which in turn holds a list of SpreadListBean rows. Each level only stores what its setters are
 * given and returns the same references from its getters, so nothing here sums, checks or copies
 * values. Each field name matches a key in the sample response written above it, and that match is
 * what ties a field to its key, so renaming a field breaks it. All three types implement
 * Serializable, so a whole tree can be written with Java serialization.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

public class SpreadCountBean implements Serializable{
    /**
     * data : {"totalOrderSum":0.8,"totalPlanSum":0.6,"totalSum":1.4,"totalMonthSpread":6,
     * "totalNewRealName":6,"totalNewCk":7,"totalUser":19,"spreadList":[]}
     * msg : 查询成功
     * status : 0
     */

    private String status;
    private String msg;
    /**
     * data stays null until setData is called, so a reader must check getData before reading any
     * total from it.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable: writing the outer bean also writes this object and, through
     * spreadList, each row, and any non-serializable type on that path makes the write throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{
        /**
         * totalOrderSum : 0.8
         * totalPlanSum : 0.6
         * totalSum : 1.4
         * totalMonthSpread : 6
         * totalNewRealName : 6
         * totalNewCk : 7
         * totalUser : 19
         * spreadList : []
         */

        private double totalOrderSum;
        private double totalPlanSum;
        /**
         * Stored, not computed: nothing here adds totalOrderSum and totalPlanSum, although in the
         * sample 0.8 plus 0.6 gives this 1.4. Setting either part leaves totalSum unchanged, and
         * as a double a decimal sum may not be held exactly.
         */
        private double totalSum;
        /**
         * The int counts default to 0 when never set, so a missing key and a reported zero look
         * the same to a reader.
         */
        private int totalMonthSpread;
        private int totalNewRealName;
        private int totalNewCk;
        private int totalUser;
        /**
         * Null until set; getSpreadList returns this same list object, so changes made through it
         * show in this bean.
         */
        private List<SpreadListBean> spreadList;

        public double getTotalOrderSum() {
            return totalOrderSum;
        }

        public void setTotalOrderSum(double totalOrderSum) {
            this.totalOrderSum = totalOrderSum;
        }

        public double getTotalPlanSum() {
            return totalPlanSum;
        }

        public void setTotalPlanSum(double totalPlanSum) {
            this.totalPlanSum = totalPlanSum;
        }

        public double getTotalSum() {
            return totalSum;
        }

        public void setTotalSum(double totalSum) {
            this.totalSum = totalSum;
        }

        public int getTotalMonthSpread() {
            return totalMonthSpread;
        }

        public void setTotalMonthSpread(int totalMonthSpread) {
            this.totalMonthSpread = totalMonthSpread;
        }

        public int getTotalNewRealName() {
            return totalNewRealName;
        }

        public void setTotalNewRealName(int totalNewRealName) {
            this.totalNewRealName = totalNewRealName;
        }

        public int getTotalNewCk() {
            return totalNewCk;
        }

        public void setTotalNewCk(int totalNewCk) {
            this.totalNewCk = totalNewCk;
        }

        public int getTotalUser() {
            return totalUser;
        }

        public void setTotalUser(int totalUser) {
            this.totalUser = totalUser;
        }

        public List<SpreadListBean> getSpreadList() {
            return spreadList;
        }

        public void setSpreadList(List<SpreadListBean> spreadList) {
            this.spreadList = spreadList;
        }

        /**
         * One row of spreadList. The sample row's MonthSpread, NewRealName, NewCk and User (6, 6,
         * 7, 19) equal the totals in the outer sample, but nothing here keeps rows and totals in
         * step.
         */
        public static class SpreadListBean implements Serializable{
            /**
             * PayMoney : 0.250
             * RepayMoney : 0.167
             * TotalMoney : 0.417
             * TheYear : 2016
             * TheMonth : 2
             * MonthSpread : 6
             * NewRealName : 6
             * NewCk : 7
             * User : 19
             */

            private double PayMoney;
            private double RepayMoney;
            /**
             * TotalMoney is stored, not derived: the sample's 0.250 plus 0.167 gives its 0.417,
             * but setPayMoney and setRepayMoney never update it.
             */
            private double TotalMoney;
            /**
             * A row's period is the pair TheYear and TheMonth; a row with neither set reports year
             * 0 and month 0.
             */
            private int TheYear;
            private int TheMonth;
            private int MonthSpread;
            private int NewRealName;
            private int NewCk;
            private int User;

            public double getPayMoney() {
                return PayMoney;
            }

            /**
             * The parameter differs from the field only in case, and Java names are
             * case-sensitive, so the bare assignment reaches the field without this.
             */
            public void setPayMoney(double payMoney) {
                PayMoney = payMoney;
            }

            public double getRepayMoney() {
                return RepayMoney;
            }

            public void setRepayMoney(double repayMoney) {
                RepayMoney = repayMoney;
            }

            public double getTotalMoney() {
                return TotalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                TotalMoney = totalMoney;
            }

            public int getTheYear() {
                return TheYear;
            }

            public void setTheYear(int theYear) {
                TheYear = theYear;
            }

            public int getTheMonth() {
                return TheMonth;
            }

            public void setTheMonth(int theMonth) {
                TheMonth = theMonth;
            }

            public int getMonthSpread() {
                return MonthSpread;
            }

            public void setMonthSpread(int monthSpread) {
                MonthSpread = monthSpread;
            }

            public int getNewRealName() {
                return NewRealName;
            }

            public void setNewRealName(int newRealName) {
                NewRealName = newRealName;
            }

            public int getNewCk() {
                return NewCk;
            }

            public void setNewCk(int newCk) {
                NewCk = newCk;
            }

            public int getUser() {
                return User;
            }

            public void setUser(int user) {
                User = user;
            }
        }
    }
}
