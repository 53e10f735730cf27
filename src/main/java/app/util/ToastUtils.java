package app.util;

/**
 * Short toast of a plain text, through ToastHelper.
 */
public class ToastUtils {

    public static void show(String text) {
        ToastHelper.showShort(text);
    }
}
