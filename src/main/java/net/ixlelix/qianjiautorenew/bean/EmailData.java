package net.ixlelix.qianjiautorenew.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class EmailData {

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

        // JSON key "default"; 0 = the default-email switch is on
        @JSONField(name = "default")
        private int defaultX;
        private String email;

        public int getDefaultX() {
            return defaultX;
        }

        public String getEmail() {
            return email;
        }

        public void setDefaultX(int defaultX) {
            this.defaultX = defaultX;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
