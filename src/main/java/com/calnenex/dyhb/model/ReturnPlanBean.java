/*
 * Models a list of return plans: a status and message plus a list of DataBean records, each
 * holding one plan's amounts, counts, rates, dates as strings, state, and card details. All
 * methods are direct getters and setters with no checks. Neither class implements Serializable, so
 * instances cannot go through Java serialization as they stand. Numbers default to 0, references
 * to null and isFen to false until set.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class ReturnPlanBean {

    private String status;
    private String msg;
    /**
     * Held by reference: the list passed to setData is the same one getData returns; null until
     * set.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One plan record. Its many amounts and counts are stored side by side with no method deriving
     * one from another, so a caller must set each value it needs.
     */
    public static class DataBean {
        private double FactBackMoney;
        private double FactSaleMoney;
        private double FirstMoney;
        /**
         * Separate from RepayTimes, UseSaleNum and UseBackNum; nothing here keeps these counts
         * consistent.
         */
        private int TotalRepayCount;
        private int UseSaleNum;
        private int UseBackNum;
        /**
         * Typed as Object, so getLastDate returns whatever was stored and a caller must check the
         * runtime type before casting.
         */
        private Object LastDate;
        private int TakeState;
        private double ServerIsRate;
        private String BillMonth;

        /**
         * Numeric user id beside a String plan id; the two types differ, so comparisons between
         * them need a conversion.
         */
        private int UserId;
        private String UserRepayPlayId;

        /**
         * Stored apart from the rate fields: with BailRate 0.1 and SumMoney 1000, BailMoney stays
         * at whatever was set and is not filled in as 100.
         */
        private double ServerMoney;
        private double BailMoney;
        private double BailRate;

        /**
         * Dates are kept as text and never parsed, so ordering them needs the caller to parse
         * first.
         */
        private String BillDate;
        private String DueDate;
        private String Name;
        private double SumMoney;
        private double RepayMoney;
        private String CreateTime;
        private int RepayDays;
        private int RepayTimes;
        private int TheState;
        private String TheStateStr;
        private String BankName;
        private String BankNum;
        /**
         * A String here, not the byte array used for card images in RealInfo, so the two cannot be
         * assigned to each other.
         */
        private String BankImg;
        private String UserCreditCardId;
        /**
         * Starts false. The accessors are isFen() and setFen(boolean), the boolean getter form, so
         * JavaBeans introspection reports a property named fen while the field keeps the is
         * prefix.
         */
        private boolean isFen=false;
        /**
         * TheRateMoney is not computed from TheRate; both are set independently.
         */
        private double TheRate;
        private double TheRateMoney;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public double getFactBackMoney() {
            return FactBackMoney;
        }

        public void setFactBackMoney(double factBackMoney) {
            FactBackMoney = factBackMoney;
        }

        public double getFactSaleMoney() {
            return FactSaleMoney;
        }

        public void setFactSaleMoney(double factSaleMoney) {
            FactSaleMoney = factSaleMoney;
        }

        public double getFirstMoney() {
            return FirstMoney;
        }

        public void setFirstMoney(double firstMoney) {
            FirstMoney = firstMoney;
        }

        public int getTotalRepayCount() {
            return TotalRepayCount;
        }

        public void setTotalRepayCount(int totalRepayCount) {
            TotalRepayCount = totalRepayCount;
        }

        public int getUseSaleNum() {
            return UseSaleNum;
        }

        public void setUseSaleNum(int useSaleNum) {
            UseSaleNum = useSaleNum;
        }

        public int getUseBackNum() {
            return UseBackNum;
        }

        public void setUseBackNum(int useBackNum) {
            UseBackNum = useBackNum;
        }

        /**
         * Returns the stored object unchanged; null until setLastDate is called.
         */
        public Object getLastDate() {
            return LastDate;
        }

        public void setLastDate(Object lastDate) {
            LastDate = lastDate;
        }

        public int getTakeState() {
            return TakeState;
        }

        public void setTakeState(int takeState) {
            TakeState = takeState;
        }

        public double getServerIsRate() {
            return ServerIsRate;
        }

        public void setServerIsRate(double serverIsRate) {
            ServerIsRate = serverIsRate;
        }

        public String getBillMonth() {
            return BillMonth;
        }

        public void setBillMonth(String billMonth) {
            BillMonth = billMonth;
        }

        public double getServerMoney() {
            return ServerMoney;
        }

        public void setServerMoney(double serverMoney) {
            ServerMoney = serverMoney;
        }

        public double getBailMoney() {
            return BailMoney;
        }

        public void setBailMoney(double bailMoney) {
            BailMoney = bailMoney;
        }

        public double getBailRate() {
            return BailRate;
        }

        public void setBailRate(double bailRate) {
            BailRate = bailRate;
        }

        public double getTheRateMoney() {
            return TheRateMoney;
        }

        public void setTheRateMoney(double theRateMoney) {
            TheRateMoney = theRateMoney;
        }

        public double getTheRate() {
            return TheRate;
        }

        public void setTheRate(double theRate) {
            TheRate = theRate;
        }

        public String getUserCreditCardId() {
            return UserCreditCardId;
        }

        public void setUserCreditCardId(String userCreditCardId) {
            UserCreditCardId = userCreditCardId;
        }

        public double getSumMoney() {
            return SumMoney;
        }

        public void setSumMoney(double sumMoney) {
            SumMoney = sumMoney;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getUserRepayPlayId() {
            return UserRepayPlayId;
        }

        public void setUserRepayPlayId(String userRepayPlayId) {
            UserRepayPlayId = userRepayPlayId;
        }

        public String getBillDate() {
            return BillDate;
        }

        public void setBillDate(String billDate) {
            BillDate = billDate;
        }

        public String getDueDate() {
            return DueDate;
        }

        public void setDueDate(String dueDate) {
            DueDate = dueDate;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getRepayDays() {
            return RepayDays;
        }

        public void setRepayDays(int repayDays) {
            RepayDays = repayDays;
        }

        public double getRepayMoney() {
            return RepayMoney;
        }

        public void setRepayMoney(double repayMoney) {
            RepayMoney = repayMoney;
        }

        public int getRepayTimes() {
            return RepayTimes;
        }

        public void setRepayTimes(int repayTimes) {
            RepayTimes = repayTimes;
        }

        public int getTheState() {
            return TheState;
        }

        public void setTheState(int theState) {
            TheState = theState;
        }

        public String getTheStateStr() {
            return TheStateStr;
        }

        public void setTheStateStr(String theStateStr) {
            TheStateStr = theStateStr;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public String getBankNum() {
            return BankNum;
        }

        public void setBankNum(String bankNum) {
            BankNum = bankNum;
        }

        public String getBankImg() {
            return BankImg;
        }

        public void setBankImg(String bankImg) {
            BankImg = bankImg;
        }

        /**
         * Getter for isFen; true only after setFen(true).
         */
        public boolean isFen() {
            return isFen;
        }

        public void setFen(boolean fen) {
            isFen = fen;
        }
    }
}
