package net.ixlelix.qianjiautorenew.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.ixlelix.qianjiautorenew.bean.CommentListData;
import net.ixlelix.qianjiautorenew.bean.CommentMainData;

public class CommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CommentAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, 2131427545);
        addItemType(2, 2131427544);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 2:

                final CommentListData listData = (CommentListData) item;
                SpannableString spStr2 = new SpannableString((listData.getBe_user() != null ? "回复 " + listData.getBe_user().getUsername() + " " : "") + (!listData.isIs_show() ? " " : "") + listData.getContent() + " ");
                if (!listData.isIs_show()) {
                    spStr2.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext, 2131034211)), listData.getBe_user() != null ? listData.getBe_user().getUsername().length() + 4 : 0, spStr2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spStr2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, 2131034335)), listData.getBe_user() != null ? listData.getBe_user().getUsername().length() + 4 : 0, spStr2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (listData.getBe_user() != null) {
                    spStr2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, 2131034328)), 3, listData.getBe_user().getUsername().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                helper.setBackgroundRes(2131231052, listData.isBg() ? 2131165420 : 2131034335)
                        .addOnClickListener(2131231052)
                        .addOnClickListener(2131230985)
                        .setText(2131231382, listData.getUser().getUsername() + "：")
                        .setText(2131231317,spStr2)
                        .setText(2131231386,listData.getLike())
                        .setText(2131231422,listData.getAddTime());

                if (listData.isLike()){
                    helper.setImageResource(2131230985,2131492977);
                }else {
                    helper.setImageResource(2131230985, 2131492975);
                }

                Glide.with(mContext)
                        .load(listData.getUser().getImg())
                        .into((ImageView) helper.getView(2131230984));

                break;

            case 1:

                final CommentMainData mainData = (CommentMainData) item;
                SpannableString sp = new SpannableString((!mainData.isIs_show() ? " " : "") + mainData.getContent() + " ");
                if (!mainData.isIs_show()) {
                    sp.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext, 2131034211)), 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, 2131034335)), 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                helper.setBackgroundRes(2131231052, mainData.isBg() ? 2131165424 : 2131165425)
                        .addOnClickListener(2131231052)
                        .addOnClickListener(2131230985)
                        .setText(2131231382, mainData.getUser().getUsername() + "：")
                        .setText(2131231317, sp)
                        .setText(2131231386,mainData.getLike())
                        .setText(2131231422,mainData.getAddTime());

                if (mainData.isLike()){
                    helper.setImageResource(2131230985,2131492977);
                }else {
                    helper.setImageResource(2131230985, 2131492975);
                }

                Glide.with(mContext)
                        .load(mainData.getUser().getImg())
                        .into((ImageView) helper.getView(2131230984));

                break;
            default:
                break;
        }
    }
}
