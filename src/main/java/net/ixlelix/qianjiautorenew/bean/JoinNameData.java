package net.ixlelix.qianjiautorenew.bean;

public class JoinNameData {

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

        private String one;
        private String one_content;
        private String two;
        private String two_content;
        private String three;
        private String three_content;
        private String five;
        private String five_content;
        private int out;
        private String out_title;

        public String getOne() {
            return one;
        }

        public String getOne_content() {
            return one_content;
        }

        public String getTwo() {
            return two;
        }

        public String getTwo_content() {
            return two_content;
        }

        public String getThree() {
            return three;
        }

        public String getThree_content() {
            return three_content;
        }

        public String getFive() {
            return five;
        }

        public String getFive_content() {
            return five_content;
        }

        public int getOut() {
            return out;
        }

        public String getOut_title() {
            return out_title;
        }

        public void setOne(String one) {
            this.one = one;
        }

        public void setOne_content(String one_content) {
            this.one_content = one_content;
        }

        public void setTwo(String two) {
            this.two = two;
        }

        public void setTwo_content(String two_content) {
            this.two_content = two_content;
        }

        public void setThree(String three) {
            this.three = three;
        }

        public void setThree_content(String three_content) {
            this.three_content = three_content;
        }

        public void setFive(String five) {
            this.five = five;
        }

        public void setFive_content(String five_content) {
            this.five_content = five_content;
        }

        public void setOut(int out) {
            this.out = out;
        }

        public void setOut_title(String out_title) {
            this.out_title = out_title;
        }
    }
}
