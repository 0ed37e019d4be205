package net.ixlelix.qianjiautorenew.bean;

import java.util.List;

public class SearchProgress {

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
        private String content;
        private String domain_name;
        private String progress;
        private int ascription;
        private boolean finished;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getDomain_name() {
            return domain_name;
        }

        public String getProgress() {
            return progress;
        }

        public int getAscription() {
            return ascription;
        }

        public boolean isFinished() {
            return finished;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDomain_name(String domain_name) {
            this.domain_name = domain_name;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public void setAscription(int ascription) {
            this.ascription = ascription;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }
    }
}
