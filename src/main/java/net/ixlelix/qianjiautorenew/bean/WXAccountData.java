package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class WXAccountData {

    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int id;
        private String account;
        private String official_account;
        private String official_pwd;
        private String merchant;
        private String merchant_pwd;

        public int getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getOfficial_account() {
            return official_account;
        }

        public String getOfficial_pwd() {
            return official_pwd;
        }

        public String getMerchant() {
            return merchant;
        }

        public String getMerchant_pwd() {
            return merchant_pwd;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setOfficial_account(String official_account) {
            this.official_account = official_account;
        }

        public void setOfficial_pwd(String official_pwd) {
            this.official_pwd = official_pwd;
        }

        public void setMerchant(String merchant) {
            this.merchant = merchant;
        }

        public void setMerchant_pwd(String merchant_pwd) {
            this.merchant_pwd = merchant_pwd;
        }
    }
}
