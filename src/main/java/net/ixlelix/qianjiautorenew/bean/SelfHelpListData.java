/*
 * Represents one row in a multi-type list, holding identity, descriptive text, an amount, a count
 * and a selection flag in mutable fields. Instances come from one of four constructors, and
 * cloneThis makes a copy that drops the selection and bg state. getItemType returns 1, which lets
 * a multi-item adapter tell these rows apart from header items such as SelfHelpTitleData, whose
 * type is 0.
 */
package net.ixlelix.qianjiautorenew.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SelfHelpListData implements MultiItemEntity {
    private int id;
    private String companyName;
    private int businessType;
    private String content;
    private String time;
    private String crmId;
    private float money;
    /**
     * bg starts at 0 and num at 1 unless a constructor or setter changes them, so the
     * seven-argument constructor yields num 1.
     */
    private int bg = 0;
    private int num = 1;
    private boolean isSelect;

    public SelfHelpListData() {
    }

    public SelfHelpListData cloneThis() {
        // Copies everything except isSelect and bg, so the copy starts unselected with bg 0 even
        // if the source was selected with bg 3.
        return new SelfHelpListData(id, companyName, businessType, content, money, time, crmId, num);
    }

    public int getBg() {
        return bg;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContent() {
        return content;
    }

    public String getCrmId() {
        return crmId;
    }

    public int getId() {
        return id;
    }

    public float getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Changes only the flag; keeping bg, num or any header's selected count in step with it is up
     * to the caller.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Leaves num at its default of 1 and isSelect at false.
     */
    public SelfHelpListData(int id, String companyName, int businessType, String content, float money, String time, String crmId) {
        this.id = id;
        this.companyName = companyName;
        this.businessType = businessType;
        this.content = content;
        this.money = money;
        this.time = time;
        this.crmId = crmId;
    }

    public SelfHelpListData(int id, String companyName, int businessType, String content, float money, String time, String crmId, int num) {
        this.id = id;
        this.companyName = companyName;
        this.businessType = businessType;
        this.content = content;
        this.money = money;
        this.time = time;
        this.crmId = crmId;
        this.num = num;
    }

    /**
     * The only constructor that sets isSelect; ContentBean.clone in SelfHelpData uses it.
     */
    public SelfHelpListData(int id, String companyName, int businessType, String content, float money, String time, String crmId, int num, boolean isSelect) {
        this.id = id;
        this.companyName = companyName;
        this.businessType = businessType;
        this.content = content;
        this.money = money;
        this.time = time;
        this.crmId = crmId;
        this.num = num;
        this.isSelect = isSelect;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
