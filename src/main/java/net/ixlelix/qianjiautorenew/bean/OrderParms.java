/*
 * Bundles nine string parameters for an order into one Serializable object. It is filled once
 * through a single all-argument constructor and can be changed later through setters. Every field
 * is a String, so default Java serialization handles the whole object and it can be passed
 * wherever a Serializable is required.
 */
package net.ixlelix.qianjiautorenew.bean;

import java.io.Serializable;

public class OrderParms implements Serializable {

    private String compayid;
    private String yewu;
    private String number;
    private String tel;
    private String needbill;
    /**
     * The three money-like fields are plain text, with no numeric form or format enforced here.
     */
    private String billmonney;
    private String monneybase;
    private String monneyall;
    private String xd_id;

    /**
     * All nine arguments are Strings taken by position, in the order compayid, yewu, number, tel,
     * needbill, billmonney, monneybase, monneyall, xd_id, so swapping two of them still compiles.
     * No value is parsed, trimmed or checked for null.
     */
    public OrderParms(String compayid, String yewu, String number, String tel, String needbill, String billmonney, String monneybase, String monneyall, String xd_id) {
        this.compayid = compayid;
        this.yewu = yewu;
        this.number = number;
        this.tel = tel;
        this.needbill = needbill;
        this.billmonney = billmonney;
        this.monneybase = monneybase;
        this.monneyall = monneyall;
        this.xd_id = xd_id;
    }

    public String getBillmonney() {
        return billmonney;
    }

    public String getCompayid() {
        return compayid;
    }

    public String getMonneyall() {
        return monneyall;
    }

    public String getMonneybase() {
        return monneybase;
    }

    public String getNeedbill() {
        return needbill;
    }

    public String getNumber() {
        return number;
    }

    public String getTel() {
        return tel;
    }

    public String getXd_id() {
        return xd_id;
    }

    public String getYewu() {
        return yewu;
    }

    public void setBillmonney(String billmonney) {
        this.billmonney = billmonney;
    }

    public void setCompayid(String compayid) {
        this.compayid = compayid;
    }

    public void setMonneyall(String monneyall) {
        this.monneyall = monneyall;
    }

    public void setMonneybase(String monneybase) {
        this.monneybase = monneybase;
    }

    public void setNeedbill(String needbill) {
        this.needbill = needbill;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setXd_id(String xd_id) {
        this.xd_id = xd_id;
    }

    public void setYewu(String yewu) {
        this.yewu = yewu;
    }
}
