/*
 * setFont looks the font type up in a static cache shared by every instance. It creates the
 * typeface from its asset path only on first use, then applies it. A failed load stores
 * Typeface.DEFAULT, so a missing asset is tried just once per process.
 */
package com.telvavan.renvalor.common.views.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.EnumMap;
import java.util.Map;

import app.font.FontType;

/**
 * TextView that can switch to one of the app's asset fonts (FontType); typefaces are loaded once.
 */
public class FontTextView extends AppCompatTextView {

    /**
     * The map is static and keyed by enum constant, so each FontType maps to at most one Typeface
     * across all views.
     */
    private static final Map<FontType, Typeface> TYPEFACES = new EnumMap<>(FontType.class);

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFont(FontType fontType) {
        Typeface typeface = TYPEFACES.get(fontType);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), fontType.assetPath);
            } catch (RuntimeException e) {
                // font missing from assets: keep the default typeface
                typeface = Typeface.DEFAULT;
            }
            TYPEFACES.put(fontType, typeface);
        }
        setTypeface(typeface);
    }
}
