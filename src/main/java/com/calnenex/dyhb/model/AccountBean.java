/*
 * Response bean for the account endpoints, extending the common AccountBean. It adds read-only
 * token, user id, bank name and a text payload to the status and msg it inherits. The class has no
 * setters, so these fields change only through whatever fills the object from the response.
 */
package com.calnenex.dyhb.model;

/**
 * General answer of the account and small action endpoints (login, logout, send code, bind card,
 * bank lookup, recommend code ...). status and msg come from the common bean; each endpoint fills
 * only the fields it knows, the rest stay null.
 */
public class AccountBean extends com.yuntian.commom.model.AccountBean {

    /**
     * token and userid are filled by the login answer and kept in UserPrefs.
     */
    private String token;
    private String userid;
    /**
     * Bank name found for a card number (GetBankNameFromBin).
     */
    private String BankName;
    /**
     * A plain text payload, such as the recommend code of GetUserRecCode.
     */
    private String data;

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    public String getBankName() {
        return BankName;
    }

    public String getData() {
        return data;
    }
}
