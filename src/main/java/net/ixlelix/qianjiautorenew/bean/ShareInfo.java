package net.ixlelix.qianjiautorenew.bean;

public class ShareInfo {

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
        private String content;
        private String share;
        private String name;
        private String end_time;
        private String tips;
        private String ewm;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getShare() {
            return share;
        }

        public String getName() {
            return name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getTips() {
            return tips;
        }

        public String getEwm() {
            return ewm;
        }

        public String getImg() {
            return img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setEwm(String ewm) {
            this.ewm = ewm;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
