package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class PartnerSearchData {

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
        private String tel;
        private String province_name;
        private String city_name;
        private String area_name;
        private String up_tel;
        private String add_time;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getTel() {
            return tel;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getUp_tel() {
            return up_tel;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public void setUp_tel(String up_tel) {
            this.up_tel = up_tel;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
