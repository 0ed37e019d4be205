/*
 * Has the same four fields and four constructors as PayStatus but is a separate type, so a value
 * of one cannot be used where the other is expected. Fields that a constructor does not take keep
 * their defaults.
 */
package net.ixlelix.qianjiautorenew.bean;

public class PayStatusTwo {

    private int status;
    private String danhao;
    private int type;
    private String order;

    public PayStatusTwo(int status) {
        this.status = status;
    }

    public String getDanhao() {
        return danhao;
    }

    public String getOrder() {
        return order;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setDanhao(String danhao) {
        this.danhao = danhao;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets status, danhao and type but leaves order null, so callers reading getOrder() must allow
     * for that.
     */
    public PayStatusTwo(int status, String danhao, int type) {
        this.status = status;
        this.danhao = danhao;
        this.type = type;
    }

    public PayStatusTwo(int status, String order) {
        this.status = status;
        this.order = order;
    }

    public PayStatusTwo(int status, String danhao, int type, String order) {
        this.status = status;
        this.danhao = danhao;
        this.type = type;
        this.order = order;
    }
}
