/*
 * Hosts an emoji pager. The constructor inflates the panel layout into this view and binds the
 * pager and indicator container. Setting the click listener builds an EmojiPagerAdapter from the
 * current page size and that listener, then attaches it both as the pager's adapter and as its
 * page change listener.
 */
package com.telvavan.renvalor.lantaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.chat.adapter.ChatFaceItemAdapter;

import app.emoji.EmojiPagerAdapter;

public class EmojiPanelView extends FrameLayout {

    @BindView(R.id.emoji_view_pager)
    public ViewPager emojiViewPager;
    @BindView(R.id.face_ll_indicator)
    public LinearLayout faceLlIndicator;

    public int pageSize = 27;


    public EmojiPagerAdapter panelAdapter;

    public EmojiPanelView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public EmojiPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EmojiPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout is added as children of this FrameLayout and rootView
        // is this view, so ButterKnife finds the bound ids inside it.
        View rootView = inflater.inflate(R.layout.include_chat_face_emoji, this, true);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Only adapters built afterwards use this value, so call it before setOnEmojiClickListener.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置表情点击回调
     */
    public void setOnEmojiClickListener(ChatFaceItemAdapter.OnFaceClickListener listener) {
        panelAdapter = new EmojiPagerAdapter(getContext(), faceLlIndicator, pageSize, listener);
        emojiViewPager.setAdapter(panelAdapter);
        emojiViewPager.addOnPageChangeListener(panelAdapter);
    }

    /**
     * 判断是否包含此Emoji
     *
     * @param emojiTag 表情
     * @return true -> 包含
     */
    public boolean containsEmoji(String emojiTag) {
        // The adapter exists only after setOnEmojiClickListener; before that panelAdapter is null
        // and this call throws NullPointerException.
        return panelAdapter.containsEmoji(emojiTag);
    }

}
