package net.ixlelix.qianjiautorenew.bean;

public class WXUPData {

    private int code;
    private int data;
    private String msg;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
