package net.ixlelix.qianjiautorenew.bean;

public class JoinInfoData {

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

        private String title_one;
        private String content_one;
        private String title_two;
        private String content_two;
        private String title_three;
        private String content_three;
        private String content;
        private String name;
        private float money;
        private String original_price;
        private String original_title;
        private String today_title;
        private String new_price;

        public String getTitle_one() {
            return title_one;
        }

        public String getContent_one() {
            return content_one;
        }

        public String getTitle_two() {
            return title_two;
        }

        public String getContent_two() {
            return content_two;
        }

        public String getTitle_three() {
            return title_three;
        }

        public String getContent_three() {
            return content_three;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public float getMoney() {
            return money;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getOriginal_title() {
            return original_title;
        }

        public String getToday_title() {
            return today_title;
        }

        public String getNew_price() {
            return new_price;
        }

        public void setTitle_one(String title_one) {
            this.title_one = title_one;
        }

        public void setContent_one(String content_one) {
            this.content_one = content_one;
        }

        public void setTitle_two(String title_two) {
            this.title_two = title_two;
        }

        public void setContent_two(String content_two) {
            this.content_two = content_two;
        }

        public void setTitle_three(String title_three) {
            this.title_three = title_three;
        }

        public void setContent_three(String content_three) {
            this.content_three = content_three;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public void setOriginal_title(String original_title) {
            this.original_title = original_title;
        }

        public void setToday_title(String today_title) {
            this.today_title = today_title;
        }

        public void setNew_price(String new_price) {
            this.new_price = new_price;
        }
    }
}
