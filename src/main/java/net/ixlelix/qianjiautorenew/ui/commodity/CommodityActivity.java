/*
 * Shows one product's detail page, where the user picks a specification and opens the purchase
 * flow. initData builds the spec list adapter over currentSpecs and then calls loadDetail, which
 * fetches the product by the "id" intent extra and fills the image, title, HTML description,
 * price, buy button and the three spec lists. Choosing a radio button copies one of those lists
 * into currentSpecs. Choosing a list row updates the price and the number of years. The buy button
 * passes the chosen id, price, spec type and years to the next screen.
 */
package net.ixlelix.qianjiautorenew.ui.commodity;

import android.content.Intent;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.internal.observers.BlockingBaseObserver;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.adapter.CommodityRBAdapter;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.CommodityDetailData;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.PhoneUtils;

public class CommodityActivity extends BaseActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
  private TextView toolbarTitle;

  private ImageView productImage;

  private TextView priceText;

  private TextView productTitle;

  private WebView detailWebView;

  private Button buyButton;

  private RadioGroup specGroup;

  private RecyclerView specRecycler;

  private LinearLayout specLayout;

  /**
   * Filled from the intent in loadDetail and passed on unchanged when buying.
   */
  private String commodityId = "";
  /**
   * specType is 0, 1 or 2 for the chosen radio button. years starts at 1 and changes only when a
   * spec becomes selected.
   */
  private int commodityType, specType = 0, years = 1;
  /**
   * The last price shown, which is also the price sent with the purchase intent.
   */
  private float money;
  private String imageUrl, title;
  private CommodityRBAdapter adapter;
  /**
   * This list backs the adapter itself, so clearing or refilling it changes what the RecyclerView
   * shows once it is notified.
   */
  private List<CommodityDetailData.DataBean.NormsBean.ListBean> currentSpecs = new ArrayList<>();
  /**
   * The three source lists are filled once per successful load and are never changed after that.
   */
  private List<CommodityDetailData.DataBean.NormsBean.ListBean> diannaoSpecs = new ArrayList<>();
  private List<CommodityDetailData.DataBean.NormsBean.ListBean> shoujiSpecs = new ArrayList<>();
  private List<CommodityDetailData.DataBean.NormsBean.ListBean> sanwangSpecs = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_commodity;
  }

  @Override
  protected void initView() {
    toolbarTitle = findViewById(R.id.tv_title);
    productImage = findViewById(R.id.productImage);
    priceText = findViewById(R.id.priceText);
    productTitle = findViewById(R.id.productTitle);
    detailWebView = findViewById(R.id.detailWebView);
    buyButton = findViewById(R.id.buyButton);
    buyButton.setOnClickListener(this);
    // Product image is shown as a square as wide as the screen
    Point screenSize = PhoneUtils.getScreenSize(context);
    ViewGroup.LayoutParams layoutParams = productImage.getLayoutParams();
    // The new height is set on the existing params object, and no second layout params object is
    // created.
    layoutParams.height = screenSize.x;

    specGroup = findViewById(R.id.specGroup);
    specRecycler = findViewById(R.id.specRecycler);
    specLayout = findViewById(R.id.specLayout);
    specGroup.setOnCheckedChangeListener(this);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // The old specs are cleared first so that the lists of different radio buttons never mix.
    currentSpecs.clear();
    switch (checkedId) {
      case R.id.diannaoRB:
        currentSpecs.addAll(diannaoSpecs);
        specType = 0;
        break;
      case R.id.shoujiRB:
        currentSpecs.addAll(shoujiSpecs);
        specType = 1;
        break;
      case R.id.sanwangRB:
        currentSpecs.addAll(sanwangSpecs);
        specType = 2;
        break;
    }
    // If the chosen group has no specs, years and the price keep their previous values.
    if (!currentSpecs.isEmpty()) {
      years = currentSpecs.get(0).getYears();
      showPrice(currentSpecs.get(0).getMoney());
    }
    // Moves the selection back to the first row whenever the group changes. Without this, an index
    // from the previous list could stay selected.
    adapter.setSelectedPosition(0);
    adapter.notifyDataSetChanged();
  }

  private void loadDetail() {
    Intent intent = getIntent();
    // Stored in the field so that onClick can pass the same id on.
    commodityId = intent.getStringExtra("id");
    DataLoader dataLoader = new DataLoader();
    dataLoader
            .getCommodityDetail(commodityId)
            .subscribe(
                    new BlockingBaseObserver<CommodityDetailData>() {
                      @Override
                      public void onError(Throwable t) {
                        showNetworkError();
                      }

                      @Override
                      public void onNext(CommodityDetailData data) {
                        // Only a response with code 1 updates the screen. Any other code leaves
                        // the page empty and shows no error.
                        if (data.getCode() == 1) {
                          commodityType = data.getData().getType();
                          String content = data.getData().getContent();
                          if (content != null) {
                            // With a null base URL, the HTML that getHtmlData builds from the
                            // content is loaded as inline data.
                            detailWebView.loadDataWithBaseURL(
                                    null,
                                    PhoneUtils.getHtmlData(content),
                                    "text/html",
                                    "utf-8",
                                    null);
                          }
                          imageUrl = data.getData().getImageUrl();
                          Glide.with(context)
                                  .load(imageUrl)
                                  .into(productImage);
                          title = data.getData().getTitle();
                          productTitle.setText(title);
                          // This shows the product's base price. years keeps its default of 1
                          // until a spec is picked.
                          showPrice(data.getData().getMoney());

                          toolbarTitle.setText(data.getData().getTitle());
                          // Without norms, the spec layout keeps its visibility from the layout
                          // file.
                          if (data.getData().getNorms() != null) {
                            specLayout.setVisibility(View.VISIBLE);
                            // The first group is shown right away, since it is loaded into the
                            // adapter's backing list and then notified.
                            currentSpecs.addAll(data.getData().getNorms().getDiannao());
                            adapter.notifyDataSetChanged();
                            diannaoSpecs.addAll(data.getData().getNorms().getDiannao());
                            shoujiSpecs.addAll(data.getData().getNorms().getShouji());
                            sanwangSpecs.addAll(data.getData().getNorms().getSanwang());
                          }
                          // Only a sell_out value of 2 enables buying. Any other value shows the
                          // sold-out label and disables the button.
                          if (data.getData().getSell_out() == 2) {
                            buyButton.setText("立即开通");
                            buyButton.setEnabled(true);
                          } else {
                            buyButton.setText("已售罄 ");
                            buyButton.setEnabled(false);
                          }
                        }
                      }
                    });
  }

  private void showPrice(float price) {
    money = price;
    // DecimalFormat("0") keeps no decimal places, so 12.4 is shown as "￥12". The unrounded float
    // is still stored in money.
    String priceStr = "￥" + new DecimalFormat("0").format(money);
    Spannable spannable = new SpannableString(priceStr);
    // Currency sign is drawn at 14dp
    AbsoluteSizeSpan priceSize = new AbsoluteSizeSpan(14, true);
    // The span covers index 0 to 1, which is only the currency sign. The digits keep the
    // TextView's own text size.
    spannable.setSpan(
            priceSize, 0, 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
    priceText.setText(spannable);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.buyButton) {
      // A commodity of type 4 opens UploadDataOneActivity, and every other type opens
      // CommodityOrderActivity. Both receive the same set of extras.
      Intent intent =
              new Intent(
                      context,
                      commodityType == 4
                              ? UploadDataOneActivity.class
                              : CommodityOrderActivity.class)
                      .putExtra("id", commodityId)
                      .putExtra("image", imageUrl)
                      .putExtra("money", money)
                      .putExtra("name", title)
                      .putExtra("type", specType)
                      .putExtra("type2", commodityType)
                      .putExtra("years", years);
      startActivity(intent);
    }
  }

  @Override
  protected void initData() {
    adapter = new CommodityRBAdapter(currentSpecs);
    adapter.setOnItemChildClickListener(
            (quickAdapter, view, position) -> {
              // Tapping the row that is already selected does nothing.
              if (position != adapter.getSelectedPosition()) {
                // Only the old row and the new row are redrawn, not the whole list.
                adapter.notifyItemChanged(adapter.getSelectedPosition());
                adapter.setSelectedPosition(position);
                adapter.notifyItemChanged(position);
                showPrice(currentSpecs.get(position).getMoney());
                years = currentSpecs.get(position).getYears();
              }
            });
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    // The specs scroll sideways in a single row.
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    specRecycler.setLayoutManager(layoutManager);
    specRecycler.setAdapter(adapter);
    // The fetch starts only after the adapter exists, because onNext notifies it.
    loadDetail();
    // The activity registers itself in the shared list that ActivityStack holds.
    ActivityStack.activities.add(context);
  }
}
