package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class IntegralDetails {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String date;
            private String time;
            private String money;
            private String then_money;

            public String getDate() {
                return date;
            }

            public String getTime() {
                return time;
            }

            public String getMoney() {
                return money;
            }

            public String getThen_money() {
                return then_money;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setThen_money(String then_money) {
                this.then_money = then_money;
            }
        }
    }
}
