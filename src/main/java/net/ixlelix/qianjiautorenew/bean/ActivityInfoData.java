package net.ixlelix.qianjiautorenew.bean;

/**
 *  活动详情数据
 */
public class ActivityInfoData {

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

        private String content;
        private boolean use;

        public String getContent() {
            return content;
        }

        public boolean isUse() {
            return use;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUse(boolean use) {
            this.use = use;
        }
    }
}
