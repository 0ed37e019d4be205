/*
 * Holds a payment order response as plain get and set data. A top-level code and message wrap a
 * DataBean, which carries the order id and a ResponseBean of payment parameters. The nesting
 * mirrors the JSON object shape, and Gson fills each field from the JSON key with the same name.
 * Nothing is checked or defaulted, so a missing key leaves strings null and numbers 0.
 */
package net.ixlelix.qianjiautorenew.bean;

import com.google.gson.annotations.SerializedName;

/**
 *  微信支付订单
 */
public class WXPayOrder {

    private int code;
    private String msg;
    /**
     * Null when the response has no data object, so callers must check it before reading the order
     * id or the parameters.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ResponseBean response;
        private String orderId;

        public ResponseBean getResponse() {
            return response;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setResponse(ResponseBean response) {
            this.response = response;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public static class ResponseBean {

            private String appid;
            private String mchId;
            /**
             * Held as a long rather than as text, so the JSON value must be something Gson can
             * read into a long.
             */
            private long nonceStr;
            private String prepay_id;
            /**
             * "package" is a Java keyword, so the field has another name and this annotation binds
             * it to the JSON key "package". It is reached only through getPackageX and
             * setPackageX.
             */
            @SerializedName("package")
            private String packageX;
            private String sign;
            /**
             * An int holds values up to 2147483647, so a larger JSON number cannot be stored here.
             */
            private int timeStamp;
            private String orderNumber;

            public String getAppid() {
                return appid;
            }

            public String getMchId() {
                return mchId;
            }

            public long getNonceStr() {
                return nonceStr;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getPrepay_id() {
                return prepay_id;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }

            public int getTimeStamp() {
                return timeStamp;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setMchId(String mchId) {
                this.mchId = mchId;
            }

            public void setNonceStr(long nonceStr) {
                this.nonceStr = nonceStr;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public void setPrepay_id(String prepay_id) {
                this.prepay_id = prepay_id;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setTimeStamp(int timeStamp) {
                this.timeStamp = timeStamp;
            }
        }
    }
}
