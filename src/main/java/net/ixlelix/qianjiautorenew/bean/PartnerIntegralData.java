package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class PartnerIntegralData {

    private int code;
    private List<DataBean> data;
    private String msg;
    private String sum;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getSum() {
        return sum;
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

    public void setSum(String sum) {
        this.sum = sum;
    }

    public static class DataBean {

        private String username;
        private String phone;
        private String name;
        private String content;
        private float money;
        private String integral;
        private String then_integral;
        private String add_time;
        private String identity_name;
        private String type;

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public float getMoney() {
            return money;
        }

        public String getIntegral() {
            return integral;
        }

        public String getThen_integral() {
            return then_integral;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIdentity_name() {
            return identity_name;
        }

        public String getType() {
            return type;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setThen_integral(String then_integral) {
            this.then_integral = then_integral;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setIdentity_name(String identity_name) {
            this.identity_name = identity_name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
