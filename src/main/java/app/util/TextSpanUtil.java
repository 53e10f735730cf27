package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.List;

/** Spans for the shop's duration labels ("3天5小时": the unit words drawn smaller) and name suffixes. */
public class TextSpanUtil {

    /** The [start, end) ranges of the non-digit runs (the unit words) in text. */
    public static List<int[]> getSpanRange(String text) {
        List<int[]> ranges = new ArrayList<>();
        int start = -1;
        for (int i = 0; i < text.length(); i++) {
            boolean digit = Character.isDigit(text.charAt(i));
            if (!digit && start < 0) {
                start = i;
            } else if (digit && start >= 0) {
                ranges.add(new int[]{start, i});
                start = -1;
            }
        }
        if (start >= 0) {
            ranges.add(new int[]{start, text.length()});
        }
        return ranges;
    }

    public static List<int[]> spanStart(String text) {
        return getSpanRange(text);
    }

    public static List<int[]> formatDays(String text) {
        return getSpanRange(text);
    }

    /** text with each of ranges drawn at proportion of the normal size. */
    public static SpannableString createSpannable(String text, float proportion, List<int[]> ranges) {
        SpannableString span = new SpannableString(text);
        for (int[] range : ranges) {
            span.setSpan(new RelativeSizeSpan(proportion), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static SpannableString sizeSpan(String text, float proportion, List<int[]> ranges) {
        return createSpannable(text, proportion, ranges);
    }

    public static SpannableString applyDaySpan(String text, float proportion, List<int[]> ranges) {
        return createSpannable(text, proportion, ranges);
    }

    /** text with everything from start to the end in color. */
    public static SpannableString colorSpan(String text, int color, int start) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
