/*
 * Holds a status text, a message and one nested DataBean. DataBean holds an int TheType, a double
 * money, a PlanDate string and one PlanBean. PlanBean is the largest record, with ids and dates as
 * strings, counters and states as ints, rates and amounts as doubles, and an untyped LastDate. All
 * three levels are plain mutable holders, so every number is returned exactly as stored and no
 * amount, rate or count is computed from another here.
 */
package com.calnenex.dyhb.model;

public class NewRepayPlanBean {

    private String status;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Static nested, so it needs no NewRepayPlanBean instance. Because data stays null until
     * setData is called, callers reading getData().getPlan() must handle both levels being absent.
     */
    public static class DataBean {

        private int TheType;
        private double money;
        private PlanBean plan;
        private String PlanDate;

        public String getPlanDate() {
            return PlanDate;
        }

        public void setPlanDate(String planDate) {
            // The parameter is lowercase, so this unqualified assignment reaches the PlanDate
            // field. Giving the parameter the field's exact name would turn the line into a
            // self-assignment, and the field would stay null.
            PlanDate = planDate;
        }

        public PlanBean getPlan() {
            return plan;
        }

        public void setPlan(PlanBean plan) {
            this.plan = plan;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getTheType() {
            return TheType;
        }

        public void setTheType(int theType) {
            // Same pattern as setPlanDate: the lowercase parameter is what lets the bare name
            // TheType refer to the field. Matching the two names would leave TheType at 0.
            TheType = theType;
        }

        /**
         * Static nested inside DataBean, so plans can be built and passed around on their own; one
         * DataBean refers to at most one PlanBean.
         */
        public static class PlanBean {

            /**
             * Kept as a String, so no numeric format is enforced, and the value is returned
             * exactly as given.
             */
            private String UserRepayPlayId;
            private String UserCreditCardId;
            private int UserId;
            /**
             * BillMonth is an int, while BillDate and DueDate are strings; no conversion or check
             * links them.
             */
            private int BillMonth;
            private String BillDate;
            private String DueDate;
            private String CreateTime;
            private String Remark;
            /**
             * RepayMoney, FirstMoney, SumMoney and the other amounts are independent fields.
             * Nothing here checks that SumMoney equals any combination of them, so each one must
             * be set on its own.
             */
            private double RepayMoney;
            private int RepayTimes;
            private double TheRateMoney;
            private double TheRate;
            /**
             * TheState and TakeState are separate ints with no allowed range enforced here, so any
             * value that is set is returned unchanged.
             */
            private int TheState;
            /**
             * Not computed from BillDate or DueDate; it holds only what was set, and 0 by default.
             */
            private int RepayDays;
            private double BailRate;
            private double BailMoney;
            private double ServerMoney;
            /**
             * A double like ServerRate, with no code tying the two together or bounding either
             * value.
             */
            private double ServerIsRate;
            private double ServerRate;
            private double FirstMoney;
            private double SumMoney;
            private int TakeState;
            /**
             * Typed as Object, unlike the other dates, which are strings. It can hold any value,
             * including null, so readers must check its type before using it.
             */
            private Object LastDate;
            private int UseBackNum;
            private int UseSaleNum;
            /**
             * RepayTimes and TotalRepayCount are separate ints, and neither is derived from the
             * other here.
             */
            private int TotalRepayCount;

            public int getTotalRepayCount() {
                return TotalRepayCount;
            }

            public void setTotalRepayCount(int TotalRepayCount) {
                this.TotalRepayCount = TotalRepayCount;
            }

            public String getUserRepayPlayId() {
                return UserRepayPlayId;
            }

            public void setUserRepayPlayId(String UserRepayPlayId) {
                this.UserRepayPlayId = UserRepayPlayId;
            }

            public String getUserCreditCardId() {
                return UserCreditCardId;
            }

            public void setUserCreditCardId(String UserCreditCardId) {
                this.UserCreditCardId = UserCreditCardId;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public int getBillMonth() {
                return BillMonth;
            }

            public void setBillMonth(int BillMonth) {
                this.BillMonth = BillMonth;
            }

            public String getBillDate() {
                return BillDate;
            }

            public void setBillDate(String BillDate) {
                this.BillDate = BillDate;
            }

            public String getDueDate() {
                return DueDate;
            }

            public void setDueDate(String DueDate) {
                this.DueDate = DueDate;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public double getRepayMoney() {
                return RepayMoney;
            }

            public void setRepayMoney(double RepayMoney) {
                this.RepayMoney = RepayMoney;
            }

            public int getRepayTimes() {
                return RepayTimes;
            }

            public void setRepayTimes(int RepayTimes) {
                this.RepayTimes = RepayTimes;
            }

            public double getTheRateMoney() {
                return TheRateMoney;
            }

            public void setTheRateMoney(double TheRateMoney) {
                this.TheRateMoney = TheRateMoney;
            }

            public double getTheRate() {
                return TheRate;
            }

            public void setTheRate(double TheRate) {
                this.TheRate = TheRate;
            }

            public int getTheState() {
                return TheState;
            }

            public void setTheState(int TheState) {
                this.TheState = TheState;
            }

            public int getRepayDays() {
                return RepayDays;
            }

            public void setRepayDays(int RepayDays) {
                this.RepayDays = RepayDays;
            }

            public double getBailRate() {
                return BailRate;
            }

            public void setBailRate(double BailRate) {
                this.BailRate = BailRate;
            }

            public double getBailMoney() {
                return BailMoney;
            }

            public void setBailMoney(double BailMoney) {
                this.BailMoney = BailMoney;
            }

            public double getServerMoney() {
                return ServerMoney;
            }

            public void setServerMoney(double ServerMoney) {
                this.ServerMoney = ServerMoney;
            }

            public double getServerIsRate() {
                return ServerIsRate;
            }

            public void setServerIsRate(double ServerIsRate) {
                this.ServerIsRate = ServerIsRate;
            }

            public double getServerRate() {
                return ServerRate;
            }

            public void setServerRate(double ServerRate) {
                this.ServerRate = ServerRate;
            }

            public double getFirstMoney() {
                return FirstMoney;
            }

            public void setFirstMoney(double FirstMoney) {
                this.FirstMoney = FirstMoney;
            }

            public double getSumMoney() {
                return SumMoney;
            }

            public void setSumMoney(double SumMoney) {
                this.SumMoney = SumMoney;
            }

            public int getTakeState() {
                return TakeState;
            }

            public void setTakeState(int TakeState) {
                this.TakeState = TakeState;
            }

            public Object getLastDate() {
                return LastDate;
            }

            public void setLastDate(Object LastDate) {
                this.LastDate = LastDate;
            }

            public int getUseBackNum() {
                return UseBackNum;
            }

            public void setUseBackNum(int UseBackNum) {
                this.UseBackNum = UseBackNum;
            }

            public int getUseSaleNum() {
                return UseSaleNum;
            }

            public void setUseSaleNum(int UseSaleNum) {
                this.UseSaleNum = UseSaleNum;
            }
        }
    }

}
