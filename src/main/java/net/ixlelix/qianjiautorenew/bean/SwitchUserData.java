package net.ixlelix.qianjiautorenew.bean;

public class SwitchUserData {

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

        private String uid;
        private String access_token;
        private String identity_name;

        public String getUid() {
            return uid;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getIdentity_name() {
            return identity_name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setIdentity_name(String identity_name) {
            this.identity_name = identity_name;
        }
    }
}
