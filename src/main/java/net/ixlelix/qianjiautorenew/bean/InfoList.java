package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class InfoList {

    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int id;
        private int type;
        private int notice_id;
        private String content;
        private String add_time;
        private String img;
        private boolean gone = true;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getNotice_id() {
            return notice_id;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getImg() {
            return img;
        }

        public boolean isGone() {
            return gone;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setNotice_id(int notice_id) {
            this.notice_id = notice_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setGone(boolean gone) {
            this.gone = gone;
        }
    }
}
