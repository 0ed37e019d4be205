/*
 * Screen started from OfficialAccountIsActivity when the "no" answer is chosen. initData joins
 * ActivityStack.activities and calls loadAccountInfo, which stores the commodity id that a tap on
 * ll_go later passes to CommodityActivity. The other clicks open a web address or call
 * ActivityStack.finishAll.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.WXUPData;
import net.ixlelix.qianjiautorenew.ui.commodity.CommodityActivity;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.ClickUtils;

public class OfficialAccountNotActivity extends BaseActivity {
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.ll_go)
    LinearLayout ll_go;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Stays 0 until getAccountGoodsId answers with code 1, so a tap on ll_go before then sends the
     * extra "id" as "0".
     */
    private int commodityId;

    private void loadAccountInfo() {
        try {
            // A failed request, whether reported to onError or thrown from subscribe, leaves
            // commodityId as it was.
            new DataLoader().getAccountGoodsId().subscribe(new BlockingBaseObserver<WXUPData>() {
                @Override
                public void onNext(WXUPData data) {
                    if (data.getCode() == 1) {
                        OfficialAccountNotActivity.this.commodityId = data.getData();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        ActivityStack.activities.add(this.activity);
        loadAccountInfo();
    }

    @Override
    protected void initView() {
        this.tv_title.setText("注册公众号");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_openkey_not;
    }

    @OnClick({R.id.ll_item, R.id.ll_go, R.id.btn_ok})
    public void onBindClick(View view) {
        // ClickUtils.isFastClick is checked on top of the binding's own debouncing, and a click it
        // flags returns with no action.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id != R.id.ll_item) {
            if (id != R.id.ll_go) {
                if (id == R.id.btn_ok) {
                    ActivityStack.finishAll();
                    return;
                }
                return;
            }
            // Set to 1 before CommodityActivity opens; OfficialAccountIsActivity sets it back to 0
            // in its initData.
            KeyFlowState.pendingFlag = 1;
            startActivity(new Intent(this.activity, CommodityActivity.class).putExtra("id", String.valueOf(this.commodityId)));
            return;
        }
        // ACTION_VIEW on the parsed address lets the system pick the app that handles it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://mp.weixin.qq.com"));
        startActivity(intent);
    }
}
