package net.ixlelix.qianjiautorenew.bean;

public class IdInfoData {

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

        private String realname;
        private String sex;
        private String card;
        private String card_front;
        private String card_other;

        public String getRealname() {
            return realname;
        }

        public String getSex() {
            return sex;
        }

        public String getCard() {
            return card;
        }

        public String getCard_front() {
            return card_front;
        }

        public String getCard_other() {
            return card_other;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public void setCard_front(String card_front) {
            this.card_front = card_front;
        }

        public void setCard_other(String card_other) {
            this.card_other = card_other;
        }
    }
}
