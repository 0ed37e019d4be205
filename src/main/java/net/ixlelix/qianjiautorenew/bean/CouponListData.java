package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  我的优惠券列表
 */
public class CouponListData {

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

            private Integer type;
            private String name;
            private String money;
            private String term;
            private String use;
            private String start_time;
            private String end_time;

            public Integer getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getTerm() {
                return term;
            }

            public String getUse() {
                return use;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setTerm(String term) {
                this.term = term;
            }

            public void setUse(String use) {
                this.use = use;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
