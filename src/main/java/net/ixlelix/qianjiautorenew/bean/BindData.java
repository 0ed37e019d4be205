package net.ixlelix.qianjiautorenew.bean;

/**
 *  已绑定的提现账户（未绑定时昵称为空）
 */
public class BindData {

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

    public static class DataBean {

        private String alipay_name;
        private String wechat_name;

        public String getAlipay_name() {
            return alipay_name;
        }

        public String getWechat_name() {
            return wechat_name;
        }

        public void setAlipay_name(String alipay_name) {
            this.alipay_name = alipay_name;
        }

        public void setWechat_name(String wechat_name) {
            this.wechat_name = wechat_name;
        }
    }
}
