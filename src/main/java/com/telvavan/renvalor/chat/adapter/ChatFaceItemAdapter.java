/*
 * Feeds a RecyclerView with text faces followed by one trailing delete cell. Positions below
 * faces.length show the matching faces entry in an ItemViewHolder, and the position equal to
 * faces.length is the delete cell, held by a DelHolder. Taps go to the shared OnFaceClickListener,
 * as onFaceClick with the face text or as onDeleteClick.
 */
package com.telvavan.renvalor.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

public class ChatFaceItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Face strings in display order; the array must be non-null because item counting and view
     * typing read its length.
     */
    public String[] faces;
    public OnFaceClickListener listener;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_DEL = 1;

    public ChatFaceItemAdapter(String[] source, OnFaceClickListener listener) {
        this.faces = source;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The delete cell gets an empty string because it has no face, and faces[faces.length]
        // would be out of range.
        if (holder instanceof ItemViewHolder) {
            holder.bindData(faces[position], position);
        } else {
            holder.bindData("", position);
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return new ItemViewHolder(R.layout.item_chat_face_small, parent);
            case TYPE_DEL:
                return new DelHolder(R.layout.item_chat_face_small_del, parent);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // With three faces, positions 0 to 2 are TYPE_ITEM and position 3 is TYPE_DEL.
        if (position == faces.length) {
            return TYPE_DEL;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra cell is the delete button, so an empty faces array still shows that one cell.
        return faces.length + 1;
    }

    public class ItemViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.tv_small_face)
        public TextView tvSmallFace;

        public ItemViewHolder(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        public void bindData(String item, int position) {
            tvSmallFace.setText(item);
            // The listener is read at click time, so the null check runs on every tap; the face
            // string is captured when the cell is bound.
            tvSmallFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFaceClick(item);
                    }
                }
            });
        }
    }

    public class DelHolder extends BaseViewHolder<String> {
        @BindView(R.id.iv_del_face)
        public ImageView ivDelFace;

        public DelHolder(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        public void bindData(String item, int position) {
            // The item argument is ignored; the click only signals deletion.
            ivDelFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                }
            });
        }
    }

    /**
     * Receives face selections as the face string and delete-cell taps with no argument.
     */
    public interface OnFaceClickListener{
        void onFaceClick(String str);
        void onDeleteClick();
    }
}
