/*
 * Carries a code, a message and a DataBean that pairs three integer values with three title
 * strings, all through plain accessors with no validation. A missing data object comes back as
 * null from getData(), and unset ints read as 0.
 */
package net.ixlelix.qianjiautorenew.bean;

public class LVData {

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

    /**
     * The fields pair up by name: two with two_title, three with three_title, five with
     * five_title. Nothing links them in code, so whoever fills the object must keep each number
     * with its title.
     */
    public static class DataBean {

        private int two;
        private int three;
        private int five;
        private String two_title;
        private String three_title;
        private String five_title;

        public int getTwo() {
            return two;
        }

        public int getThree() {
            return three;
        }

        public int getFive() {
            return five;
        }

        public String getTwo_title() {
            return two_title;
        }

        public String getThree_title() {
            return three_title;
        }

        public String getFive_title() {
            return five_title;
        }

        public void setTwo(int two) {
            this.two = two;
        }

        public void setThree(int three) {
            this.three = three;
        }

        public void setFive(int five) {
            this.five = five;
        }

        public void setTwo_title(String two_title) {
            this.two_title = two_title;
        }

        public void setThree_title(String three_title) {
            this.three_title = three_title;
        }

        public void setFive_title(String five_title) {
            this.five_title = five_title;
        }
    }
}
