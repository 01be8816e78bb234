/*
 * Plain mutable holder for ten values: four doubles, four ints and two strings. Each value is read
 * and written only through its own getter and setter, with no checks, conversion or derived state.
 * Out-of-range values such as a negative amount or an hour past 23 are stored unchanged.
 */
package com.calnenex.dyhb.model;

public class DayBean {

    /**
     * Fields start as 0.0, 0 or null until set. Because the names begin with a capital, bean
     * introspection reports the property as minPlanMoney while field reflection sees MinPlanMoney.
     */
    private double MinPlanMoney;
    private double MaxPayAmount;
    private double ServerMoney;
    private double MinBuyAmount;
    private int DailyMaxPays;
    private int Day;
    private int Hour;
    private int DayState;
    private String status;
    private String msg;

    public double getMinPlanMoney() {
        return MinPlanMoney;
    }

    /**
     * The parameter is lower-case, so the bare name here reaches the field. Renaming it to match
     * the field would shadow the field and make this a self-assignment.
     */
    public void setMinPlanMoney(double minPlanMoney) {
        MinPlanMoney = minPlanMoney;
    }

    public double getMaxPayAmount() {
        return MaxPayAmount;
    }

    public void setMaxPayAmount(double maxPayAmount) {
        MaxPayAmount = maxPayAmount;
    }

    public double getServerMoney() {
        return ServerMoney;
    }

    public void setServerMoney(double serverMoney) {
        ServerMoney = serverMoney;
    }

    public double getMinBuyAmount() {
        return MinBuyAmount;
    }

    public void setMinBuyAmount(double minBuyAmount) {
        MinBuyAmount = minBuyAmount;
    }

    public int getDailyMaxPays() {
        return DailyMaxPays;
    }

    public void setDailyMaxPays(int dailyMaxPays) {
        DailyMaxPays = dailyMaxPays;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    public int getHour() {
        return Hour;
    }

    public void setHour(int hour) {
        Hour = hour;
    }

    public int getDayState() {
        return DayState;
    }

    public void setDayState(int dayState) {
        DayState = dayState;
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
}
