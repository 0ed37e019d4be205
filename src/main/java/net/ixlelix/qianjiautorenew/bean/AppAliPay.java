package net.ixlelix.qianjiautorenew.bean;

import java.io.Serializable;

/**
 *  支付宝支付下单结果
 */
public class AppAliPay implements Serializable {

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

    public static class DataBean implements Serializable {

        private String id;
        private String danhao;
        private double money;
        private String response;

        public String getId() {
            return id;
        }

        public String getDanhao() {
            return danhao;
        }

        public double getMoney() {
            return money;
        }

        public String getResponse() {
            return response;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDanhao(String danhao) {
            this.danhao = danhao;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setResponse(String response) {
            this.response = response;
        }
    }
}
