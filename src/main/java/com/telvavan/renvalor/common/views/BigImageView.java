package com.telvavan.renvalor.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for a single full picture (preview and crop screens); ImageLoader2 loads the picture
 * into it and the crop screen saves what it draws.
 */
public class BigImageView extends AppCompatImageView {

    public BigImageView(Context context) {
        super(context);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
