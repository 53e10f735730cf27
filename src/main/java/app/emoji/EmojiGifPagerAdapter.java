/*
 * Supplies a two-page ViewPager. Page 0 is an emoji grid built each time it is instantiated. Page
 * 1 is a single GIF panel built once in the constructor and reused. The click listeners passed in
 * are handed to the panels, and hasEmoji and getFaceText let callers look up an emoji or GIF by id
 * through whichever panels currently exist.
 */
package app.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telvavan.renvalor.chat.adapter.ChatFaceItemAdapter;
import com.telvavan.renvalor.chat.adapter.ChatGifListAdapter;
import com.telvavan.renvalor.lantaren.view.EmojiPanelView;
import com.telvavan.renvalor.lantaren.view.GifPanelView;

public class EmojiGifPagerAdapter extends PagerAdapter {

    public GifPanelView.GifPanelListener gifListener;
    public EmojiPanelView emojiPanel;
    public ChatFaceItemAdapter.OnFaceClickListener faceListener;
    public GifPanelView gifPanel;

    public EmojiGifPagerAdapter(
            Context context,
            ChatFaceItemAdapter.OnFaceClickListener faceListener,
            GifPanelView.GifPanelListener gifListener
    ) {
        this.faceListener = faceListener;
        this.gifListener = gifListener;
        this.gifPanel = new GifPanelView(context);
        this.gifPanel.setRows(2);
        this.gifPanel.setShowAllTypes(false);
        this.gifPanel.setListener(gifListener);
        this.gifPanel.reload();
    }

    /**
     * Returns false until page 0 has been instantiated at least once, since emojiPanel is only
     * created there.
     */
    public boolean hasEmoji(String id) {
        if (emojiPanel == null) {
            return false;
        }
        return emojiPanel.containsEmoji(id);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void destroyItem(
            @NonNull ViewGroup container,
            int position,
            @NonNull Object object
    ) {
        container.removeView((View) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(
            @NonNull ViewGroup container,
            int position
    ) {
        // Page 0 replaces emojiPanel with a fresh view each time, so hasEmoji asks the most
        // recently built one. Page 1 re-adds the same gifPanel, which relies on destroyItem having
        // removed it from the container first.
        switch (position) {
            case 0:
                emojiPanel = new EmojiPanelView(container.getContext());
                emojiPanel.setPageSize(20);
                emojiPanel.setOnEmojiClickListener(faceListener);
                container.addView(emojiPanel);
                break;
            case 1:
                container.addView(gifPanel);
                break;
        }
        // Returns the panel added for this page, whatever its child index in the container.
        return position == 0 ? emojiPanel : gifPanel;
    }

    @Override
    public boolean isViewFromObject(
            @NonNull View view,
            @NonNull Object object
    ) {
        return view == object;
    }

    /**
     * Type 1 resolves through the static ChatGifListAdapter.getGifPath and type 2 through the GIF
     * panel. Any other type, e.g. 0, returns an empty string.
     */
    public String getFaceText(
            String id,
            int type
    ) {
        switch (type) {
            case 1:
                return ChatGifListAdapter.getGifPath(id);
            case 2:
                if (gifPanel != null) {
                    return gifPanel.getAnimByEmojId(id);
                }
        }
        return "";
    }
}
