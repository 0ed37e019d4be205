package net.ixlelix.qianjiautorenew.bean;

/**
 *  支付宝授权参数
 */
public class AliInfo {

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

        private String infoString;

        public String getInfoString() {
            return infoString;
        }

        public void setInfoString(String infoString) {
            this.infoString = infoString;
        }
    }
}
