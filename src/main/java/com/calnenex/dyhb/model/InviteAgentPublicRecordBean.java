/*
 * Serializable holder shaped as a three-level tree. The outer object carries status, msg, an
 * untyped sign and one DataBean; DataBean carries a list of DetailsBean; each DetailsBean carries
 * string codes and times plus a set of rate and fee doubles. There is no logic: every member is a
 * getter/setter pair that stores or returns the value as given. Reaching a detail entry needs both
 * getData() and getDetails() to be non-null, and both stay null until set.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes the stream identifier from the class shape.
 * Adding, removing or retyping members changes that identifier, and previously serialized
 * instances can then no longer be read back.
 */
public class InviteAgentPublicRecordBean implements Serializable {

    private String status;
    private String msg;
    private DataBean data;
    /**
     * Typed as Object, so any value can be stored here and callers must check or cast its type
     * before use.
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

    /**
     * The nested classes are static, so each can be created and serialized without an enclosing
     * outer instance. They must implement Serializable because the outer object graph holds them.
     */
    public static class DataBean implements Serializable {
        private List<DetailsBean> details;

        /**
         * Returns the stored list reference itself, so changes made through it are seen by this
         * bean. It is null until setDetails is called.
         */
        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public static class DetailsBean implements Serializable {

            private String ActiveTel;
            private String ActiveTime;
            private String Code;
            private double Fee;
            private double Fee1;
            private String PublicCode;
            private double Rate;
            private double Rate1;
            /**
             * State is a double here, unlike the int State in InviteAgentRecordBean.DataBean, so
             * code copying between the two must convert.
             */
            private double State;
            private double ratePosJ1;

          private double feePosJ1;

          private double rateUnionD1;

          private double rateUnionJ1;

          private double feeUnionD1;


          private double feeUnionJ1;


          private double rateWx;

          private double feeWx;

                private double rateFace;

                /**
                 * These accessors appear before the fields they use. Java resolves instance fields
                 * anywhere in the class body, so moving the declarations does not change
                 * behaviour.
                 */
                public double getRateUnionD0() {
                    return rateUnionD0;
                }

                public void setRateUnionD0(double rateUnionD0) {
                    this.rateUnionD0 = rateUnionD0;
                }

                public double getRateUnionJ0() {
                    return rateUnionJ0;
                }

                public void setRateUnionJ0(double rateUnionJ0) {
                    this.rateUnionJ0 = rateUnionJ0;
                }

                /**
                 * Like every double here, these read 0.0 when never set, which cannot be told
                 * apart from an explicit zero.
                 */
                private double rateUnionD0;

                private double rateUnionJ0;

          public double getRateFace() {
                    return rateFace;
                }

                public void setRateFace(double rateFace) {
                    this.rateFace = rateFace;
                }

                public double getFeeFace() {
                    return feeFace;
                }

                public void setFeeFace(double feeFace) {
                    this.feeFace = feeFace;
                }

                private double feeFace;



            public String getCode() {
            return Code;
        }

         /**
          * Capitalized fields are assigned through lower-case parameters without this. The
          * parameter name must stay different from the field, or the assignment would only set the
          * parameter.
          */
         public void setCode(String code) {
            Code = code;
        }

            public double getState() {
                return State;
            }

            public void setState(double state) {
                State = state;
            }

            public double getRate() {
                return Rate;
            }

            public void setRate(double rate) {
                Rate = rate;
            }

            public double getRate1() {
                return Rate1;
            }

            public void setRate1(double rate1) {
                Rate1 = rate1;
            }

            public double getFee() {
                return Fee;
            }

            public void setFee(double fee) {
                Fee = fee;
            }

            public double getFee1() {
                return Fee1;
            }

            public void setFee1(double fee1) {
                Fee1 = fee1;
            }

            public String getActiveTel() {
                return ActiveTel;
            }

            public void setActiveTel(String activeTel) {
                ActiveTel = activeTel;
            }

            public String getActiveTime() {
                return ActiveTime;
            }

            public void setActiveTime(String activeTime) {
                ActiveTime = activeTime;
            }

            public String getPublicCode() {
                return PublicCode;
            }

            public void setPublicCode(String publicCode) {
                PublicCode = publicCode;
            }

          public double getRatePosJ1() {
            return ratePosJ1;
          }

          public void setRatePosJ1(double ratePosJ1) {
            this.ratePosJ1 = ratePosJ1;
          }

          public double getFeePosJ1() {
            return feePosJ1;
          }

          public void setFeePosJ1(double feePosJ1) {
            this.feePosJ1 = feePosJ1;
          }

          public double getRateUnionD1() {
            return rateUnionD1;
          }

          public void setRateUnionD1(double rateUnionD1) {
            this.rateUnionD1 = rateUnionD1;
          }

          public double getRateUnionJ1() {
            return rateUnionJ1;
          }

          public void setRateUnionJ1(double rateUnionJ1) {
            this.rateUnionJ1 = rateUnionJ1;
          }

          public double getFeeUnionD1() {
            return feeUnionD1;
          }

          public void setFeeUnionD1(double feeUnionD1) {
            this.feeUnionD1 = feeUnionD1;
          }

          public double getFeeUnionJ1() {
            return feeUnionJ1;
          }

          public void setFeeUnionJ1(double feeUnionJ1) {
            this.feeUnionJ1 = feeUnionJ1;
          }

          public double getRateWx() {
            return rateWx;
          }

          public void setRateWx(double rateWx) {
            this.rateWx = rateWx;
          }

          public double getFeeWx() {
            return feeWx;
          }

          public void setFeeWx(double feeWx) {
            this.feeWx = feeWx;
          }
        }


    }

}
