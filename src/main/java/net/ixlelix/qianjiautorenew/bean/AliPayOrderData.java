package net.ixlelix.qianjiautorenew.bean;

/**
 *  支付宝充值订单
 */
public class AliPayOrderData {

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

        private String response;
        private String orderNumber;
        private String orderId;

        public String getResponse() {
            return response;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
