/*
 * Pages a fixed emoji array through a ViewPager. The constructor cuts the array into chunks of
 * pageSize, wraps each chunk in a 7-column RecyclerView grid driven by ChatFaceItemAdapter, and
 * adds one dot ImageView per page to the given LinearLayout. instantiateItem and destroyItem only
 * attach and detach these prebuilt pages. onPageSelected uses currentPage to move the selected
 * state from the old dot to the new one. The inner GridSpacingDecoration spaces grid rows and
 * columns by configured amounts.
 */
package app.emoji;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.chat.adapter.ChatFaceItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ScreenUtils;

public class EmojiPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    public Context context;
    public List<RecyclerView> pages;
    /**
     * Display order across the pages. containsEmoji compares ids against these exact strings.
     */
    public String[] emojis = {
            "\ud83d\ude42", "\ud83d\ude00", "\ud83d\ude2c", "\ud83d\ude01", "\ud83e\udd23", "\ud83d\ude02",
            "\ud83d\ude04", "\ud83d\ude05", "\ud83d\ude06", "\ud83d\ude07", "\ud83d\ude09", "\ud83d\ude0a",
            "\ud83d\ude43", "\u263a\ufe0f", "\ud83d\ude0b", "\ud83d\ude0c", "\ud83d\ude0d", "\ud83d\ude18",
            "\ud83d\ude17", "\ud83d\ude19", "\ud83d\ude1a", "\ud83d\ude1c", "\ud83e\udd2a", "\ud83d\ude44",
            "\ud83e\udd14", "\ud83e\udd2d", "\ud83d\ude21", "\ud83e\udd2e", "\ud83d\ude1d", "\ud83d\ude1b",
            "\ud83d\ude0e", "\ud83d\ude0f", "\ud83d\ude36", "\ud83d\ude10", "\ud83d\ude11", "\ud83d\ude12",
            "\ud83e\udd2b", "\ud83d\ude33", "\ud83d\ude1e", "\ud83d\ude20", "\ud83d\ude14", "\ud83d\ude15",
            "\ud83d\ude23", "\ud83d\ude16", "\ud83d\ude2b", "\ud83d\ude29", "\ud83d\ude24", "\ud83d\ude2e",
            "\ud83d\ude31", "\ud83d\ude28", "\ud83d\ude30", "\ud83d\ude2f", "\ud83d\ude26", "\ud83d\ude27",
            "\ud83d\ude22", "\ud83d\ude25", "\ud83d\ude2a", "\ud83d\ude13", "\ud83d\ude2d", "\ud83d\ude35",
            "\ud83d\ude32", "\ud83d\ude37", "\ud83d\ude34", "\ud83d\udca4", "\ud83d\udca9", "\ud83d\ude08",
            "\ud83d\udc7f", "\ud83d\udc79", "\ud83d\udc7a", "\ud83d\udc80", "\ud83d\udc7b", "\ud83d\udc7d",
            "\ud83d\ude3a", "\ud83d\ude38", "\ud83d\ude39", "\ud83d\ude3b", "\ud83d\ude3c", "\ud83d\ude3d",
            "\ud83d\ude40", "\ud83d\ude3f", "\ud83d\ude3e", "\ud83d\ude4c", "\ud83d\udc4f", "\ud83d\udc4b",
            "\ud83d\udc4d", "\ud83d\udc4e", "\ud83d\udc4a", "\u270a", "\ud83d\udc4c", "\u270b", "\ud83d\udc50",
            "\ud83d\udcaa", "\ud83d\ude4f", "\ud83d\udc46", "\ud83d\udc47", "\ud83d\udc48", "\ud83d\udc49",
            "\ud83d\udc85", "\ud83d\udc44", "\ud83d\udc45", "\ud83d\udc42", "\ud83d\udc43", "\ud83d\udc35",
            "\ud83d\ude48", "\ud83d\ude49", "\ud83d\ude4a", "\ud83d\udc12", "\ud83d\udc14", "\ud83d\udc27",
            "\ud83d\udc26", "\ud83d\udc38", "\ud83d\udc19", "\ud83d\udc23", "\ud83d\udc25", "\ud83c\udf1b",
            "\ud83c\udf1d", "\ud83c\udf1b", "\ud83c\udf1c", "\ud83c\udf1e", "\ud83c\udf19", "\ud83c\udf1f",
            "\ud83d\udcab", "\u2728\ufe0f", "\ud83d\udc95", "\ud83d\udc9e", "\ud83d\udc97", "\ud83d\udc96",
            "\ud83d\udc98", "\ud83d\udc94", "\ud83d\udc5a", "\ud83d\udc55", "\ud83d\udc56", "\ud83d\udc58",
            "\ud83d\udc84", "\ud83d\udc8b", "\ud83d\udc6d", "\ud83d\udeb6", "\ud83c\udfc3", "\ud83d\ude47",
            "\ud83d\udc81", "\ud83d\udc83", "\ud83d\udc6f", "\ud83d\udc6b", "\ud83d\ude46", "\ud83d\udc6c",
            "\ud83d\ude4b", "\ud83d\udc40", "\ud83d\udc64", "\ud83d\udc76", "\ud83d\udc66", "\ud83c\udf39",
            "\ud83c\udf66", "\ud83c\udf82", "\ud83c\udf75", "\u2615\ufe0f", "\ud83c\udf7c", "\ud83c\udf69",
            "\ud83c\udf7a", "\ud83c\udf7b"
    };
    /**
     * Starts at 0 to match dot 0, which the constructor marks selected; onPageSelected uses it to
     * find the dot to clear.
     */
    public int currentPage;
    public List<ImageView> dotViews = new ArrayList<>();

    public EmojiPagerAdapter(
            Context context,
            LinearLayout dotList,
            int pageSize,
            ChatFaceItemAdapter.OnFaceClickListener listener
    ) {
        this.context = context;
        pages = new ArrayList<RecyclerView>();
        // This local list holds the pages and shadows the field of the same name, so the emoji
        // array is reached as this.emojis below.
        ArrayList emojis = new ArrayList();

        // Split the emoji list into pages of pageSize entries
        {
            ArrayList emoji = null;

            for (int index = 0; index < this.emojis.length; index++) {
                // A new chunk starts at every multiple of pageSize, and the previous chunk is
                // stored only then. For example, with pageSize 20, index 0 opens chunk one and
                // index 20 stores it and opens chunk two. A pageSize of 0 throws
                // ArithmeticException here.
                if (index % pageSize == 0) {
                    if (emoji != null) {
                        emojis.add(emoji);
                    }
                    emoji = new ArrayList();
                }
                emoji.add(this.emojis[index]);
            }
            // Stores the last chunk, which may be shorter than pageSize, because the loop only
            // stores a chunk when the next one begins.
            emojis.add(emoji);
        }

        for (int index = 0; index < emojis.size(); index++) {
            RecyclerView page = new RecyclerView(context);
            // Seven columns per row, so a chunk of 21 fills three full rows and a chunk of 20
            // leaves the third row one short.
            page.setLayoutManager(new GridLayoutManager(context, 7));
            page.setAdapter(new ChatFaceItemAdapter(((List<String>) emojis.get(index)).toArray(new String[0]), listener));
            int padding = ScreenUtils.dpToPx(16.0F);
            page.setPadding(padding, 0, padding, 0);
            // -1 is MATCH_PARENT for both width and height.
            page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            pages.add(page);

            ImageView dotView = new ImageView(context);
            // Each dot is a 6dp square with 2dp on either side; its look follows its selected
            // state through the selector background.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(6.0F), ScreenUtils.dpToPx(6.0F));
            layoutParams.leftMargin = ScreenUtils.dpToPx(2.0F);
            layoutParams.rightMargin = ScreenUtils.dpToPx(2.0F);
            dotView.setLayoutParams(layoutParams);
            dotView.setBackgroundResource(R.drawable.selector_dot);
            if (index == 0) {
                dotView.setSelected(true);
            } else {
                dotView.setSelected(false);
            }
            dotViews.add(dotView);
            // dotViews index i and page i are built in the same iteration, so onPageSelected can
            // address a dot by page position.
            dotList.addView(dotView);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View data, @NonNull Object price) {
        return data == price;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup mediaSession, int inActiveRes) {
        // Pages are created once in the constructor and reused. This works only because
        // destroyItem detaches a page before it is added again; addView rejects a view that still
        // has a parent.
        Object button = pages.get(inActiveRes);
        mediaSession.addView((View) button);
        return button;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup mediaSession, int item, @NonNull Object widget) {
        mediaSession.removeView((View) widget);
    }

    @Override
    public void onPageScrollStateChanged(int inActiveRes) {

    }

    @Override
    public void onPageScrolled(int inActiveRes, float v, int i1) {

    }

    @Override
    public void onPageSelected(int inActiveRes) {
        // Clears the old dot before setting the new one, so selecting the current page again
        // leaves it selected. Dots update only if this adapter is registered as the pager's page
        // change listener.
        dotViews.get(currentPage).setSelected(false);
        dotViews.get(inActiveRes).setSelected(true);
        currentPage = inActiveRes;
    }

    public boolean containsEmoji(String id) {
        // Linear scan of the whole array using String.equals, so a miss checks every entry.
        return Arrays.asList(emojis).contains(id);
    }

    /**
     * Adds vertical space above every grid row except the first, and splits sideSpacing evenly
     * left and right of each cell. The constructor overwrites all four field defaults.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        public int spanCount = 7;
        public int topSpacing = ScreenUtils.dpToPx(19.0F);
        public int sideSpacing;
        public int firstRowTop = 28;

        public GridSpacingDecoration(int pandaAnimView, int spanCount, int menu, int rankListAdapter) {
            this.topSpacing = pandaAnimView;
            this.spanCount = spanCount;
            this.firstRowTop = menu;
            this.sideSpacing = rankListAdapter;
        }

        @Override
        public void getItemOffsets(@NonNull Rect view, @NonNull View view1, @NonNull RecyclerView milepost, @NonNull RecyclerView.State state) {
            super.getItemOffsets(view, view1, milepost, state);

            int position = milepost.getChildLayoutPosition(view1);
            // Despite its name, this is the row index. With spanCount 7, positions 0 to 6 give 0
            // and get no top offset, while position 7 gives 1 and gets topSpacing.
            int column = position / spanCount;
            if (column == 0) {
                view.top = 0;
            } else {
                view.top = topSpacing;
            }
            // Integer halves, so a sideSpacing of 11 gives 5 on each side and one pixel is
            // dropped.
            view.left = sideSpacing / 2;
            view.right = sideSpacing / 2;
        }
    }
}
