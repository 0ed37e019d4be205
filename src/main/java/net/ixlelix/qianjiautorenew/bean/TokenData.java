package net.ixlelix.qianjiautorenew.bean;

public class TokenData {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String access_token;
        private int sign;

        public String getAccess_token() {
            return access_token;
        }

        public int getSign() {
            return sign;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }
    }
}
