package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

/**
 *  商品订单列表
 */
public class CommodityOrderData {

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

        private String count;
        private List<ContentBean> content;

        public String getCount() {
            return count;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String id;
            private int type;
            private int state;
            private int rate;
            private String imgUrl;
            private String money;
            private String orderNumber;
            private String goodsName;
            private String goodsAmount;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getState() {
                return state;
            }

            public int getRate() {
                return rate;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getMoney() {
                return money;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsAmount() {
                return goodsAmount;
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

            public void setRate(int rate) {
                this.rate = rate;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsAmount(String goodsAmount) {
                this.goodsAmount = goodsAmount;
            }
        }
    }
}
