/*
 * Holds a response envelope with a status, a message, two untyped values and a list of article
 * records, each record being a flat set of strings plus an int sort key and an untyped content
 * value. Nothing is computed or checked: every setter stores its argument as given and every
 * getter returns the stored value, so the object is only as complete as whatever filled it. Fields
 * that were never set read back as null, and the int sort reads back as 0.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class ArticleListBean {

    private String status;
    private String msg;
    /**
     * Typed as Object, so any value fits here and callers must cast or test with instanceof before
     * using it; the same holds for sign below.
     */
    private Object data;
    private Object sign;
    /**
     * The field name starts with a capital letter, while JavaBeans introspection derives the
     * property name articleList from the accessor pair. Tools that bind by field and tools that
     * bind by property therefore see different names, so check both before renaming either.
     */
    private List<ArticleBean> ArticleList;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean; returns null if no list was set.
     */
    public List<ArticleBean> getArticleList() {
        return ArticleList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here,
     * and passing null clears it.
     */
    public void setArticleList(List<ArticleBean> ArticleList) {
        this.ArticleList = ArticleList;
    }

    /**
     * Static nested class, so records can be built without an outer instance, and it shares no
     * state with the enclosing envelope.
     */
    public static class ArticleBean {

        private String ArticleId;
        /**
         * Typed as Object, unlike the same field in ArticlesListBean's record type where it is a
         * String, so code copying between the two record types must convert it.
         */
        private Object ArticleTypeId;
        private String ArticleTitle;
        private String CreateTime;
        private String TheDetail;
        private String ImgUrl;
        private String PublishMan;
        private String ArticleStyleId;
        private String Url;
        private String InnerPageFlag;
        /**
         * Field1 through Field20 are twenty interchangeable string slots with identical accessors;
         * this class gives them no meaning, so their content depends entirely on whoever fills
         * them.
         */
        private String Field1;
        private String Field2;
        private String Field3;
        private String Field4;
        private String Field5;
        private String Field6;
        private String Field7;
        private String Field8;
        private String Field9;
        private String Field10;
        private String Field11;
        private String Field12;
        private String Field13;
        private String Field14;
        private String Field15;
        private String Field16;
        private String Field17;
        private String Field18;
        private String Field19;
        private String Field20;
        /**
         * Primitive int, so an unset sort reads as 0 and cannot be told apart from an explicit 0.
         */
        private int sort;

        /**
         * Held as Object here, while ArticlesListBean's record keeps it as a String, so code
         * moving content between the two must cast or convert.
         */
        private Object TheContent;

        /**
         * The sort value is only stored here; this class does not order records by it, unlike the
         * comparator in ArticlesListBean's record type.
         */
        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getArticleId() {
            return ArticleId;
        }

        public void setArticleId(String ArticleId) {
            this.ArticleId = ArticleId;
        }

        public Object getArticleTypeId() {
            return ArticleTypeId;
        }

        public void setArticleTypeId(Object ArticleTypeId) {
            this.ArticleTypeId = ArticleTypeId;
        }

        public String getArticleTitle() {
            return ArticleTitle;
        }

        public void setArticleTitle(String ArticleTitle) {
            this.ArticleTitle = ArticleTitle;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getTheDetail() {
            return TheDetail;
        }

        public void setTheDetail(String TheDetail) {
            this.TheDetail = TheDetail;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getPublishMan() {
            return PublishMan;
        }

        public void setPublishMan(String PublishMan) {
            this.PublishMan = PublishMan;
        }

        public String getArticleStyleId() {
            return ArticleStyleId;
        }

        public void setArticleStyleId(String ArticleStyleId) {
            this.ArticleStyleId = ArticleStyleId;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getInnerPageFlag() {
            return InnerPageFlag;
        }

        public void setInnerPageFlag(String InnerPageFlag) {
            this.InnerPageFlag = InnerPageFlag;
        }

        public String getField1() {
            return Field1;
        }

        public void setField1(String Field1) {
            this.Field1 = Field1;
        }

        public String getField2() {
            return Field2;
        }

        public void setField2(String Field2) {
            this.Field2 = Field2;
        }

        public String getField3() {
            return Field3;
        }

        public void setField3(String Field3) {
            this.Field3 = Field3;
        }

        public String getField4() {
            return Field4;
        }

        public void setField4(String Field4) {
            this.Field4 = Field4;
        }

        public String getField5() {
            return Field5;
        }

        public void setField5(String Field5) {
            this.Field5 = Field5;
        }

        public String getField6() {
            return Field6;
        }

        public void setField6(String Field6) {
            this.Field6 = Field6;
        }

        public String getField7() {
            return Field7;
        }

        public void setField7(String Field7) {
            this.Field7 = Field7;
        }

        public String getField8() {
            return Field8;
        }

        public void setField8(String Field8) {
            this.Field8 = Field8;
        }

        public String getField9() {
            return Field9;
        }

        public void setField9(String Field9) {
            this.Field9 = Field9;
        }

        public String getField10() {
            return Field10;
        }

        public void setField10(String Field10) {
            this.Field10 = Field10;
        }

        public String getField11() {
            return Field11;
        }

        public void setField11(String Field11) {
            this.Field11 = Field11;
        }

        public String getField12() {
            return Field12;
        }

        public void setField12(String Field12) {
            this.Field12 = Field12;
        }

        public String getField13() {
            return Field13;
        }

        public void setField13(String Field13) {
            this.Field13 = Field13;
        }

        public String getField14() {
            return Field14;
        }

        public void setField14(String Field14) {
            this.Field14 = Field14;
        }

        public String getField15() {
            return Field15;
        }

        public void setField15(String Field15) {
            this.Field15 = Field15;
        }

        public String getField16() {
            return Field16;
        }

        public void setField16(String Field16) {
            this.Field16 = Field16;
        }

        public String getField17() {
            return Field17;
        }

        public void setField17(String Field17) {
            this.Field17 = Field17;
        }

        public String getField18() {
            return Field18;
        }

        public void setField18(String Field18) {
            this.Field18 = Field18;
        }

        public String getField19() {
            return Field19;
        }

        public void setField19(String Field19) {
            this.Field19 = Field19;
        }

        public String getField20() {
            return Field20;
        }

        public void setField20(String Field20) {
            this.Field20 = Field20;
        }

        public Object getTheContent() {
            return TheContent;
        }

        public void setTheContent(Object TheContent) {
            this.TheContent = TheContent;
        }
    }
}
