package net.ixlelix.qianjiautorenew.bean;

public class JoinInfoThis {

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

        private String name;
        private int identity;
        private int use_num;
        private int nou_use;
        private int termination;

        public String getName() {
            return name;
        }

        public int getIdentity() {
            return identity;
        }

        public int getUse_num() {
            return use_num;
        }

        public int getNou_use() {
            return nou_use;
        }

        public int getTermination() {
            return termination;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public void setUse_num(int use_num) {
            this.use_num = use_num;
        }

        public void setNou_use(int nou_use) {
            this.nou_use = nou_use;
        }

        public void setTermination(int termination) {
            this.termination = termination;
        }
    }
}
