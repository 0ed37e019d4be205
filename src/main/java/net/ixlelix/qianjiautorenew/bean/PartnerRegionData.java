package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class PartnerRegionData {

    private int code;
    private List<DataBean> data;
    private String msg;
    private int count;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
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

    public void setCount(int count) {
        this.count = count;
    }

    public static class DataBean {

        private int id;
        private String username;
        private String phone;
        private String one_name;
        private String add_time;
        private int type;
        private String img;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getOne_name() {
            return one_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getType() {
            return type;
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

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setOne_name(String one_name) {
            this.one_name = one_name;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
