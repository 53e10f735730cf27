package com.telvavan.renvalor.base.recyclerView;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Holder that inflates its own layout into the parent (unattached) and binds its views with
 * ButterKnife. Adapters call bind, bindData, bindView or bindItem, whichever the subclass overrides.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(int layoutId, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(T data, int position) {
    }

    public void bindData(T data, int position) {
    }

    public void bindView(T data, int position) {
    }

    public void bindItem(T data, int position) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    public String getString(int resId) {
        return itemView.getContext().getString(resId);
    }
}
