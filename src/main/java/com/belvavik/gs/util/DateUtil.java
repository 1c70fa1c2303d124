/*
 * Formats the current time as a timestamp and a millisecond count as an HH:mm:ss countdown.
 */
package com.belvavik.gs.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化.
 */
public class DateUtil {

    private static DateUtil instance;

    public static synchronized DateUtil getInstance() {
        if (instance == null) {
            instance = new DateUtil();
        }
        return instance;
    }

    /** 当前时间, yyyy-MM-dd HH:mm:ss */
    public String getCurrentTime() {
        // A new SimpleDateFormat is built per call because that class is not thread-safe and the
        // singleton can be shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 把剩余毫秒数格式化为倒计时 HH:mm:ss (小时可超过 24), 例如 3723000 -> "01:02:03"; 负数按 0.
     */
    public static String getFromatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        // Hours are not capped: 90061999 ms gives 90061 s, which is 25 h, 1 min and 1 s, formatted
        // as "25:01:01".
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds % 60);
    }
}
