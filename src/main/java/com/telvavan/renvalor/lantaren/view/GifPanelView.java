/*
 * Shows emoji items as swipeable pages of a five-column grid. A ChatPresenter created at
 * construction calls back into this view. showEmojiMap takes the "normal" list, drops type 0 items
 * unless all types are shown, splits the rest into pages of rows * SPAN_COUNT, and installs a
 * pager adapter with a dot indicator. Each page is a RecyclerView built on demand. Item taps, page
 * changes and showLoading are forwarded to the GifPanelListener when one is set.
 */
package com.telvavan.renvalor.lantaren.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ImageLoader2;
import app.util.ScreenUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.bean.EmojInfo;

import app.lantaren.contract.EmojiContract;

import app.lantaren.presenter.ChatPresenter;

import app.widget2.DotIndicator;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GifPanelView extends FrameLayout implements EmojiContract.EmojiView {
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.ll_indicator)
    public LinearLayout llIndicator;
    public static final int SPAN_COUNT = 5;
    public DotIndicator indicatorListener;
    public PagerAdapter pagerAdapter;

    public EmojiContract.EmojiCallback presenter;
    /**
     * Rows per page; with SPAN_COUNT 5 the default gives 10 items a page. It is read only when the
     * pager adapter is built, so set it before the emoji map arrives.
     */
    public int rows = 2;
    public List<EmojInfo> emojList;
    /**
     * When false, showEmojiMap filters out items of type 0; this flag is read only there.
     */
    public boolean showAllTypes;


    public interface GifPanelListener {
        void onEmojiSelected(EmojInfo emojInfo);

        void onDismiss();

        void onPageChanged(int currentPageIndex, int allPageCount);
    }

    public GifPanelListener listener;

    public GifPanelView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public GifPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GifPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_gif_panel, this, true);
        ButterKnife.bind(this, rootView);
        presenter = new ChatPresenter(this);
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public EmojiContract.EmojiCallback getPresenter() {
        return presenter;
    }

    public void reload() {
        getPresenter().onEmojiCancel();
    }

    @Override
    public void showEmojiMap(Map<String, List<EmojInfo>> emojiMap) {
        this.emojList = emojiMap.get("normal");
        if (!showAllTypes) {
            // A copy is filtered instead of removing from emojList while iterating it, which would
            // throw ConcurrentModificationException.
            List<EmojInfo> copy = new ArrayList<>();
            copy.addAll(emojList);
            for (EmojInfo emojInfo : emojList) {
                if (emojInfo.getEmojType() == 0) {
                    copy.remove(emojInfo);
                }
            }
            emojList = copy;
        }
        // A new adapter is built for every map, with pages computed from the current rows.
        pagerAdapter = new EmojPagerAdapter(emojList);
        pagerAdapter.notifyDataSetChanged();
        // Index 0 makes initPages install the new adapter and a fresh indicator.
        initPages(0);
    }

    public void setListener(GifPanelListener listener) {
        this.listener = listener;
    }

    public void setShowAllTypes(boolean showAllTypes) {
        this.showAllTypes = showAllTypes;
    }

    public String getAnimByEmojId(String emojId) {
        if (emojList == null || emojList.size() == 0) return "";
        for (EmojInfo emojInfo : emojList) {
            // Ids are compared as text, so the numeric id goes through String.valueOf. The first
            // match wins, and no match gives an empty string.
            if (String.valueOf(emojInfo.getEmojId()).equals(emojId)) return emojInfo.getAnim();
        }
        return "";
    }

    @Override
    public void showLoading() {
        // showLoading tells the listener to dismiss; hideLoading does nothing.
        if (listener != null) listener.onDismiss();
    }

    @Override
    public void hideLoading() {

    }

    public void initPages(int currentPageIndex) {
        llIndicator.removeAllViews();
        // The old indicator is detached first so the same listener is never registered twice with
        // the pager.
        if (indicatorListener != null) viewPager.removeOnPageChangeListener(indicatorListener);
        // Only index 0 swaps in the adapter and creates a new indicator sized to its page count;
        // any other index only re-attaches the previous indicator listener.
        if (currentPageIndex == 0) {
            viewPager.setAdapter(pagerAdapter);
            indicatorListener = new DotIndicator(getContext(), llIndicator, pagerAdapter.getCount(),
                    ScreenUtils.dpToPx(6.0F),
                    ScreenUtils.dpToPx(2.0F));
        }
        viewPager.addOnPageChangeListener(indicatorListener);
    }


    @Override
    public void showEmojiPage(int currentPageIndex, int allPageCount) {
        // Page position reports from the presenter are passed straight to the listener, if any.
        if (listener != null) listener.onPageChanged(currentPageIndex, allPageCount);
    }

    public class EmojAdapter extends RecyclerView.Adapter<EmojViewHolder> {
        public List<EmojInfo> emojis;

        public EmojAdapter(List<EmojInfo> list) {
            this.emojis = list;
        }

        @NonNull
        @Override
        public EmojViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EmojViewHolder(R.layout.item_emoj_list, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull EmojViewHolder holder, int position) {
            holder.bind(emojis.get(position), position);
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing1 = ScreenUtils.dpToPx(1.0F);
        public int spacing2 = ScreenUtils.dpToPx(2.0F);
        public int spacing3 = ScreenUtils.dpToPx(3.0F);
        public int spacing4 = ScreenUtils.dpToPx(4.0F);
        public int spacing5 = ScreenUtils.dpToPx(5.0F);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Insets depend on the column, position % 5. Left shrinks 5, 4, 3, 2, 1 dp while right
            // grows from 1 to 5 dp, so every cell gets 6 dp of horizontal space and 5 dp below it.
            // Position 7 is column 2 and gets 3 dp on both sides.
            if (parent.getChildAdapterPosition(view) % SPAN_COUNT == 0) {
                outRect.left = spacing5;
                outRect.right = spacing1;
                outRect.bottom = spacing5;
            }
            if (parent.getChildAdapterPosition(view) % SPAN_COUNT == 1) {
                outRect.left = spacing4;
                outRect.right = spacing2;
                outRect.bottom = spacing5;
            }
            if (parent.getChildAdapterPosition(view) % SPAN_COUNT == 2) {
                outRect.left = spacing3;
                outRect.right = spacing3;
                outRect.bottom = spacing5;
            }
            if (parent.getChildAdapterPosition(view) % SPAN_COUNT == 3) {
                outRect.left = spacing2;
                outRect.right = spacing4;
                outRect.bottom = spacing5;
            }
            if (parent.getChildAdapterPosition(view) % SPAN_COUNT == 4) {
                outRect.left = spacing1;
                outRect.right = spacing5;
                outRect.bottom = spacing5;
            }
        }
    }

    public class EmojViewHolder extends BaseViewHolder<EmojInfo> {
        @BindView(R.id.id_iv_emoj)
        public ImageView idIvEmoj;
        @BindView(R.id.id_tv_emoj_name)
        public TextView idTvEmojName;

        public EmojViewHolder(int resId, ViewGroup parent) {
            super(resId, parent);
        }

        @Override
        public void bind(EmojInfo emojInfo, int position) {
            ImageLoader2.load(idIvEmoj, emojInfo.getEmojPic());
            idTvEmojName.setText(emojInfo.getEmojName());
            // The outer listener is read at click time, so a listener set after binding still
            // receives the tap.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onEmojiSelected(emojInfo);
                }
            });
        }
    }

    public class EmojPagerAdapter extends PagerAdapter {

        public int pageCount;
        public List<EmojAdapter> pages = new ArrayList<>();

        public EmojPagerAdapter(List<EmojInfo> emojInfos) {
            if (emojInfos == null) {
                pageCount = 0;
                return;
            }
            // rows must be positive; rows 0 makes the division below throw ArithmeticException.
            int pageSize = rows * SPAN_COUNT;
            // Rounds up: 23 items with pageSize 10 give 2 full pages plus 1 for the remaining 3,
            // so 3 pages.
            pageCount = emojInfos.size() / pageSize;
            if (emojInfos.size() % pageSize != 0) {
                pageCount++;
            }
            for (int i = 0; i < pageCount; i++) {
                List<EmojInfo> currPageList = new ArrayList<>();
                // The last page takes whatever is left (items 20..22 in that example); every other
                // page takes exactly pageSize items, each copied into its own list.
                if (i == pageCount - 1) {
                    currPageList.addAll(emojInfos.subList(i * pageSize, emojInfos.size()));
                } else {
                    currPageList.addAll(emojInfos.subList(i * pageSize, (i + 1) * pageSize));
                }
                pages.add(new EmojAdapter(currPageList));
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the RecyclerView itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Each page's grid adapter is refreshed as well, not only the pager.
            for (EmojAdapter adapter : pages) adapter.notifyDataSetChanged();
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new RecyclerView with a five-column grid and the spacing decoration is created
            // whenever the pager instantiates a page; the page's EmojAdapter is reused.
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
            recyclerView.addItemDecoration(new SpaceItemDecoration());
            recyclerView.setAdapter(pages.get(position));
            container.addView(recyclerView);
            return recyclerView;
        }
    }
}
