package net.ixlelix.qianjiautorenew.bean;

/**
 *  商品订单详情
 */
public class CommodityOrderDetailData {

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

        private String id;
        private String goodsId;
        private int type;
        private int state;
        private int rate;
        private String goodsImgUrl;
        private String goodsName;
        private String goodsAmount;
        private String money;
        private String goodsMoney;
        private String foldMoney;
        private String total;
        private String realMoney;
        private String source;
        private String orderNumber;
        private String addTime;
        private String pay_method;
        private String payTime;

        public String getId() {
            return id;
        }

        public String getGoodsId() {
            return goodsId;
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

        public String getGoodsImgUrl() {
            return goodsImgUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public String getMoney() {
            return money;
        }

        public String getGoodsMoney() {
            return goodsMoney;
        }

        public String getFoldMoney() {
            return foldMoney;
        }

        public String getTotal() {
            return total;
        }

        public String getRealMoney() {
            return realMoney;
        }

        public String getSource() {
            return source;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getPay_method() {
            return pay_method;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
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

        public void setGoodsImgUrl(String goodsImgUrl) {
            this.goodsImgUrl = goodsImgUrl;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setGoodsMoney(String goodsMoney) {
            this.goodsMoney = goodsMoney;
        }

        public void setFoldMoney(String foldMoney) {
            this.foldMoney = foldMoney;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setRealMoney(String realMoney) {
            this.realMoney = realMoney;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }
    }
}
