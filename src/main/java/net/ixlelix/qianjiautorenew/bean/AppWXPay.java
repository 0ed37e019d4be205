package net.ixlelix.qianjiautorenew.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 *  微信支付下单结果
 */
public class AppWXPay implements Serializable {

    private int code;
    private String msg;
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

    public static class DataBean implements Serializable {

        private String id;
        private String danhao;
        private float money;
        private ResponseBean response;

        public String getId() {
            return id;
        }

        public String getDanhao() {
            return danhao;
        }

        public float getMoney() {
            return money;
        }

        public ResponseBean getResponse() {
            return response;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDanhao(String danhao) {
            this.danhao = danhao;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setResponse(ResponseBean response) {
            this.response = response;
        }

        public static class ResponseBean implements Serializable {

            private String appid;
            private String mchId;
            private String nonceStr;
            private String prepay_id;
            @JSONField(name = "package")
            private String packageX;
            private String sign;
            private String timeStamp;

            public String getAppid() {
                return appid;
            }

            public String getMchId() {
                return mchId;
            }

            public String getNonceStr() {
                return nonceStr;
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

            public String getTimeStamp() {
                return timeStamp;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setMchId(String mchId) {
                this.mchId = mchId;
            }

            public void setNonceStr(String nonceStr) {
                this.nonceStr = nonceStr;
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

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }
        }
    }
}
