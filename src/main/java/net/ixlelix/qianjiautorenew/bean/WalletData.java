/*
 * Holds one selectable wallet amount option: money and discount as text, plus a selection flag.
 * The flag starts false under both constructors, so an option stays unselected until
 * setSelect(true) is called.
 */
package net.ixlelix.qianjiautorenew.bean;

public class WalletData {

    private String money;
    private String discount;
    private boolean select = false;

    public WalletData() {
    }

    public String getDiscount() {
        return discount;
    }

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public WalletData(String money, String discount) {
        this.money = money;
        this.discount = discount;
    }
}
