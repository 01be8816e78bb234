/*
 * Holds a summary reply: a count, a status, a message, an untyped sign value and one DataBean of
 * figures. The DataBean is a flat set of int counts and double amounts and growth values. Each has
 * a getter and a setter that store and return the value unchanged, so nothing is summed or derived
 * here and every figure reads 0 until set. Both classes implement Serializable, so a whole
 * instance can be written with Java serialization, but sign is typed Object and its runtime value
 * must also be serializable for that to succeed.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the runtime computes one from the class members. Any field
 * change therefore makes copies serialized earlier unreadable.
 */
public class CkeGetMyPageBean implements Serializable {

    private int count;
    private String status;
    private String msg;
    private DataBean data;
    /**
     * Object-typed and separate from data. A null sign serializes without trouble, but a
     * non-serializable value makes writeObject throw NotSerializableException.
     */
    private Object sign;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    /**
     * Implements Serializable because it is reached through the outer data field. Dropping it
     * would make writing any CkeGetMyPageBean with non-null data throw.
     */
    public static class DataBean implements Serializable {

        private int UserCount;
        private int DayUserCount;
        /**
         * The growth figures are doubles stored beside int counts, and nothing here computes them
         * from the counts. UserGrowth therefore need not agree with UserCount or DayUserCount.
         */
        private double UserGrowth;
        private int AgentCount;
        private int DayAgentCount;
        private double AgentGrowth;
        private int ActiveCount;
        private double ActiveGrowth;
        private int PayCount;
        private double PayGrowth;
        private double PaySum;
        private double PaySumGrowth;
        private int CodeCount;
        private double MonthFirstSum;
        private double MonthTeamSum;
        /**
         * MonthTotalSum is stored on its own, not derived from MonthFirstSum plus MonthTeamSum.
         * Setting either part leaves the total as it was.
         */
        private double MonthTotalSum;
        private double FirstSumGrowth;
        private double TeamSumGrowth;
        private double DaySum;
        private double DayProfit;
        private double SumGrowth;
        private double AgentDayMoney;
        private double AgentFreezeMoney;
        private double BonusMoney;
        /**
         * The First and Team counts have no link in code to the overall UserCount and AgentCount.
         * For example, setting FirstUserCount to 4 and TeamUserCount to 6 leaves UserCount at
         * whatever was set, or 0 if it never was.
         */
        private int FirstUserCount;
        private int TeamUserCount;
        private int DayFirstUserCount;
        private int DayTeamUserCount;
        private int FirstAgentCount;
        private int DayFirstAgentCount;

        /**
         * Some setters here take lower-case parameters and assign the field directly, while others
         * shadow the field and need this.; both forms store the value unchanged.
         */
        public double getBonusMoney() {
            return BonusMoney;
        }

        public void setBonusMoney(double bonusMoney) {
            BonusMoney = bonusMoney;
        }

        public double getAgentDayMoney() {
            return AgentDayMoney;
        }

        public void setAgentDayMoney(double agentDayMoney) {
            AgentDayMoney = agentDayMoney;
        }

        public double getAgentFreezeMoney() {
            return AgentFreezeMoney;
        }

        public void setAgentFreezeMoney(double agentFreezeMoney) {
            AgentFreezeMoney = agentFreezeMoney;
        }

        public double getDayProfit() {
            return DayProfit;
        }

        public void setDayProfit(double dayProfit) {
            DayProfit = dayProfit;
        }

        public double getDaySum() {
            return DaySum;
        }

        public void setDaySum(double daySum) {
            DaySum = daySum;
        }

        public double getSumGrowth() {
            return SumGrowth;
        }

        public void setSumGrowth(double sumGrowth) {
            SumGrowth = sumGrowth;
        }

        public int getUserCount() {
            return UserCount;
        }

        public void setUserCount(int UserCount) {
            this.UserCount = UserCount;
        }

        public int getDayUserCount() {
            return DayUserCount;
        }

        public void setDayUserCount(int DayUserCount) {
            this.DayUserCount = DayUserCount;
        }

