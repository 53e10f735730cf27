package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time formatting. Timestamps are epoch milliseconds; durations (ban time, goods expiry)
 * are seconds, as the server sends them.
 */
public class DateUtils {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    private static final String[] ZODIACS = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};
    // first day of each month that starts the next sign, and the sign before it
    private static final int[] CONSTELLATION_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatMillis(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String getDefaultPattern() {
        return DEFAULT_PATTERN;
    }

    public static String getDefaultFormat() {
        return DEFAULT_PATTERN;
    }

    public static String getDefaultErrorMessage() {
        return "网络异常，请稍后重试";
    }

    /**
     * Parses text in the default pattern; text that does not parse gives defaultMillis.
     */
    public static long parseToMillis(String text, long defaultMillis) {
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return defaultMillis;
        }
    }

    public static String getCurrentTime() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Today's date as a key suffix, so flags stored under it reset every day.
     */
    public static String getDateSuffix() {
        return format(System.currentTimeMillis(), "yyyyMMdd");
    }

    public static String formatDay(long millis) {
        return format(millis, "yyyyMMdd");
    }

    public static String formatDate(long millis) {
        return format(millis, DEFAULT_PATTERN);
    }

    public static String formatDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * Formats a length of time (not a date) with a format from getTimeFormat().
     */
    public static String formatTime(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static DateFormat getTimeFormat() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public static String formatBirthday(long birthday) {
        return format(birthday, DEFAULT_PATTERN);
    }

    public static String getBirthdayText(long birthday) {
        return format(birthday, DEFAULT_PATTERN);
    }

    public static String formatBreakTime(long millis) {
        return format(millis, DEFAULT_PATTERN);
    }

    /**
     * Chat message time: today HH:mm, yesterday with a prefix, this year MM-dd HH:mm, else the full date.
     */
    public static String formatMessageTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return format(millis, "yyyy-MM-dd HH:mm");
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format(millis, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + format(millis, "HH:mm");
        }
        return format(millis, "MM-dd HH:mm");
    }

    /**
     * How long ago a time was: just now, minutes, hours, days, or the date after a month.
     */
    public static String getTimeAgo(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return formatDate(millis);
    }

    public static String formatLastActive(long millis) {
        return getTimeAgo(millis);
    }

    public static String formatActiveTime(long millis) {
        return getTimeAgo(millis);
    }

    /**
     * Whole days in a length of time in milliseconds, counting the first day.
     */
    public static String formatFriendDuration(long millis) {
        return String.valueOf(millis / DAY + 1);
    }

    /**
     * A length of time in seconds as days/hours/minutes, two units at most.
     */
    public static String formatDuration(long seconds) {
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        long minutes = seconds % 3600 / 60;
        if (days > 0) {
            return days + "天" + (hours > 0 ? hours + "小时" : "");
        } else if (hours > 0) {
            return hours + "小时" + (minutes > 0 ? minutes + "分钟" : "");
        } else if (minutes > 0) {
            return minutes + "分钟";
        }
        return seconds + "秒";
    }

    /**
     * Remaining validity in seconds; 0 or less means unlimited.
     */
    public static String formatRemaining(long seconds) {
        return seconds <= 0 ? "永久" : formatDuration(seconds);
    }

    public static String formatExpireTime(long seconds) {
        return formatRemaining(seconds);
    }

    public static String getExpireText(long seconds) {
        return formatRemaining(seconds);
    }

    public static String getShortExpireText(long seconds) {
        if (seconds <= 0) {
            return "永久";
        }
        long days = (seconds + 24 * 3600 - 1) / (24 * 3600);
        return days + "天";
    }

    public static long getCountInInterval(long time, long start, long interval) {
        return (time - start) / interval;
    }

    public static int getAge(long birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    public static String getConstellation(long birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthday);
        int month = birth.get(Calendar.MONTH);
        int day = birth.get(Calendar.DAY_OF_MONTH);
        return day < CONSTELLATION_DAYS[month] ? CONSTELLATIONS[month] : CONSTELLATIONS[month + 1];
    }

    public static String getZodiac(long birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthday);
        return ZODIACS[birth.get(Calendar.YEAR) % 12];
    }
}
