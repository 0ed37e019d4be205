/*
 * Drives a grouped order-selection list in which each title row (view type 0, SelfHelpTitleData)
 * is followed by getCount() item rows (view type 1, SelfHelpListData). Taps on a title, an item's
 * select box, or an item's minus and add buttons update the beans in place and keep each title's
 * selectNum and all flag in step. They also adjust the shared selectedCount and totalAmount and
 * notify SelectListener and AmountListener. Selection changes go to the server as comma-joined
 * id-flag pairs through submitSelection, and quantity changes go through updateItemNum. The host
 * must seed setTotalSelectable, setSelectedCount and setTotalAmount from the loaded data before
 * the user interacts, because the counters only move by increments.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;

import androidx.core.content.ContextCompat;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.SelfHelpListData;
import net.ixlelix.qianjiautorenew.bean.SelfHelpTitleData;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

import io.reactivex.internal.observers.BlockingBaseObserver;

public class SelfHelpAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Told whether every selectable item is now selected, that is, whether selectedCount equals
     * totalSelectable.
     */
    private SelectListener selectListener;
    private AmountListener amountListener;
    /**
     * The running price of the selected items, money times quantity for each; updateTotalAmount
     * keeps it at or above zero.
     */
    private float totalAmount = 0;
    /**
     * The number of selectable item rows in the whole list; supplied by the host and compared
     * against selectedCount.
     */
    private int totalSelectable = 0;
    /**
     * The number of items currently selected across all groups; clamped at zero after each
     * decrement.
     */
    private int selectedCount = 0;

    public SelfHelpAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 0 is a group title and type 1 an item; these values must match each bean's
        // getItemType().
        addItemType(0, R.layout.item_order_select_title);
        addItemType(1, R.layout.item_order_select_list);
    }

    /**
     * Receives the new total after every updateTotalAmount call.
     */
    public interface AmountListener {
        void onAmountChanged(float amount);
    }

    /**
     * Called with true when selectedCount equals totalSelectable after a tap.
     */
    public interface SelectListener {
        void onSelectChanged(boolean selected);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                SelfHelpTitleData titleData = (SelfHelpTitleData) item;
                helper.setText(R.id.title, titleData.getTitle())
                        .setImageDrawable(R.id.iv_select_all, ContextCompat.getDrawable(mContext, !titleData.isAll() ? R.mipmap.reselect : R.mipmap.selected));
                // The listener is reattached on every bind, and it reads the row's position when
                // the click happens rather than at bind time.
                helper.getView(R.id.background).setOnClickListener(view1 -> {
                    int parentPosition = helper.getAdapterPosition();
                    float raiseMoney = 0;
                    String paramStr = "";
                    // The group flag flips first, and the loop below then brings each child into
                    // line with it.
                    titleData.setAll(!titleData.isAll());
                    // the children of a group follow its title row
                    for (int i = parentPosition + 1; i < parentPosition + titleData.getCount() + 1; i++) {
                        // For a title at index 4 with count 3 the loop visits indices 5 to 7. Only
                        // children whose select state differs from the new flag are changed,
                        // counted, priced and listed.
                        if (getData().get(i) instanceof SelfHelpListData) {
                            SelfHelpListData listData = (SelfHelpListData) getData().get(i);
                            if (titleData.isAll() != listData.isSelect()) {
                                listData.setSelect(titleData.isAll());
                                titleData.setSelectNum(titleData.getSelectNum() + (titleData.isAll() ? 1 : -1));
                                // raiseMoney sums money * num over the changed rows only: rows at
                                // 10×2 and 5×1 give 25, which is later applied with num 1.
                                raiseMoney += listData.getMoney() * listData.getNum();
                                selectedCount += listData.isSelect() ? 1 : -1;
                                selectedCount = selectedCount < 0 ? 0 : selectedCount;
                                // Builds pairs such as 12-1,15-1, where 1 means selected and 0
                                // cleared; the first pair has no leading comma.
                                if (paramStr.length() <= 0) {
                                    paramStr = String.format("%s-%s", listData.getId(), titleData.isAll() ? 1 : 0);
                                } else {
                                    paramStr += String.format(",%s-%s", listData.getId(), titleData.isAll() ? 1 : 0);
                                }
                            }
                        }
                    }
                    // One request carries the whole group; if no child changed, the empty string
                    // is still passed.
                    submitSelection(paramStr);
                    // With totalSelectable at 0 the listener is always told false, so an empty
                    // list never reports all selected.
                    if (selectListener != null && totalSelectable != 0) {
                        selectListener.onSelectChanged(selectedCount == totalSelectable);
                    }else if (selectListener != null){
                        selectListener.onSelectChanged(false);
                    }
                    // num is 1 here because raiseMoney already includes each row's quantity.
                    updateTotalAmount(titleData.isAll(), raiseMoney, 1);
                    // Posting defers the redraw until this click has been handled. It refreshes
                    // count rows starting just below the title, or only the single next row when
                    // count is 1 or less.
                    new Handler().post(() -> {
                        if (titleData.getCount() > 1) {
                            notifyItemRangeChanged(helper.getAdapterPosition() + 1, titleData.getCount());
                        } else {
                            notifyItemChanged(helper.getAdapterPosition() + 1);
                        }
                    });
                    // The title's own icon is updated directly on this holder rather than through
                    // a notify.
                    helper.setImageDrawable(R.id.iv_select_all, ContextCompat.getDrawable(mContext, titleData.isAll() ? R.mipmap.selected : R.mipmap.reselect));
                });
                break;
            case 1:
                SelfHelpListData listData = (SelfHelpListData) item;
                // The price text is ￥ plus formatMoney's output, with the last two characters
                // shrunk to 12dp; if formatMoney returns 12.50, the 50 is drawn smaller.
                SpannableString spans = new SpannableString("￥" + PhoneUtils.formatMoney(listData.getMoney()));
                spans.setSpan(new AbsoluteSizeSpan(12, true), spans.length() - 2, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // getBusinessType() indexes PhoneUtils.typeIcons. A getBg() of 1 picks the ads
                // border, and any other value picks the plain one.
                helper.setText(R.id.money, spans)
                        .setText(R.id.tv_company, listData.getCompanyName())
                        .setImageDrawable(R.id.ascription, ContextCompat.getDrawable(mContext, PhoneUtils.typeIcons[listData.getBusinessType()]))
                        .setBackgroundRes(R.id.background, listData.getBg() == 1 ? R.drawable.line_rect_ads : R.drawable.line_rect)
                        .setImageDrawable(R.id.select, ContextCompat.getDrawable(mContext, !listData.isSelect() ? R.mipmap.reselect : R.mipmap.selected))
                        .setText(R.id.serial, String.valueOf(listData.getNum()))
                        .setText(R.id.detail, listData.getContent())
                        .setText(R.id.time, "到期：" + listData.getTime());

                // The enclosing title is found once per bind, and its position and bean are
                // captured by all three click listeners below. The cast requires that row to be a
                // SelfHelpTitleData.
                int parentPosition = getParentPositionInAll(helper.getAdapterPosition());
                SelfHelpTitleData parentData = (SelfHelpTitleData) getData().get(parentPosition);
                helper.getView(R.id.select).setOnClickListener(view -> {
                    // Selecting raises the group's selectNum and marks the group all once it
                    // reaches count. Deselecting lowers selectNum and always clears all. In both
                    // cases the title is redrawn after the click.
                    listData.setSelect(!listData.isSelect());
                    if (listData.isSelect()) {
                        parentData.setSelectNum(parentData.getSelectNum() + 1);
                        if (parentData.getCount() == parentData.getSelectNum()) {
                            parentData.setAll(true);
                            new Handler().post(() -> notifyItemChanged(parentPosition));
                        }
                    } else {
                        parentData.setSelectNum(parentData.getSelectNum() - 1);
                        parentData.setAll(false);
                        new Handler().post(() -> notifyItemChanged(parentPosition));
                    }
                    // selectedCount moves by one and is compared against totalSelectable; for
                    // example, 4 of 5 reports false and 5 of 5 reports true.
                    selectedCount += listData.isSelect() ? 1 : -1;
                    selectedCount = selectedCount < 0 ? 0 : selectedCount;
                    if (selectListener != null) {
                        selectListener.onSelectChanged(selectedCount == totalSelectable);
                    }
                    // Adds or removes the row's full price, so money 10 at quantity 3 moves the
                    // total by 30.
                    updateTotalAmount(listData.isSelect(), listData.getMoney(), listData.getNum());
                    helper.setImageDrawable(R.id.select, ContextCompat.getDrawable(mContext, listData.isSelect() ? R.mipmap.selected : R.mipmap.reselect));
                    // Sends only this row, for example 12-0 when it is cleared.
                    submitSelection(String.format("%s-%s", listData.getId(), listData.isSelect() ? 1 : 0));
                });
                helper.getView(R.id.minus).setOnClickListener(view -> {
                    // The quantity never drops below 1. At 1 the tap changes nothing locally,
                    // though updateItemNum below still sends the current number.
                    if (listData.getNum() - 1 >= 1) {
                        int num = listData.getNum() - 1;
                        helper.setText(R.id.serial, String.valueOf(num));
                        listData.setNum(num);
                        // Changing the quantity of an unselected row selects it and adds its full
                        // new price, so money 10 going from 3 to 2 adds 20. A row that is already
                        // selected loses one unit instead, here 10.
                        if (!listData.isSelect()) {
                            listData.setSelect(true);
                            selectedCount += 1;
                            parentData.setSelectNum(parentData.getSelectNum() + 1);
                            if (parentData.getCount() == parentData.getSelectNum()) {
                                parentData.setAll(true);
                                new Handler().post(() -> notifyItemChanged(parentPosition));
                            }
                            selectedCount = selectedCount < 0 ? 0 : selectedCount;
                            if (selectListener != null) {
                                selectListener.onSelectChanged(selectedCount == totalSelectable);
                            }
                            updateTotalAmount(true, listData.getMoney(), listData.getNum());
                            helper.setImageDrawable(R.id.select, ContextCompat.getDrawable(mContext, R.mipmap.selected));
                            submitSelection(String.format("%s-%s", listData.getId(), 1));
                        } else {
                            updateTotalAmount(false, listData.getMoney(), 1);
                        }
                    }
                    // Sends the quantity after any tap, keyed by the item's id.
                    updateItemNum(listData.getId(), listData.getNum());
                });
                helper.getView(R.id.add).setOnClickListener(view -> {
                    // No upper limit is applied to the quantity.
                    int num = listData.getNum() + 1;
                    helper.setText(R.id.serial, String.valueOf(num));
                    listData.setNum(num);
                    // As with minus, an unselected row is selected and gains its full new price,
                    // so 10 at quantity 4 adds 40. A row that is already selected gains one unit's
                    // money.
                    if (!listData.isSelect()) {
                        listData.setSelect(true);
                        selectedCount += 1;
                        parentData.setSelectNum(parentData.getSelectNum() + 1);
                        if (parentData.getCount() == parentData.getSelectNum()) {
                            parentData.setAll(true);
                            new Handler().post(() -> notifyItemChanged(parentPosition));
                        }
                        selectedCount = selectedCount < 0 ? 0 : selectedCount;
                        if (selectListener != null) {
                            selectListener.onSelectChanged(selectedCount == totalSelectable);
                        }
                        updateTotalAmount(true, listData.getMoney(), listData.getNum());
                        helper.setImageDrawable(R.id.select, ContextCompat.getDrawable(mContext, R.mipmap.selected));
                        submitSelection(String.format("%s-%s", listData.getId(), 1));
                    } else {
                        updateTotalAmount(true, listData.getMoney(), 1);
                    }
                    updateItemNum(listData.getId(), listData.getNum());
                });
                break;
        }
    }

    /**
     * Applies one state to every group and item. Titles get all set and selectNum set to count or
     * 0, and only items whose state differs are flipped, priced and listed. The batch goes out in
     * one submitSelection call, selectedCount is set outright to totalSelectable or 0, and the
     * total moves by the flipped rows' money * num. The full list redraws after the current call,
     * and SelectListener is not notified here.
     */
    public void selectAll(boolean all) {
        List<MultiItemEntity> multiItemEntityList = getData();
        String paramStr = "";
        float raiseMoney = 0;
        for (int i = 0; i < multiItemEntityList.size(); i++) {
            if (multiItemEntityList.get(i) instanceof SelfHelpTitleData) {
                SelfHelpTitleData parent = (SelfHelpTitleData) multiItemEntityList.get(i);
                parent.setAll(all);
                parent.setSelectNum(all ? parent.getCount() : 0);
            } else if (multiItemEntityList.get(i) instanceof SelfHelpListData) {
                SelfHelpListData child = (SelfHelpListData) multiItemEntityList.get(i);
                if (all != child.isSelect()) {
                    child.setSelect(all);
                    raiseMoney += child.getMoney() * child.getNum();
                    if (paramStr.length() <= 0) {
                        paramStr = String.format("%s-%s", child.getId(), all ? 1 : 0);
                    } else {
                        paramStr += String.format(",%s-%s", child.getId(), all ? 1 : 0);
                    }
                }
            }
        }
        Log.d("select",paramStr);
        // Sends pairs for the flipped items only, or an empty string when nothing changed.
        submitSelection(paramStr);
        selectedCount = all ? totalSelectable : 0;
        updateTotalAmount(all, raiseMoney, 1);
        new Handler().post(this::notifyDataSetChanged);
    }

    /**
     * Sends the new quantity for item id through DataLoader.updateNumber and only logs the reply
     * message or the error. The bean has already been changed before this call, and the reply does
     * not alter it.
     */
    private void updateItemNum(int id, int number) {
        new DataLoader().updateNumber(id, number)
                .subscribe(new Observer<InfoData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InfoData data) {
                        Log.d("SelfHelpAdapter:", data.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("onError", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the selection pairs through DataLoader.orderSelect. The reply message or error is only
     * logged, and the reply does not change any local state.
     */
    private void submitSelection(String param) {
        new DataLoader().orderSelect(param)
                .subscribe(new BlockingBaseObserver<InfoData>() {

                    @Override
                    public void onNext(InfoData data) {
                        Log.d("SelfHelpAdapter:", data.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.toString());
                    }
                });
    }

    /**
     * Must equal the number of selectable item rows for the all-selected check against
     * selectedCount to hold.
     */
    public void setTotalSelectable(int count) {
        totalSelectable = count;
    }

    public void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    /**
     * Seeds the running total that later taps adjust by increments.
     */
    public void setTotalAmount(float amount) {
        totalAmount = amount;
    }

    // adds or removes money * num from the running total, never below zero
    private void updateTotalAmount(boolean select, float money, int num) {
        // For example, with a total of 15, clearing a row of 10 at quantity 2 gives -5, which is
        // clamped to 0. The listener hears every call, even when the value stays the same.
        if (totalAmount >= 0) {
            totalAmount += (select ? 1 : -1) * money * num;
        }
        totalAmount = totalAmount < 0 ? 0 : totalAmount;
        if (amountListener != null) {
            amountListener.onAmountChanged(totalAmount);
        }
    }

    public void setAmountListener(AmountListener listener) {
        amountListener = listener;
    }

    /**
     * Seeds the count of selected items so that later increments start from the loaded state.
     */
    public void setSelectedCount(int count) {
        selectedCount = count;
    }
}
