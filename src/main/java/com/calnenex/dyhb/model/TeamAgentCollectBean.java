/*
 * Holds a team and agent summary response: status, msg, an untyped sign, and a DataBean of sums,
 * counts and two lists of OrderListBean rows. Every value is stored and returned as given; no
 * total is computed from the rows and no count is checked against another. DataBean also has
 * TotalUserCount, sendCount, activeCount and orderList2, none of which appear in the sample above,
 * so a response of that shape leaves them at 0 or null. None of the three classes implements
 * Serializable.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class TeamAgentCollectBean {

    /**
     * status : 0
     * msg :
     * data : {"TotalSum":0,"TotalCount":0,"TotalShare":0,"MonthSum":0,"MonthShare":0,"PosCount":0,"CodeCount":0,"orderList":[],"UserShare":0,"Fst_OrderSum":0,"Fst_OrderCount":0,"Team_UserCount":1,"Fst_UserCount":0,"Team_AgentCount":0,"Fst_AgentCount":0}
     * sign : null
     */

    private String status;
    private String msg;
    /**
     * Null until setData is called, so every read of a sum or count needs a check of getData
     * first.
     */
    private DataBean data;
    /**
     * sign is declared as Object and is null in the sample; a caller must check its runtime type
     * before using it as anything more specific.
     */
    private Object sign;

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

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public static class DataBean {
        /**
         * TotalSum : 0
         * TotalCount : 0
         * TotalShare : 0
         * MonthSum : 0
         * MonthShare : 0
         * PosCount : 0
         * CodeCount : 0
         * orderList : []
         * UserShare : 0
         * Fst_OrderSum : 0
         * Fst_OrderCount : 0
         * Team_UserCount : 1
         * Fst_UserCount : 0
         * Team_AgentCount : 0
         * Fst_AgentCount : 0
         */

        private double TotalSum;
        /**
         * TotalCount is an int while the sums and shares beside it are doubles; in the sample all
         * are 0, and an unset field cannot be told from a reported zero.
         */
        private int TotalCount;
        private double TotalShare;
        private double MonthSum;
        private double MonthShare;
        private int PosCount;
        private int CodeCount;
        private double UserShare;
        private double Fst_OrderSum;
        private int Fst_OrderCount;
        /**
         * Team_UserCount is the only non-zero value in the sample, at 1; the Team_ and Fst_ values
         * are stored side by side and nothing relates one to another.
         */
        private int Team_UserCount;
        private int Fst_UserCount;
        private int Team_AgentCount;
        private int Fst_AgentCount;
        /**
         * TotalUserCount, sendCount and activeCount have no key in the sample, so they stay 0
         * unless a response or a setter supplies them.
         */
        private int TotalUserCount;
        private int sendCount;
        private int activeCount;
        private List<OrderListBean> orderList;
        /**
         * orderList2 has the same row type as orderList but is a separate reference; setting one
         * leaves the other untouched, and each stays null until set.
         */
        private List<OrderListBean> orderList2;

        public int getTotalUserCount() {
            return TotalUserCount;
        }

        public void setTotalUserCount(int totalUserCount) {
            TotalUserCount = totalUserCount;
        }

        public List<OrderListBean> getOrderList2() {
            return orderList2;
        }

        public void setOrderList2(List<OrderListBean> orderList2) {
            this.orderList2 = orderList2;
        }

        public double getTotalSum() {
            return TotalSum;
        }

        public void setTotalSum(double TotalSum) {
            this.TotalSum = TotalSum;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public double getTotalShare() {
            return TotalShare;
        }

        public void setTotalShare(double TotalShare) {
            this.TotalShare = TotalShare;
        }

        public double getMonthSum() {
            return MonthSum;
        }

        public void setMonthSum(double MonthSum) {
            this.MonthSum = MonthSum;
        }

        public double getMonthShare() {
            return MonthShare;
        }

        public void setMonthShare(double MonthShare) {
            this.MonthShare = MonthShare;
        }

        public int getPosCount() {
            return PosCount;
        }

        public void setPosCount(int PosCount) {
            this.PosCount = PosCount;
        }

        public int getCodeCount() {
            return CodeCount;
        }

        public void setCodeCount(int CodeCount) {
            this.CodeCount = CodeCount;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        /**
         * Keeps the caller's list object rather than a copy, so later changes to that list show
         * through getOrderList.
         */
        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public double getUserShare() {
            return UserShare;
        }

        public void setUserShare(double UserShare) {
            this.UserShare = UserShare;
        }

        public double getFst_OrderSum() {
            return Fst_OrderSum;
        }

        public void setFst_OrderSum(double Fst_OrderSum) {
            this.Fst_OrderSum = Fst_OrderSum;
        }

        public int getFst_OrderCount() {
            return Fst_OrderCount;
        }

        public void setFst_OrderCount(int Fst_OrderCount) {
            this.Fst_OrderCount = Fst_OrderCount;
        }

        public int getTeam_UserCount() {
            return Team_UserCount;
        }

        public void setTeam_UserCount(int Team_UserCount) {
            this.Team_UserCount = Team_UserCount;
        }

        public int getFst_UserCount() {
            return Fst_UserCount;
        }

        public void setFst_UserCount(int Fst_UserCount) {
            this.Fst_UserCount = Fst_UserCount;
        }

        public int getTeam_AgentCount() {
            return Team_AgentCount;
        }

        public void setTeam_AgentCount(int Team_AgentCount) {
            this.Team_AgentCount = Team_AgentCount;
        }

        public int getFst_AgentCount() {
            return Fst_AgentCount;
        }

        public void setFst_AgentCount(int Fst_AgentCount) {
            this.Fst_AgentCount = Fst_AgentCount;
        }

        public int getSendCount() {
            return sendCount;
        }

        public void setSendCount(int sendCount) {
            this.sendCount = sendCount;
        }

        public int getActiveCount() {
            return activeCount;
        }

        public void setActiveCount(int activeCount) {
            this.activeCount = activeCount;
        }

        /**
         * One row with a text CreateTime and two doubles, Money and Share; the sample row is all
         * zeros, and Share is not derived from Money here.
         */
        public static class OrderListBean {
            /**
             * CreateTime : 月份
             * Money : 0
             * Share : 0
             */

            private String CreateTime;
            private double Money;
            private double Share;


            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public double getMoney() {
                return Money;
            }

            public void setMoney(double Money) {
                this.Money = Money;
            }

            public double getShare() {
                return Share;
            }

            public void setShare(double Share) {
                this.Share = Share;
            }
        }


    }
}
