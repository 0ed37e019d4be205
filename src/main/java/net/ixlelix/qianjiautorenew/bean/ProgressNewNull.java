/*
 * A list entry that carries no data and whose item type is always 1.
 */
package net.ixlelix.qianjiautorenew.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ProgressNewNull implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }


}
