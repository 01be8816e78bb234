/*
 * Gathers a user's identity, bank card and business-licence details into one Serializable object,
 * including raw image bytes for the ID card front and back, the bank card and the licence. Each
 * getter and setter reads or writes one field with no copy and no check. Text fields and image
 * arrays stay null and int codes stay 0 until set. Region data is held twice, as numeric province,
 * city and district codes and as separate name strings, and nothing here keeps the two in
 * agreement.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;

public class RealInfo implements Serializable{
    /**
     * Set on its own, apart from Name and BankRealName; the three strings may hold different
     * values.
     */
    private String UserName; // 用户名

    private String Name; // 持卡人姓名

    private String IdCard; // 身份证号

    private String Address; // 地址

    /**
     * Image bytes held by reference: setIdCardImg keeps the caller's array and getIdCardImg hands
     * back that same array, so writing into it changes what the bean holds.
     */
    private byte[] IdCardImg; // 身份证正面

    private byte[] IdCardImgBack; // 背面

    private String IdCardDate1; // 有效期起

    private String IdCardDate2; // 止

    /**
     * Explicit null matches the default for an array field, so an unset card image reads null just
     * like IdCardImg.
     */
    private byte[] BankImg = null; // 银行卡图片

    /**
     * Stored apart from Name, so the cardholder name given here and the one given there can
     * differ.
     */
    private String BankRealName; // 持卡人姓名

    private String BankName; // 银行名称

    private String BankNum; // 银行账号

    private String Email; // 用户邮箱

    /**
     * Plain text; no format check on set.
     */
    private String Tel; // 绑定的手机号

    //信息补充
    private String MerName; // 企业名

    private String MerLegalPerson; // 法定代表人

    private String MerCreditCode; // 营业执照编号

    /**
     * Because the class is Serializable, each image array is written out with the object, so
     * serialized size grows with the images.
     */
    private byte[] BusinessImg = null; // 营业执照图片

    private String MerBusinessTerm; // 营业执照期限

    /**
     * Numeric code paired with MerProName; setting one leaves the other unchanged, and an unset
     * code reads 0.
     */
    private int MerPro; // 营业执照地址省

    private String MerProName;

    private int MerCity; // 市

    private String MerCityName;

    private int MerTown; // 区

    private String MerTownName;

    private String MerBusinessAddress; // 营业执照注册详情地址

    /**
     * Plain int codes with no named constants here; an unset value reads 0, so 0 cannot be told
     * apart from a value never set.
     */
    private int MerType;

    private int AgentType;

    private int BankType;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Returns the stored array itself, not a copy; null if none was set.
     */
    public byte[] getIdCardImg() {
        return IdCardImg;
    }

    public void setIdCardImg(byte[] idCardImg) {
        IdCardImg = idCardImg;
    }

    public byte[] getIdCardImgBack() {
        return IdCardImgBack;
    }

    public void setIdCardImgBack(byte[] idCardImgBack) {
        IdCardImgBack = idCardImgBack;
    }

    public byte[] getBankImg() {
        return BankImg;
    }

    public void setBankImg(byte[] bankImg) {
        BankImg = bankImg;
    }

    /**
     * Same by-reference behavior as the other image getters: the returned array is the one last
     * passed to setBusinessImg.
     */
    public byte[] getBusinessImg() {
        return BusinessImg;
    }

    public void setBusinessImg(byte[] businessImg) {
        BusinessImg = businessImg;
    }

    public int getMerType() {
        return MerType;
    }

    public void setMerType(int merType) {
        MerType = merType;
    }

    public int getAgentType() {
        return AgentType;
    }

    public void setAgentType(int agentType) {
        AgentType = agentType;
    }

    public int getBankType() {
        return BankType;
    }

    public void setBankType(int bankType) {
        BankType = bankType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getIdCardDate1() {
        return IdCardDate1;
    }

    public void setIdCardDate1(String idCardDate1) {
        IdCardDate1 = idCardDate1;
    }

    public String getIdCardDate2() {
        return IdCardDate2;
    }

    public void setIdCardDate2(String idCardDate2) {
        IdCardDate2 = idCardDate2;
    }

    public String getMerName() {
        return MerName;
    }

    public void setMerName(String merName) {
        MerName = merName;
    }

    public String getMerLegalPerson() {
        return MerLegalPerson;
    }

    public void setMerLegalPerson(String merLegalPerson) {
        MerLegalPerson = merLegalPerson;
    }

    public String getMerCreditCode() {
        return MerCreditCode;
    }

    public void setMerCreditCode(String merCreditCode) {
        MerCreditCode = merCreditCode;
    }

    public String getMerBusinessTerm() {
        return MerBusinessTerm;
    }

    public void setMerBusinessTerm(String merBusinessTerm) {
        MerBusinessTerm = merBusinessTerm;
    }

    public int getMerPro() {
        return MerPro;
    }

    public void setMerPro(int merPro) {
        MerPro = merPro;
    }

    public int getMerCity() {
        return MerCity;
    }

    public void setMerCity(int merCity) {
        MerCity = merCity;
    }

    public int getMerTown() {
        return MerTown;
    }

    public void setMerTown(int merTown) {
        MerTown = merTown;
    }

    public String getMerProName() {
        return MerProName;
    }

    public void setMerProName(String merProName) {
        MerProName = merProName;
    }

    public String getMerCityName() {
        return MerCityName;
    }

    public void setMerCityName(String merCityName) {
        MerCityName = merCityName;
    }

    public String getMerTownName() {
        return MerTownName;
    }

    public void setMerTownName(String merTownName) {
        MerTownName = merTownName;
    }

    public String getMerBusinessAddress() {
        return MerBusinessAddress;
    }

    public void setMerBusinessAddress(String merBusinessAddress) {
        MerBusinessAddress = merBusinessAddress;
    }

    public String getBankRealName() {
        return BankRealName;
    }

    public void setBankRealName(String bankRealName) {
        BankRealName = bankRealName;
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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }
}
