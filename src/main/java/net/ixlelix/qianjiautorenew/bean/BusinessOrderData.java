package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  业务订单列表
 */
public class BusinessOrderData {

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

        private int count;
        private List<CoutentBean> coutent;

        public int getCount() {
            return count;
        }

        public List<CoutentBean> getCoutent() {
            return coutent;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCoutent(List<CoutentBean> coutent) {
            this.coutent = coutent;
        }

        public static class CoutentBean {

            private String id;
            private int type;
            private int state;
            private float money;
            private String domain;
            private String year;
            private String daoqishijian;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getState() {
                return state;
            }

            public float getMoney() {
                return money;
            }

            public String getDomain() {
                return domain;
            }

            public String getYear() {
                return year;
            }

            public String getDaoqishijian() {
                return daoqishijian;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setMoney(float money) {
                this.money = money;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public void setDaoqishijian(String daoqishijian) {
                this.daoqishijian = daoqishijian;
            }
        }
    }
}
