/*
 * Carries a set of request values (card and plan ids, a key, a date list, bill and due dates, a
 * total, a count, and a sign, timestr and userid) as mutable properties with no logic. Callers set
 * each field and read it back, and nothing checks the dates against each other or converts the
 * String amounts to numbers.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class PlanBean {

    private String BackType;

    private String UserCreditCardId;

    private String PlanId;

    private String TheKey;

    private int OpenUnion;

    private int Today;


    /**
     * setDateList stores the caller's list reference, not a copy, and getDateList hands that same
     * reference back.
     */
    private List<String>  DateList;

    private String BillDate;

    private String DueDate;

    /**
     * TotalMoney and BuysCount are Strings, so any numeric check or arithmetic happens outside
     * this class.
     */
    private String TotalMoney;

    private String BuysCount;
    private String sign;
    private String timestr;
    private String userid;

    public int getToday() {
        return Today;
    }

    /**
     * The parameter today differs from the field Today only by case, which lets Today = today
     * reach the field without this. Renaming the parameter to Today would make the assignment
     * leave the field unchanged, and the same holds for the other capitalized setters here.
     */
    public void setToday(int today) {
        Today = today;
    }

    public int getOpenUnion() {
        return OpenUnion;
    }

    public void setOpenUnion(int openUnion) {
        OpenUnion = openUnion;
    }

    public String getTheKey() {
        return TheKey;
    }

    public void setTheKey(String theKey) {
        TheKey = theKey;
    }

    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String planId) {
        PlanId = planId;
    }

    public String getBackType() {
        return BackType;
    }

    public void setBackType(String backType) {
        BackType = backType;
    }

    public String getUserCreditCardId() {
        return UserCreditCardId;
    }

    public void setUserCreditCardId(String userCreditCardId) {
        UserCreditCardId = userCreditCardId;
    }

    public List<String> getDateList() {
        return DateList;
    }

    public void setDateList(List<String> dateList) {
        DateList = dateList;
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

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        TotalMoney = totalMoney;
    }

    public String getBuysCount() {
        return BuysCount;
    }

    public void setBuysCount(String buysCount) {
        BuysCount = buysCount;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
