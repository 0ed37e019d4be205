/*
 * A top-level expandable header whose children are SelfHelpListData rows, with a title, a count, a
 * selected count and an all-selected flag kept as plain fields. getItemType and getLevel both
 * return 0, marking it as the header type at the first level. Nothing here recomputes selectNum or
 * isAll from the children.
 */
package net.ixlelix.qianjiautorenew.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SelfHelpTitleData extends AbstractExpandableItem<SelfHelpListData> implements MultiItemEntity {
    private String title;
    private int count;
    private int id;
    private boolean isAll;

    private int selectNum;

    public SelfHelpTitleData() {
    }

    public SelfHelpTitleData cloneThis() {
        // Copies only the title; count, selectNum and isAll start at their defaults in the copy.
        return new SelfHelpTitleData(title);
    }

    public int getCount() {
        return count;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelectNum(int selectNum) {

        this.selectNum = selectNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SelfHelpTitleData(String title) {
        this.title = title;
    }

    public SelfHelpTitleData(String title, int count) {
        this.title = title;
        this.count = count;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }



}
