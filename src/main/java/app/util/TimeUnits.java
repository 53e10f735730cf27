/*
 * Defines int constants giving time units in milliseconds, each built from the one before; for
 * example UNIT_DAY = 1000 × 60 × 60 × 24 = 86,400,000. TimeUnitDef is an empty annotation kept
 * only in source.
 */
package app.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间单位工具类
 */
public final class TimeUnits {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeUnitDef {
    }

    /**
     * 毫秒
     */
    public static final int UNIT_MILLIS = 1;

    /**
     * 秒
     */
    public static final int UNIT_SECOND = UNIT_MILLIS * 1000;

    /**
     * 分
     */
    public static final int UNIT_MINUTE = UNIT_SECOND * 60;

    /**
     * 小时
     */
    public static final int UNIT_HOUR  = UNIT_MINUTE * 60;

    /**
     * 天
     */
    public static final int UNIT_DAY    = UNIT_HOUR * 24;
}
