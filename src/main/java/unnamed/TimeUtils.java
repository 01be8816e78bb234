package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。签名用的时间串格式为 yyyyMMddHHmmss。
 */
public class TimeUtils {

    private static final String STAMP = "yyyyMMddHHmmss";
    private static final String DAY = "yyyy-MM-dd";
    private static final String MONTH = "yyyy-MM";

    private TimeUtils() {
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间串 yyyyMMddHHmmss（请求参数 timestr，参与签名）
     */
    public static String getTimeStr() {
        return format(STAMP, new Date());
    }

    public static String getTimeString() {
        return getTimeStr();
    }

    public static String getTimestamp() {
        return getTimeStr();
    }

    public static String getTimeStamp() {
        return getTimeStr();
    }

    public static String currentTimeStr() {
        return getTimeStr();
    }

    public static String getNowTime() {
        return getTimeStr();
    }

    public static String now() {
        return getTimeStr();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getToday() {
        return format(DAY, new Date());
    }

    /**
     * 本月 yyyy-MM
     */
    public static String getCurrentMonth() {
        return format(MONTH, new Date());
    }

    public static String getCurrentYearMonth() {
        return getCurrentMonth();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 某年某月（1-12）的天数
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 日期串从 fromPattern 转成 toPattern，解析不了时原样返回
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date);
            return format(toPattern, parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String convertFormat(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    /**
     * yyyy-MM-dd（后面可带时间）转成毫秒，解析不了时返回 0
     */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DAY, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 时间串（yyyy-MM-dd 开头）是否是今天
     */
    public static boolean isToday(String time) {
        long millis = parseTime(time);
        return millis != 0 && getToday().equals(format(DAY, new Date(millis)));
    }
}
