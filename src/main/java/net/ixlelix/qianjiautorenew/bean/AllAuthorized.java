package net.ixlelix.qianjiautorenew.bean;

/**
 *  支付宝或微信授权结果（微信授权时只用 code 与 msg）
 */
public class AllAuthorized {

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

    @Override
    public String toString() {
        return "AllAuthorized{code=" + code + ", msg='" + msg + "', alipay_name='" + (data != null ? data.getAlipay_name() : null) + "'}";
    }

    public static class DataBean {

        private String alipay_name;

        public String getAlipay_name() {
            return alipay_name;
        }

        public void setAlipay_name(String alipay_name) {
            this.alipay_name = alipay_name;
        }
    }
}
