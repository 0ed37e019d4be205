package net.ixlelix.qianjiautorenew.bean;

public class VerificationData {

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

        private String tel;
        private int num;
        private long expire;

        public String getTel() {
            return tel;
        }

        public int getNum() {
            return num;
        }

        public long getExpire() {
            return expire;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }
    }
}
