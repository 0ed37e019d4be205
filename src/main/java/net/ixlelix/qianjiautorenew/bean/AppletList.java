package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  我的小程序列表
 */
public class AppletList {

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
        private List<ContentBean> content;

        public int getCount() {
            return count;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String id;
            private int state;
            private String orderNumber;
            private String goodsName;
            private String time;
            private String imgUrl;
            private long overdue;

            public String getId() {
                return id;
            }

            public int getState() {
                return state;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getTime() {
                return time;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public long getOverdue() {
                return overdue;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setOverdue(long overdue) {
                this.overdue = overdue;
            }
        }
    }
}
