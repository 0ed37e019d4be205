package net.ixlelix.qianjiautorenew.util;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateUtils {

    /** 当前的 [年, 月]，月从 1 开始 */
    public static List<Integer> getYearAndMonth() {
        Calendar calendar = Calendar.getInstance();
        return Arrays.asList(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }
}
