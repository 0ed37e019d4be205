/*
 * Shows a grid of templates in which at most one is selected; the selected one shows its label,
 * uses the selected background and has its content shrunk by padding. Each bind sizes the row from
 * its width on the first pre-draw, records the unselected content size once, and posts a layout
 * update. A click toggles the item, deselects the previous one and reports the choice to the
 * listener.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.TemplateSelectData;

public class TemplateSelectAdapter  extends BaseQuickAdapter<TemplateSelectData.DataBean.ListBean, BaseViewHolder> {
    /**
     * -1 means nothing has been picked yet.
     */
    private int selectedPosition = -1; // 保存当前选中项的位置
    private TemplateSelectAdapter.OnTemplateSelectListener listener;
    /**
     * The unselected content size, taken from the first row measured and restored when an item is
     * deselected; both stay zero until then.
     */
    private int itemWidth,itemHeight;

    public TemplateSelectAdapter(List<TemplateSelectData.DataBean.ListBean> data) {
        super(R.layout.item_w_template,data);
    }

    /**
     * Sizes are read from rlTemplate's current width and height, so it must already be laid out.
     * For example, 300 by 560 with an 8 px padding becomes 292 by 552 when selected.
     */
    private void updateItemLayout(LinearLayout llLabel, RelativeLayout rlTemplate, ImageView ivBg, String bgUrl,
                                  RelativeLayout rlItem, boolean isSelect) {
        llLabel.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        rlItem.setBackgroundResource(isSelect ? R.drawable.template_label_select_bg : R.drawable.template_label_default_bg);

        // 计算宽高
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.padding_4);
        int width = rlTemplate.getWidth() - padding;
        int height = rlTemplate.getHeight() - padding;
        ViewGroup.LayoutParams params = rlTemplate.getLayoutParams();
        params.height = isSelect ? height : itemHeight;
        params.width = isSelect ? width : itemWidth;
        rlTemplate.setLayoutParams(params);

        // 加载背景图
        Glide.with(mContext).load(bgUrl).into(ivBg);
    }

    /**
     * Unselects the stored position, redraws that row and sends the listener an empty bean.
     */
    public void clearSelection(){
        if (selectedPosition >= 0) {
            getData().get(selectedPosition).setSelect(false);
            notifyItemChanged(selectedPosition);
            if (listener != null) {
                listener.onTemplateSelect(new TemplateSelectData.DataBean.ListBean());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateSelectData.DataBean.ListBean item) {
        ImageView ivBg = helper.getView(R.id.iv_bg);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        RelativeLayout rlTemplate = helper.getView(R.id.rl_content);
        LinearLayout llLabel = helper.getView(R.id.ll_label);

        helper.setText(R.id.tv_template_name,item.getName());
        Glide.with(mContext).load(item.getCode_image()).into((ImageView) helper.getView(R.id.iv_template));

        // The clicked item is toggled and the previous one is reset, which keeps a single
        // selection. Clicking the selected item again deselects it, and the listener then receives
        // an empty bean.
        helper.getView(R.id.addClick).setOnClickListener(v->{
            item.setSelect(!item.isSelect());
            updateItemLayout(llLabel, rlTemplate, ivBg, item.getImage(), rlItem, item.isSelect());
            if(selectedPosition >= 0) {
                if(selectedPosition != helper.getAdapterPosition()) {
                    getData().get(selectedPosition).setSelect(false);
                    notifyItemChanged(selectedPosition);
                }
            }

            selectedPosition = helper.getAdapterPosition();
            if (listener != null) {
                listener.onTemplateSelect(item.isSelect() ? item : new TemplateSelectData.DataBean.ListBean());
            }
        });

        // Posted so it runs after layout, when rlTemplate reports real sizes rather than 0.
        ivBg.post(() -> updateItemLayout(llLabel, rlTemplate, ivBg, item.getImage(), rlItem, item.isSelect()));

        rlItem.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the resize runs only once per bind.
                rlItem.getViewTreeObserver().removeOnPreDrawListener(this);
                double width = rlItem.getWidth();
                // Height follows width at a fixed ratio and is truncated to int, so a width of 100
                // gives 187.
                double height = width * 1.8773006134969326;
                ViewGroup.LayoutParams params = rlItem.getLayoutParams();
                params.height = (int)height;
                rlItem.setLayoutParams(params);
                // Only the first measured row sets the restore size.
                if(itemHeight == 0){
                    itemWidth = params.width;
                    itemHeight = params.height;
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    public void setOnTemplateSelectListener(OnTemplateSelectListener listener) {
        this.listener = listener;
    }

    // 选择回调
    public interface OnTemplateSelectListener {
        /**
         * Receives the chosen bean, or a new empty bean when the selection is cleared.
         */
        void onTemplateSelect(TemplateSelectData.DataBean.ListBean item);
    }
}
