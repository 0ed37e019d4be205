package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class UserListData {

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
        private String username;
        private String img;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getImg() {
            return img;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
