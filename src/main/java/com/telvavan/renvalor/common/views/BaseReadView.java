/*
 * Base for custom views that start invisible, get a ring-shaped background in one solid color, and
 * are subscribed to EventBus while attached. Subclasses supply initView and switch visibility with
 * show and hide.
 */
package com.telvavan.renvalor.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.EventBusHelper;
import app.util.ShapeBuilder;

import com.telvavan.renvalor.R;

public abstract class BaseReadView extends View {
    public BaseReadView(Context context) {
        this(context, null);
    }

    public BaseReadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseReadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setVisibility(INVISIBLE);
        // Registered in the constructor, unregistered on detach and registered again on re-attach.
        EventBusHelper.register(this);
        ShapeBuilder.create(getContext()).setRingShape().setSolidColor(R.color.c_fa5959).build(this);
        // initView runs from the base constructor, before a subclass's own field initializers and
        // constructor body, so it must not rely on them.
        initView();
    }

    public abstract void initView();

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }
}
