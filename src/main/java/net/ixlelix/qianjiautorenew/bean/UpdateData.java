package net.ixlelix.qianjiautorenew.bean;

public class UpdateData {

    private int code;
    private String msg;
    private String version;
    private int versionNum;
    private String content;
    private String updateUrl;
    private boolean must;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public boolean isMust() {
        return must;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setMust(boolean must) {
        this.must = must;
    }
}
