package net.ixlelix.qianjiautorenew.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *  商品列表的标题行（类型 1）
 */
public class CommodityTitleData implements MultiItemEntity {

    private String title;

    public CommodityTitleData() {
    }

    public CommodityTitleData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
