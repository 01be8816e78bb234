/*
 * Carries two string fields that have getters only. Nothing in the class assigns them, so they
 * hold whatever the code that fills the object puts there, or null.
 */
package com.yuntian.commom.model;

/**
 * Plain server answer: status and message. The network layer reads the message of a failed login
 * through this class; the app's own AccountBean extends it with the login and lookup fields.
 */
public class AccountBean {

    /**
     * Text, so compare it with equals("1") rather than parsing it.
     */
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
