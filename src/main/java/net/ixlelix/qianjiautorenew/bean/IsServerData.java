package net.ixlelix.qianjiautorenew.bean;

public class IsServerData {

    private int code;
    private String msg;
    private float money;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public float getMoney() {
        return money;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
