package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class KeyListData {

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

            private String count;
            private String goods_name;
            private String goods_present;
            private String timeLimit;

            public String getCount() {
                return count;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_present() {
                return goods_present;
            }

            public String getTimeLimit() {
                return timeLimit;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_present(String goods_present) {
                this.goods_present = goods_present;
            }

            public void setTimeLimit(String timeLimit) {
                this.timeLimit = timeLimit;
            }
        }
    }
}
