package net.ixlelix.qianjiautorenew.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.Toast;

import net.ixlelix.qianjiautorenew.R;

import java.util.Locale;

/**
 * 金额格式、电话、剪贴板、屏幕尺寸、WebView 内容，以及订单/支付的状态表
 */
public class PhoneUtils {

    /** 客服电话 */
    public static final String SERVICE_PHONE = "400-123-4567";

    /** 订单状态（下标即 state）：0待支付 1待确认 2支付失败 3交易完成 4已取消 5已退款 */
    public static final String[] stateNames = {"待支付", "待确认", "支付失败", "交易完成", "已取消", "已退款"};
    public static final int[] stateColors = {R.color.red_EF1D1D, R.color.blue, R.color.red,
            R.color.green_35C97C, R.color.text_3, R.color.text_3};

    /** 业务类型（下标即 type / yewu / businessType / ascription） */
    public static final String[] typeNames = {"域名", "虚拟主机", "企业邮箱", "云服务器", "SSL证书", "网站建设"};
    public static final int[] typeIcons = {R.mipmap.icon_type_domain, R.mipmap.icon_type_host, R.mipmap.icon_type_email,
            R.mipmap.icon_type_server, R.mipmap.icon_type_ssl, R.mipmap.icon_type_website};

    /** 提现方式（CashTypeDialog：0支付宝 1微信 2钱包） */
    public static final String[] payTypeNames = {"支付宝", "微信", "钱包"};
    public static final int[] payTypeIcons = {R.mipmap.ic_alipay, R.mipmap.ic_wechat, R.mipmap.ic_blance};

    /** 支付方式参数（0支付宝 1微信 2钱包 3积分） */
    public static final String[] payMethods = {"androidAlipay", "androidWx", "androidWallet", "androidIntegral"};

    /** 社区示例动态的图片 */
    public static final String imageUrl1 = "http://images.example/public/static/app/img/community_1.jpg";
    public static final String imageUrl2 = "http://images.example/public/static/app/img/community_2.jpg";
    public static final String imageUrl3 = "http://images.example/public/static/app/img/community_3.jpg";

    /** 当前用户手机号（个人信息/我的页面刷新时记下） */
    private static String tel = "";

    public static String formatMoney(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    public static String formatMoney(String money) {
        try {
            return formatMoney(Double.parseDouble(money.trim()));
        } catch (Exception e) {
            return money == null ? formatMoney(0) : money;
        }
    }

    public static String formatMoneyValue(Float value) {
        return formatMoney(value == null ? 0 : value);
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String getServicePhone(Context context) {
        return SERVICE_PHONE;
    }

    public static void saveTel(String phone) {
        tel = phone == null ? "" : phone;
    }

    /** 11 位、以 1 开头的手机号 */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** 隐藏中间四位：138****1234 */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
            Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /** 屏幕宽高（像素） */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** 把接口返回的 HTML 片段包成适配手机宽度的页面 */
    public static String getHtmlData(String body) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }
}
