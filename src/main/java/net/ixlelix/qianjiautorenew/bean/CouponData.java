package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  下单可用的优惠券
 */
public class CouponData {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private int type;
        private String name;
        private String money;
        private String discount;
        private String term;
        private boolean select;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getDiscount() {
            return discount;
        }

        public String getTerm() {
            return term;
        }

        public boolean isSelect() {
            return select;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
