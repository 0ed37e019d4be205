package net.ixlelix.qianjiautorenew.bean;

/**
 *  钱包明细详情
 */
public class DetailInfoData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private int type;
        private int payType;
        private String info;
        private String money;
        private String pay_way;
        private String order_number;
        private String add_time;
        private String pay_time;
        private String clinch_time;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getPayType() {
            return payType;
        }

        public String getInfo() {
            return info;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_way() {
            return pay_way;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getClinch_time() {
            return clinch_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setClinch_time(String clinch_time) {
            this.clinch_time = clinch_time;
        }
    }
}
