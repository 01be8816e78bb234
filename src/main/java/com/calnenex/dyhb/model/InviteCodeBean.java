/*
 * Holds one nested response record as plain fields with paired getters and setters, and no logic
 * beyond them. The outer object carries status, msg, sign and count, and wraps one DataBean; that
 * DataBean holds a start code, its own count and three lists of nested beans. Every class in the
 * tree implements Serializable, so the whole record can go through Java serialization as long as
 * the runtime List implementations and any values placed in the Object-typed fields are
 * serializable too. No accessor copies, validates or defaults a value, so an unset field reads as
 * null, 0, 0.0 or false according to its Java type. The only methods that are not accessors are
 * the toString methods of AgentMasBean and UserMasBean, and each returns just the name field.
 */
package com.calnenex.dyhb.model;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM computes one from each
 * class's shape. Adding, removing or retyping a field therefore changes that value, and bytes
 * serialized from the earlier shape then fail to deserialize with InvalidClassException.
 */
public class InviteCodeBean implements Serializable {

    /**
     * A single nested object, not a list; it stays null until setData is called, so a reader must
     * check it before calling getData().getList() or similar.
     */
    private DataBean data;
    /**
     * Kept as the raw String that was set; nothing here parses it or decides which values mean
     * success.
     */
    private String status;
    private String msg;
    /**
     * Declared as Object, so any value fits, but Java serialization succeeds only if the value
     * held here is null or itself Serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    private Object sign;
    /**
     * Outer count, separate from the count field inside DataBean; they are read through getCount
     * and getCount1 respectively and nothing here keeps the two equal.
     */
    private int count;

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
     * Returns the stored DataBean reference itself, so edits made through the returned object
     * change what every other holder of this InviteCodeBean sees.
     */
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Must stay Serializable for the outer bean to serialize, since serialization descends into
     * this field. The three list fields name only the element type, so the concrete List object
     * handed to each setter must also be serializable.
     */
    public static class DataBean implements Serializable{

        /**
         * Inner count, reached through getCount1 and setCount1 rather than getCount. JavaBeans
         * introspection therefore reports a property named count1, while reflection over fields
         * still finds a field named count; tooling of either kind sees a different name.
         */
        private int count;
        /**
         * Held as a String, so any leading zeros or letters in a code survive unchanged, and no
         * numeric range applies.
         */
        private String startCode;
        /**
         * No empty list is created by default, so getList returns null until setList is called,
         * and an empty list and a missing list are distinct states.
         */
        private List<ListBean> list;
        private List<UserMasBean> userMas;
        private List<AgentMasBean> agentMas;


        public String getStartCode() {
            return startCode;
        }

        public void setStartCode(String startCode) {
            this.startCode = startCode;
        }

        public int getCount1() {
            return count;
        }

