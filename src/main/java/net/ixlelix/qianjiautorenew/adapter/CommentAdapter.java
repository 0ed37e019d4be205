/*
 * Shows a comment thread as one flat list that mixes top-level comments (view type 1,
 * CommentMainData) and replies (view type 2, CommentListData). Both kinds get the author name,
 * like count, time, avatar and a like icon chosen by isLike, and isBg switches the row to a
 * highlighted background. Content that is not marked to be shown is padded with spaces and painted
 * white on gray. Taps on the row and on the like image go to the host as child clicks.
 */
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

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.CommentListData;
import net.ixlelix.qianjiautorenew.bean.CommentMainData;

public class CommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CommentAdapter(List<MultiItemEntity> data) {
        super(data);
        // These numbers must match what each item's getItemType() returns, because convert casts
        // the item by view type.
        addItemType(1, R.layout.item_comment_main);
        addItemType(2, R.layout.item_comment_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 2:

                // The cast holds only if every type-2 item is a CommentListData; any other class
                // throws ClassCastException.
                final CommentListData listData = (CommentListData) item;
                // The text is built in order: an optional reply prefix, a leading space when the
                // content is hidden, the content, then a trailing space. For a replied-to user
                // named "abc", the prefix "回复 abc " is 3 + 4 = 7 characters long.
                SpannableString replyText = new SpannableString((listData.getBe_user() != null ? "回复 " + listData.getBe_user().getUsername() + " " : "") + (!listData.isIs_show() ? " " : "") + listData.getContent() + " ");
                if (!listData.isIs_show()) {
                    // The gray highlight starts right after the prefix (at username length + 4, or
                    // at 0 when there is no prefix). The reply prefix keeps its normal look, and
                    // the padded content shows as a gray block.
                    replyText.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext, R.color.gray)), listData.getBe_user() != null ? listData.getBe_user().getUsername().length() + 4 : 0, replyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), listData.getBe_user() != null ? listData.getBe_user().getUsername().length() + 4 : 0, replyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (listData.getBe_user() != null) {
                    // Characters from 3 up to username length + 3 are the replied-to name, which
                    // skips "回复 ". For "abc" that is indices 3 to 6.
                    replyText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.btn_background)), 3, listData.getBe_user().getUsername().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                helper.setBackgroundRes(R.id.layout_item, listData.isBg() ? R.drawable.bg_comment_list_selected : R.color.white)
                        .addOnClickListener(R.id.layout_item)
                        .addOnClickListener(R.id.like_image)
                        .setText(R.id.tv_name, listData.getUser().getUsername() + "：")
                        .setText(R.id.tv_content,replyText)
                        .setText(R.id.tv_num,listData.getLike())
                        .setText(R.id.tv_time,listData.getAddTime());

                // Both branches set an image, so a recycled row never keeps the previous row's
                // icon.
                if (listData.isLike()){
                    helper.setImageResource(R.id.like_image,R.mipmap.ic_zan);
                }else {
                    helper.setImageResource(R.id.like_image, R.mipmap.ic_unzan_bright);
                }

                Glide.with(mContext)
                        .load(listData.getUser().getImg())
                        .into((ImageView) helper.getView(R.id.iv_personal));

                break;

            case 1:

                // As with type 2, every type-1 item must be a CommentMainData for this cast to
                // hold.
                final CommentMainData mainData = (CommentMainData) item;
                SpannableString sp = new SpannableString((!mainData.isIs_show() ? " " : "") + mainData.getContent() + " ");
                if (!mainData.isIs_show()) {
                    // With no prefix, the highlight covers the whole string, from the added
                    // leading space to the trailing one.
                    sp.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext, R.color.gray)), 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white)), 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                helper.setBackgroundRes(R.id.layout_item, mainData.isBg() ? R.drawable.bg_comment_main_selected : R.drawable.bg_comment_main)
                        .addOnClickListener(R.id.layout_item)
                        .addOnClickListener(R.id.like_image)
                        .setText(R.id.tv_name, mainData.getUser().getUsername() + "：")
                        .setText(R.id.tv_content, sp)
                        .setText(R.id.tv_num,mainData.getLike())
                        .setText(R.id.tv_time,mainData.getAddTime());

                if (mainData.isLike()){
                    helper.setImageResource(R.id.like_image,R.mipmap.ic_zan);
                }else {
                    helper.setImageResource(R.id.like_image, R.mipmap.ic_unzan_bright);
                }

                Glide.with(mContext)
                        .load(mainData.getUser().getImg())
                        .into((ImageView) helper.getView(R.id.iv_personal));

                break;
            default:
                break;
        }
    }
}
