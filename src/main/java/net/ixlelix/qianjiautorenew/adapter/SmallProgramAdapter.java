/*
 * Binds each order bean to a row with its order number, goods name, time, a state label picked by
 * state index, a Glide-loaded icon and a countdown to the item's overdue time. convert applies the
 * setGone visibility first and calls updateCountdown last. Because of that order, the expired
 * branch of updateCountdown overrides the pay button's visibility.
 */
package net.ixlelix.qianjiautorenew.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.bean.AppletList;

public class SmallProgramAdapter extends BaseQuickAdapter<AppletList.DataBean.ContentBean, BaseViewHolder> {

   /**
    * Indexed by getState(), so state 0 maps to the first entry and state 4 to the last.
    */
   private String[] stateLabels = new String[]{"已激活","已发布 待审核","已审核","待支付","已退款"};

    public SmallProgramAdapter(List<AppletList.DataBean.ContentBean> data) {
        super(R.layout.item_program_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AppletList.DataBean.ContentBean item) {
        String stateText =  "";
        // A state outside 0 to 4 throws inside the array access; the exception is logged and the
        // label stays empty, so state 5 shows "".
        try {
            stateText = stateLabels[item.getState()];
        } catch (Exception e){
            Log.e("log",e.toString());
        }
        // setGone shows the pay button only for state 0 or 3, and tv_time only for states 1 and 2.
        // Taps on rechrage or see go to the adapter's child-click listener.
        helper.setText(R.id.tv_name,item.getOrderNumber())
                .setText(R.id.program_name,item.getGoodsName())
                .setText(R.id.time,item.getTime())
                .setText(R.id.tv_label,stateText)
                .setGone(R.id.user_pay_btn,item.getState() == 0 || item.getState() == 3)
                .setGone(R.id.tv_time,item.getState() > 0 && item.getState() < 3 && item.getState() != 4)
                .addOnClickListener(R.id.rechrage,R.id.see);
        Glide.with(mContext)
                .load(item.getImgUrl())
                .into((ImageView) helper.getView(R.id.iv_icon));

        CountdownView cv = helper.getView(R.id.countdown);
        TextView tvTime = helper.getView(R.id.time);
        TextView tvTips = helper.getView(R.id.tips);
        TextView tvBtn = helper.getView(R.id.user_pay_btn);

        // Overdue is compared with System.currentTimeMillis, so it is read as epoch milliseconds;
        // a value 90,000 ms ahead starts a 90-second countdown.
        long target = item.getOverdue();
        updateCountdown(cv, tvTips, tvTime, tvBtn, target - System.currentTimeMillis());
    }

    /**
     * A positive delay starts the countdown and hides the plain time. A zero or negative delay
     * stops it, shows zeros, hides the countdown and the pay button, and shows the time instead.
     */
    public void updateCountdown(CountdownView cv, TextView tvTips, TextView tvTime, TextView tvBtn, long delayTime) {
        if (delayTime > 0) {
            cv.start(delayTime);
            cv.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvTips.setText("剩余发布时间：");
        } else {
            cv.stop();
            cv.allShowZero();
            cv.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvBtn.setVisibility(View.GONE);
            tvTips.setText("到期时间：");
        }
    }
}
