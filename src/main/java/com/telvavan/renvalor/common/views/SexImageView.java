/*
 * Image view that shows a sex icon from an integer code, and hides itself for any code it does not
 * know.
 */
package com.telvavan.renvalor.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;

import com.telvavan.renvalor.R;

public class SexImageView extends AppCompatImageView {
    public SexImageView(Context context) {
        super(context);
    }

    public SexImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public SexImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 1 shows ic_male and 2 shows ic_female, both making the view visible; any other value, such
     * as 0, hides it with GONE so it takes no space in the row.
     */
    public void setSex(int sex) {
        if (sex == 1) {
            setImageResource(R.mipmap.ic_male);
            setVisibility(VISIBLE);
        } else if (sex == 2) {
            setImageResource(R.mipmap.ic_female);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
