/*
 * Lists user accounts with name and avatar, and marks the account whose id equals the static
 * DataLoader.uid as the current one.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.bean.UserListData;

public class SwitchAccountAdapter extends BaseQuickAdapter<UserListData.DataBean, BaseViewHolder> {
    public SwitchAccountAdapter(List<UserListData.DataBean> data) {
        super(R.layout.item_switch_account,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListData.DataBean item) {
        // current_account is visible only on the row that matches DataLoader.uid. Taps on addClick
        // go to the adapter's child-click listener, which leaves the switching to the adapter's
        // owner.
        helper.setText(R.id.tv_name,item.getUsername())
                .setGone(R.id.current_account, DataLoader.uid == item.getId())
                .addOnClickListener(R.id.addClick);
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.user_img));
    }
}
