/*
 * Holds a response made of an integer code, a message and one nested DataBean record, storing
 * values only through plain getters and setters with no checks, defaults or logic. Every field
 * starts at Java's default (0 or null) until a setter runs, so reading getData() before it is
 * filled gives null.
 */
package net.ixlelix.qianjiautorenew.bean;

public class KeyInfoData {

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

    /**
     * Nested record of eight fields. Its two int fields, wechat and is_select, are plain numbers
     * rather than booleans, so any meaning given to 0, 1 or other values belongs to the code that
     * reads them.
     */
    public static class DataBean {

        private String zhanghao;
        private String pwd;
        private String account;
        private String add_time;
        private String img;
        private String dizhi;
        private int wechat;
        private int is_select;

        public String getZhanghao() {
            return zhanghao;
        }

        public String getPwd() {
            return pwd;
        }

        public String getAccount() {
            return account;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getImg() {
            return img;
        }

        public String getDizhi() {
            return dizhi;
        }

        public int getWechat() {
            return wechat;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setZhanghao(String zhanghao) {
            this.zhanghao = zhanghao;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setDizhi(String dizhi) {
            this.dizhi = dizhi;
        }

        public void setWechat(int wechat) {
            this.wechat = wechat;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }
    }
}
