/*
 * Wraps a reply that carries a status, a message and an untyped data value, alongside a separate
 * ArticleList of ArticleListBean items. Each item is a flat set of string fields: id, title,
 * creation time, detail text, image and page addresses, publisher, style id, an inner-page flag,
 * and twenty numbered slots Field1 to Field20. The getters and setters copy references only, with
 * no parsing. Every value, including times and flags, therefore stays a string exactly as set and
 * starts null.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class CkeGetArticleListBean {

    private String status;
    /**
     * Typed Object, so it may hold any value, and a caller must check its runtime type before
     * casting. It is independent of ArticleList.
     */
    private Object data;
    private String msg;
    /**
     * A sibling of data, not part of it. Despite the capitalised field name, the accessors
     * getArticleList and setArticleList give it the bean property articleList.
     */
    private List<ArticleListBean> ArticleList;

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

    public List<ArticleListBean> getArticleList() {
        return ArticleList;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up here and through getArticleList.
     */
    public void setArticleList(List<ArticleListBean> ArticleList) {
        this.ArticleList = ArticleList;
    }

    public static class ArticleListBean {

        private String ArticleId;
        private String ArticleTitle;
        /**
         * A string, so no date parsing happens here. Sorting items by this field compares text,
         * not time.
         */
        private String CreateTime;
        private String TheDetail;
        private String ImgUrl;
        private String PublishMan;
        private String ArticleStyleId;
        private String Url;
        /**
         * Kept as a string rather than a boolean, so its meaning rests on the exact text a caller
         * compares against.
         */
        private String InnerPageFlag;
        /**
         * Field1 through Field20 are interchangeable slots with identical accessors. Nothing in
         * this class gives them meaning, so any use depends on the code that fills and reads them.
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

        public String getArticleId() {
            return ArticleId;
        }

        public void setArticleId(String ArticleId) {
            this.ArticleId = ArticleId;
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
    }
}
