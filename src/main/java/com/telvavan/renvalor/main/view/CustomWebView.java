/*
 * Provides a WebView whose constructors pass their context through wrapContext. On API 19 to 22
 * that context is replaced with a configuration context built from an empty Configuration; on
 * other API levels the given context is used unchanged.
 */
package com.telvavan.renvalor.main.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        this(wrapContext(context), null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);
    }

    public static Context wrapContext(Context context) {
        //Android  API >= 19 , < 23 才要处理，否则可直接返回 Context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }
}
