package net.ixlelix.qianjiautorenew.bean;

public class PartnerTotalData {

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

        private int quota;
        private int allquota;

        public int getQuota() {
            return quota;
        }

        public int getAllquota() {
            return allquota;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public void setAllquota(int allquota) {
            this.allquota = allquota;
        }
    }
}