        public double getUserGrowth() {
            return UserGrowth;
        }

        public void setUserGrowth(double UserGrowth) {
            this.UserGrowth = UserGrowth;
        }

        public int getAgentCount() {
            return AgentCount;
        }

        public void setAgentCount(int AgentCount) {
            this.AgentCount = AgentCount;
        }

        public int getDayAgentCount() {
            return DayAgentCount;
        }

        public void setDayAgentCount(int DayAgentCount) {
            this.DayAgentCount = DayAgentCount;
        }

        public double getAgentGrowth() {
            return AgentGrowth;
        }

        public void setAgentGrowth(double AgentGrowth) {
            this.AgentGrowth = AgentGrowth;
        }

        public int getActiveCount() {
            return ActiveCount;
        }

        public void setActiveCount(int ActiveCount) {
            this.ActiveCount = ActiveCount;
        }

        public int getPayCount() {
            return PayCount;
        }

        public void setPayCount(int PayCount) {
            this.PayCount = PayCount;
        }

        public double getPaySum() {
            return PaySum;
        }

        public void setPaySum(double paySum) {
            PaySum = paySum;
        }

        public int getCodeCount() {
            return CodeCount;
        }

        public void setCodeCount(int CodeCount) {
            this.CodeCount = CodeCount;
        }

        public double getMonthFirstSum() {
            return MonthFirstSum;
        }

        public void setMonthFirstSum(double monthFirstSum) {
            MonthFirstSum = monthFirstSum;
        }

        public double getMonthTeamSum() {
            return MonthTeamSum;
        }

        public void setMonthTeamSum(double monthTeamSum) {
            MonthTeamSum = monthTeamSum;
        }

        public double getMonthTotalSum() {
            return MonthTotalSum;
        }

        public void setMonthTotalSum(double monthTotalSum) {
            MonthTotalSum = monthTotalSum;
        }

        public double getFirstSumGrowth() {
            return FirstSumGrowth;
        }

        public void setFirstSumGrowth(double firstSumGrowth) {
            FirstSumGrowth = firstSumGrowth;
        }

        public double getTeamSumGrowth() {
            return TeamSumGrowth;
        }

        public void setTeamSumGrowth(double teamSumGrowth) {
            TeamSumGrowth = teamSumGrowth;
        }

        public double getActiveGrowth() {
            return ActiveGrowth;
        }

        public void setActiveGrowth(double activeGrowth) {
            ActiveGrowth = activeGrowth;
        }

        public double getPayGrowth() {
            return PayGrowth;
        }

        public void setPayGrowth(double payGrowth) {
            PayGrowth = payGrowth;
        }

        public double getPaySumGrowth() {
            return PaySumGrowth;
        }

        public void setPaySumGrowth(double paySumGrowth) {
            PaySumGrowth = paySumGrowth;
        }

        public int getFirstUserCount() {
            return FirstUserCount;
        }

        public void setFirstUserCount(int firstUserCount) {
            FirstUserCount = firstUserCount;
        }

        public int getTeamUserCount() {
            return TeamUserCount;
        }

        public void setTeamUserCount(int teamUserCount) {
            TeamUserCount = teamUserCount;
        }

        public int getDayFirstUserCount() {
            return DayFirstUserCount;
        }

        public void setDayFirstUserCount(int dayFirstUserCount) {
            DayFirstUserCount = dayFirstUserCount;
        }

        public int getDayTeamUserCount() {
            return DayTeamUserCount;
        }

        public void setDayTeamUserCount(int dayTeamUserCount) {
            DayTeamUserCount = dayTeamUserCount;
        }

        public int getFirstAgentCount() {
            return FirstAgentCount;
        }

        public void setFirstAgentCount(int firstAgentCount) {
            FirstAgentCount = firstAgentCount;
        }

        public int getDayFirstAgentCount() {
            return DayFirstAgentCount;
        }

        public void setDayFirstAgentCount(int dayFirstAgentCount) {
            DayFirstAgentCount = dayFirstAgentCount;
        }
    }
}
