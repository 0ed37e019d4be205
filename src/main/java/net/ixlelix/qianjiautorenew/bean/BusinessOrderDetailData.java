package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  业务订单详情
 */
public class BusinessOrderDetailData {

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

        private int state;
        private float coupon;
        private float actual;
        private float invoice;
        private float total;
        private float totals;
        private String pay_way;
        private String companyName;
        private String name;
        private String tel;
        private String daoqishijian;
        private String orderNumbre;
        private String addTime;
        private String pay_method;
        private String pay_time;
        private String success_time;
        private List<InfoBean> info;

        public int getState() {
            return state;
        }

        public float getCoupon() {
            return coupon;
        }

        public float getActual() {
            return actual;
        }

        public float getInvoice() {
            return invoice;
        }

        public float getTotal() {
            return total;
        }

        public float getTotals() {
            return totals;
        }

        public String getPay_way() {
            return pay_way;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getDaoqishijian() {
            return daoqishijian;
        }

        public String getOrderNumbre() {
            return orderNumbre;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getPay_method() {
            return pay_method;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getSuccess_time() {
            return success_time;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setCoupon(float coupon) {
            this.coupon = coupon;
        }

        public void setActual(float actual) {
            this.actual = actual;
        }

        public void setInvoice(float invoice) {
            this.invoice = invoice;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        public void setTotals(float totals) {
            this.totals = totals;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setDaoqishijian(String daoqishijian) {
            this.daoqishijian = daoqishijian;
        }

        public void setOrderNumbre(String orderNumbre) {
            this.orderNumbre = orderNumbre;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setSuccess_time(String success_time) {
            this.success_time = success_time;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean {

            private int yewu;
            private String domain;
            private String money;
            private String number;
            private String daoqishijian;

            public int getYewu() {
                return yewu;
            }

            public String getDomain() {
                return domain;
            }

            public String getMoney() {
                return money;
            }

            public String getNumber() {
                return number;
            }

            public String getDaoqishijian() {
                return daoqishijian;
            }

            public void setYewu(int yewu) {
                this.yewu = yewu;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setDaoqishijian(String daoqishijian) {
                this.daoqishijian = daoqishijian;
            }
        }
    }
}
