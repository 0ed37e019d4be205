/*
 * Binds a two-level progress timeline in which items of view type 1 use the parent layout and
 * items of type 2 use the child layout; each MultiItemEntity supplies its own type. Only child
 * rows are filled in here: the item is cast to ProgressAil.DataBean.ProgressArrayBean and styled
 * by its completion flag. A highlight position set by the host hides the first marker of the
 * matching row.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.ProgressAil;

public class ProgressDialogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * The adapter position whose first_icon is hidden; it defaults to 0 until setHighlightPosition
     * is called.
     */
    private int highlightPosition;

    public ProgressDialogAdapter(List<MultiItemEntity> data) {
        super(data);
        // These numbers must match the values returned by each entity's getItemType().
        addItemType(1, R.layout.item_progress_dialog_parent);
        addItemType(2, R.layout.item_progress_dialog_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 2:
                int currentPosition = helper.getAdapterPosition();
                ProgressAil.DataBean.ProgressArrayBean data = (ProgressAil.DataBean.ProgressArrayBean) item;
                // setGone with false sets first_icon to GONE on the highlighted row only; other
                // rows do not have its visibility changed here.
                if (currentPosition == highlightPosition) {
                    helper.setGone(R.id.first_icon, false);
                }
                // An is_complete of 0 means pending, giving the green oval, the plain line and a
                // text_2 title. Any other value uses the finished oval, the finished line and
                // text_9.
                boolean pending = data.getIs_complete() == 0;
                // Glide loads img_url into the icon view asynchronously, tied to mContext.
                Glide.with(mContext).load(data.getImg_url()).into(((ImageView) helper.getView(R.id.icon)));
                helper.setImageDrawable(R.id.first_icon, ContextCompat.getDrawable(mContext, pending?R.mipmap.oval_green:R.mipmap.oval_finish))
                        .setImageDrawable(R.id.last_icon, ContextCompat.getDrawable(mContext, pending?R.mipmap.line_rect_24:R.mipmap.line_rect_24_finish))
                        .setTextColor(R.id.title, ContextCompat.getColor(mContext, pending?R.color.text_2:R.color.text_9))
                        .setText(R.id.title, data.getTitle())
                        .setText(R.id.time,data.getDate())
                        .setText(R.id.username,data.getUser_name());
                break;
        }
    }

    public void onPositionUpdate(int position) {
    }

    public void setHighlightPosition(int position) {
        highlightPosition = position;
    }
}
