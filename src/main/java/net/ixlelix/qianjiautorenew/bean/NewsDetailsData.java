package net.ixlelix.qianjiautorenew.bean;

public class NewsDetailsData {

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

        private String title;
        private String publisher;
        private String countdown;
        private String banner;
        private String avatar;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getCountdown() {
            return countdown;
        }

        public String getBanner() {
            return banner;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
