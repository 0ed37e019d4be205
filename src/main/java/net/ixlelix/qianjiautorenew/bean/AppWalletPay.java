package net.ixlelix.qianjiautorenew.bean;

/**
 *  钱包支付下单结果
 */
public class AppWalletPay {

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
        private String danhao;
        private double money;

        public String getId() {
            return id;
        }

        public String getDanhao() {
            return danhao;
        }

        public double getMoney() {
            return money;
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
    }
}