        /**
         * Writes the same field that getCount1 reads; it leaves the outer InviteCodeBean count
         * untouched.
         */
        public void setCount1(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list, not a copy, so adding or removing elements through the returned
         * reference changes this bean's contents directly.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * appear here as well.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Same reference-sharing rule as getList applies to this list and to agentMas.
         */
        public List<UserMasBean> getUserMas() {
            return userMas;
        }

        public void setUserMas(List<UserMasBean> userMas) {
            this.userMas = userMas;
        }

        public List<AgentMasBean> getAgentMas() {
            return agentMas;
        }

        public void setAgentMas(List<AgentMasBean> agentMas) {
            this.agentMas = agentMas;
        }

        /**
         * Fourteen fields, each with a getter and setter. The snake_case field and accessor names
         * are kept verbatim, so anything that maps by field name sees ma_type, begin_time and so
         * on exactly as written.
         */
        public static class AgentMasBean implements Serializable{

            /**
             * Primitive int, so an unset value reads as 0 and cannot be told apart from an
             * explicit 0; the same holds for state, modifier, creator and code_count.
             */
            private int ma_type;
            private String name;
            /**
             * The four time fields are plain Strings with no parsing. Their format is whatever was
             * set, and ordering them with compareTo is lexicographic, which matches time order
             * only when every value uses the same fixed-width layout.
             */
            private String begin_time;
            private String end_time;
            private String create_time;
            private String modify_time;
            private int state;
            private int modifier;
            private int creator;
            /**
             * Object-typed like the outer sign field, so the same condition holds: the value must
             * be Serializable for the enclosing bean to serialize.
             */
            private Object remark;
            /**
             * start_code, end_code and code_count are stored independently; no method derives the
             * count from the two codes or checks that they agree.
             */
            private String start_code;
            private String end_code;
            private int code_count;
            /**
             * A String here, whereas ListBean uses an int Id, so identifiers from the two kinds of
             * beans cannot be compared without conversion.
             */
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getMa_type() {
                return ma_type;
            }

            public void setMa_type(int ma_type) {
                this.ma_type = ma_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getModify_time() {
                return modify_time;
            }

            public void setModify_time(String modify_time) {
                this.modify_time = modify_time;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getModifier() {
                return modifier;
            }

            public void setModifier(int modifier) {
                this.modifier = modifier;
            }

            public int getCreator() {
                return creator;
            }

            public void setCreator(int creator) {
                this.creator = creator;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getStart_code() {
                return start_code;
            }

            public void setStart_code(String start_code) {
                this.start_code = start_code;
            }

            public String getEnd_code() {
                return end_code;
            }

            public void setEnd_code(String end_code) {
                this.end_code = end_code;
            }

            public int getCode_count() {
                return code_count;
            }

            public void setCode_count(int code_count) {
                this.code_count = code_count;
            }

            /**
             * Returns only the name field, so string concatenation or String.valueOf on an
             * AgentMasBean yields that name and leaves every other field out of the text.
             */
            @NonNull
            @Override
            public String toString() {
                return name;
            }
        }

        /**
         * Declares the same fourteen fields, accessors and name-only toString as AgentMasBean. It
         * is a separate class sharing no supertype but Serializable, so neither can be passed
         * where the other is expected, and an edit to one is not carried to the other.
         */
        public static class UserMasBean implements Serializable{

                private int ma_type;
                private String name;
                private String begin_time;
                private String end_time;
                private String create_time;
                private String modify_time;
                private int state;
                private int modifier;
                private int creator;
                /**
                 * Same Object typing and serializability condition as AgentMasBean's remark field.
                 */
                private Object remark;
                private String start_code;
                private String end_code;
                private int code_count;
                /**
                 * A String id, like AgentMasBean's, with the same mismatch against ListBean's int
                 * Id.
                 */
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public int getMa_type() {
                    return ma_type;
                }

                public void setMa_type(int ma_type) {
                    this.ma_type = ma_type;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getBegin_time() {
                    return begin_time;
                }

                public void setBegin_time(String begin_time) {
                    this.begin_time = begin_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getModify_time() {
                    return modify_time;
                }

                public void setModify_time(String modify_time) {
                    this.modify_time = modify_time;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public int getModifier() {
                    return modifier;
                }

                public void setModifier(int modifier) {
                    this.modifier = modifier;
                }

                public int getCreator() {
                    return creator;
                }

                public void setCreator(int creator) {
                    this.creator = creator;
                }

                public Object getRemark() {
                    return remark;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public String getStart_code() {
                    return start_code;
                }

                public void setStart_code(String start_code) {
                    this.start_code = start_code;
                }

                public String getEnd_code() {
                    return end_code;
                }

                public void setEnd_code(String end_code) {
                    this.end_code = end_code;
                }

                public int getCode_count() {
                    return code_count;
                }

                public void setCode_count(int code_count) {
                    this.code_count = code_count;
                }

                /**
                 * Gives the same name-only text as AgentMasBean.toString, so both kinds print
                 * identically when their names match.
                 */
                @NonNull
                @Override
                public String toString() {
                    return name;
                }
            }

        /**
         * Forty-eight fields with accessors. Most field names start with a capital letter, so each
         * setter such as setRegCount can assign without this, because the parameter name differs
         * by case (RegCount = regCount). The lower-case rate and fee fields use this, because
         * there the parameter name matches the field exactly.
         */
        public static class ListBean implements Serializable {
            private int RegCount;
            /**
             * A boolean read through isSelect, so JavaBeans introspection names the property
             * select; it starts false for every new instance.
             */
            private boolean Select;
            private String vld;
            private String TheUrl;
            /**
             * An int, unlike the String ids of the two Mas beans, so an unset value reads as 0.
             */
            private int Id;
            private String Code;
            private int AgentId;
            private int State;
            /**
             * ActiveTime, UserId and ActiveTel are declared as Object, so callers must check the
             * runtime type before casting; each must be Serializable for this bean to serialize.
             */
            private Object ActiveTime;
            private String AddTime;
            private Object UserId;
            /**
             * Money and AgentMoney are ints, so they hold whole numbers only, unlike the double
             * rate and fee fields.
             */
            private int Money;
            private int AgentMoney;
            private String AgentName;
            private Object ActiveTel;
            private String AgentIdStr;
            private int Deep;
            private int LvNum;
            private int CodeRate;
            private int CodeType;
            private String TheCode;
            /**
             * The rate and fee doubles are stored independently; no method computes a fee from a
             * rate or checks a pair. As binary floating point, values such as 0.1 are held only
             * approximately.
             */
            private double Fee;
            private double Rate1;
            private double Fee1;
            private double Rate;
            /**
             * Each rate field is paired by suffix with a fee field (PosJ0, PosJ1, UnionJ0,
             * UnionJ1, UnionD0, UnionD1, Wx, Ali, Face); every pair has its own getter and setter
             * and none reads another.
             */
            private double ratePosJ0;
            private double feePosJ0;
            private double ratePosJ1;
            private double feePosJ1;
            private double rateUnionJ0;
            private double feeUnionJ0;
            private double rateUnionJ1;
            private double feeUnionJ1;
            private double rateUnionD0;
            private double feeUnionD0;
            private double rateUnionD1;
            private double feeUnionD1;
            private double rateWx;
            private double feeWx;
            private double rateAli;
            private double feeAli;
            private int InviteCodePublicId;
            /**
             * The first MaReture id and name are Strings while the second pair is declared as
             * Object, so the two pairs need different handling when read.
             */
            private String MaReture1Id;
            private Object MaReture2Id;
            private String MaReture1Name;
            private Object MaReture2Name;
            private double rateFace;
            private double feeFace;

            public String getVld() {
                return vld;
            }

            public void setVld(String vld) {
                this.vld = vld;
            }

            public int getRegCount() {
                return RegCount;
            }

            public void setRegCount(int regCount) {
                RegCount = regCount;
            }

            /**
             * The rateFace and feeFace accessors sit near the top although their fields are
             * declared last; accessor order has no effect on behaviour.
             */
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

            public String getTheUrl() {
                return TheUrl;
            }

            public void setTheUrl(String theUrl) {
                TheUrl = theUrl;
            }

            /**
             * Follows the boolean getter convention with is rather than get.
             */
            public boolean isSelect() {
                return Select;
            }

            public void setSelect(boolean select) {
                Select = select;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String code) {
                Code = code;
            }

            public int getAgentId() {
                return AgentId;
            }

            public void setAgentId(int agentId) {
                AgentId = agentId;
            }

            public int getState() {
                return State;
            }

            public void setState(int state) {
                State = state;
            }

            public Object getActiveTime() {
                return ActiveTime;
            }

            public void setActiveTime(Object activeTime) {
                ActiveTime = activeTime;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String addTime) {
                AddTime = addTime;
            }

            public Object getUserId() {
                return UserId;
            }

            public void setUserId(Object userId) {
                UserId = userId;
            }

            public int getMoney() {
                return Money;
            }

            public void setMoney(int money) {
                Money = money;
            }

            public int getAgentMoney() {
                return AgentMoney;
            }

            public void setAgentMoney(int agentMoney) {
                AgentMoney = agentMoney;
            }

            public String getAgentName() {
                return AgentName;
            }

            public void setAgentName(String agentName) {
                AgentName = agentName;
            }

            public Object getActiveTel() {
                return ActiveTel;
            }

            public void setActiveTel(Object activeTel) {
                ActiveTel = activeTel;
            }

            public String getAgentIdStr() {
                return AgentIdStr;
            }

            public void setAgentIdStr(String agentIdStr) {
                AgentIdStr = agentIdStr;
            }

            public int getDeep() {
                return Deep;
            }

            public void setDeep(int deep) {
                Deep = deep;
            }

            public int getLvNum() {
                return LvNum;
            }

            public void setLvNum(int lvNum) {
                LvNum = lvNum;
            }

            public int getCodeRate() {
                return CodeRate;
            }

            public void setCodeRate(int codeRate) {
                CodeRate = codeRate;
            }

            public int getCodeType() {
                return CodeType;
            }

            public void setCodeType(int codeType) {
                CodeType = codeType;
            }

            public String getTheCode() {
                return TheCode;
            }

            public void setTheCode(String theCode) {
                TheCode = theCode;
            }

            /**
             * Fee, Fee1, Rate and Rate1 are four separate fields; the numbered ones are not
             * derived from the unnumbered ones.
             */
            public double getFee() {
                return Fee;
            }

            public void setFee(double fee) {
                Fee = fee;
            }

            public double getRate1() {
                return Rate1;
            }

            public void setRate1(double rate1) {
                Rate1 = rate1;
            }

            public double getFee1() {
                return Fee1;
            }

            public void setFee1(double fee1) {
                Fee1 = fee1;
            }

            public double getRate() {
                return Rate;
            }

            public void setRate(double rate) {
                Rate = rate;
            }

            public double getRatePosJ0() {
                return ratePosJ0;
            }

            public void setRatePosJ0(double ratePosJ0) {
                this.ratePosJ0 = ratePosJ0;
            }

            public double getFeePosJ0() {
                return feePosJ0;
            }

            public void setFeePosJ0(double feePosJ0) {
                this.feePosJ0 = feePosJ0;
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

            public double getRateUnionJ0() {
                return rateUnionJ0;
            }

            public void setRateUnionJ0(double rateUnionJ0) {
                this.rateUnionJ0 = rateUnionJ0;
            }

            public double getFeeUnionJ0() {
                return feeUnionJ0;
            }

            public void setFeeUnionJ0(double feeUnionJ0) {
                this.feeUnionJ0 = feeUnionJ0;
            }

            public double getRateUnionJ1() {
                return rateUnionJ1;
            }

            public void setRateUnionJ1(double rateUnionJ1) {
                this.rateUnionJ1 = rateUnionJ1;
            }

            public double getFeeUnionJ1() {
                return feeUnionJ1;
            }

            public void setFeeUnionJ1(double feeUnionJ1) {
                this.feeUnionJ1 = feeUnionJ1;
            }

            public double getRateUnionD0() {
                return rateUnionD0;
            }

            public void setRateUnionD0(double rateUnionD0) {
                this.rateUnionD0 = rateUnionD0;
            }

            public double getFeeUnionD0() {
                return feeUnionD0;
            }

            public void setFeeUnionD0(double feeUnionD0) {
                this.feeUnionD0 = feeUnionD0;
            }

            public double getRateUnionD1() {
                return rateUnionD1;
            }

            public void setRateUnionD1(double rateUnionD1) {
                this.rateUnionD1 = rateUnionD1;
            }

            public double getFeeUnionD1() {
                return feeUnionD1;
            }

            public void setFeeUnionD1(double feeUnionD1) {
                this.feeUnionD1 = feeUnionD1;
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

            public double getRateAli() {
                return rateAli;
            }

            public void setRateAli(double rateAli) {
                this.rateAli = rateAli;
            }

            public double getFeeAli() {
                return feeAli;
            }

            public void setFeeAli(double feeAli) {
                this.feeAli = feeAli;
            }

            public int getInviteCodePublicId() {
                return InviteCodePublicId;
            }

            public void setInviteCodePublicId(int inviteCodePublicId) {
                InviteCodePublicId = inviteCodePublicId;
            }

            /**
             * Returns a String, while getMaReture2Id returns Object, so code reading both cannot
             * treat them the same way without a cast or type check.
             */
            public String getMaReture1Id() {
                return MaReture1Id;
            }

            public void setMaReture1Id(String maReture1Id) {
                MaReture1Id = maReture1Id;
            }

            public Object getMaReture2Id() {
                return MaReture2Id;
            }

            public void setMaReture2Id(Object maReture2Id) {
                MaReture2Id = maReture2Id;
            }

            public String getMaReture1Name() {
                return MaReture1Name;
            }

            public void setMaReture1Name(String maReture1Name) {
                MaReture1Name = maReture1Name;
            }

            /**
             * Object-typed like getMaReture2Id; a caller needs a type check before using the value
             * as text.
             */
            public Object getMaReture2Name() {
                return MaReture2Name;
            }

            public void setMaReture2Name(Object maReture2Name) {
                MaReture2Name = maReture2Name;
            }
        }
    }
}
