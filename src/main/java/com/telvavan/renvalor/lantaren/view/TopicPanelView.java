/*
 * Shows a bottom panel for picking topics: a horizontal strip of group tabs above a ViewPager
 * whose pages are two-column grids of each group's topics. The groups are loaded from
 * StaticResourceManager once, in initPager, and each page keeps one TopicListAdapter built from
 * them. The selection lives only in selectedTopicIds; setTopics, addTopic, removeTopic and
 * clearTopics edit it and then refresh every page through TopicPagerAdapter.notifyDataSetChanged.
 * The tabs and the pager share currentPage, which the page listener updates. Taps on topics, the
 * backdrop and the close button go to a TopicPanelListener, which decides how the selection
 * changes.
 */
package com.telvavan.renvalor.lantaren.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.config2.StaticResourceManager;
import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;
import app.listener.OnViewClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.ScreenUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.bean.TopicItemBean;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSelectTopicBean;

import java.util.ArrayList;
import java.util.List;

public class TopicPanelView extends FrameLayout implements OnViewClickListener<View> {
    /**
     * With TYPE_SPECIAL, setPanelType leaves the close button without a click handler; any other
     * value attaches one.
     */
    public static final short TYPE_NORMAL = 101;
    public static final short TYPE_SPECIAL = 201;

    @BindView(R.id.fl_topic_panel)
    public FrameLayout flTopicPanel;
    @BindView(R.id.ll_topic_panel_container)
    public LinearLayout llTopicPanelContainer;
    @BindView(R.id.tv_topic_close)
    public TextView tvTopicClose;

    @BindView(R.id.rv_topic_type)
    public RecyclerView rvTopicType;
    @BindView(R.id.vp_topic)
    public ViewPager vpTopic;

    public TopicTypeAdapter typeAdapter;

    public TopicPagerAdapter pagerAdapter;

    /**
     * Topic ids currently marked; duplicates are not filtered, so an id added twice needs two
     * removals before it shows as unmarked.
     */
    public List<Integer> selectedTopicIds = new ArrayList<>();

    public Animation openAnimation;

    public Animation closeAnimation;

    public List<TopicItemBean> topicGroups;

    /**
     * Index of the visible page, read by TopicTypeViewHolder to decide which tab is selected.
     */
    public int currentPage = 0;

    public TopicPanelListener listener;

    public int panelType = TYPE_NORMAL;

    /**
     * Receives every user action; each call site checks for null, so a panel without a listener
     * ignores taps.
     */
    public interface TopicPanelListener {
        /**
         * isSelected is the topic's state when its cell was last bound; the panel never changes
         * the selection by itself.
         */
        void onTopicClick(TopicItemBean.TopicBean topic, boolean isSelected);
        void onPanelClick();
        void onCloseClick();
        /**
         * onPageRecycled gets a page's RefreshLayout just before that page is removed; onRefresh
         * passes on that layout's refresh callbacks.
         */
        void onPageRecycled(RefreshLayout refreshLayout);
        void onRefresh(RefreshLayout refreshLayout);
    }

    public void setListener(TopicPanelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) throws Exception {
        // Handles the backdrop and the close button; any other id is ignored.
        switch (v.getId()) {
            case R.id.fl_topic_panel:
                if (listener != null) {
                    listener.onPanelClick();
                }
                break;
            case R.id.tv_topic_close:
                if (listener != null) {
                    listener.onCloseClick();
                }
                break;
        }
    }

    public TopicPanelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TopicPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopicPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated into this FrameLayout, and the returned root (this view) is the
        // source the @BindView fields are bound from, so those fields exist only after this line.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(
                R.layout.view_topic_panel, this, true));
        // Only the backdrop is wired here; the close button is wired in setPanelType.
        ViewClickUtils.setThrottledClick(flTopicPanel, this);

        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvTopicType.setLayoutManager(typeLayoutManager);
        typeAdapter = new TopicTypeAdapter();
        rvTopicType.setAdapter(typeAdapter);
        rvTopicType.addItemDecoration(new TypeItemDecoration());

        vpTopic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes: the whole strip is rebound so the old
                // and new tabs swap selected state, and it is then scrolled to bring the new tab
                // into view.
                currentPage = position;
                typeAdapter.notifyDataSetChanged();
                rvTopicType.scrollToPosition(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must run after typeAdapter exists, since initPager notifies it.
        initPager();
    }

    private void initPager() {
        // Loaded before TopicPagerAdapter is built, because its constructor creates one list
        // adapter per group from this list.
        topicGroups = StaticResourceManager.getInstance().getTopicItems();

        typeAdapter.notifyDataSetChanged();

        pagerAdapter = new TopicPagerAdapter();
        vpTopic.setAdapter(pagerAdapter);
    }

    public void setTopics(List<RoomSelectTopicBean> topics) {
        // Replaces the whole selection with the rooms' talk ids; an empty list clears it.
        selectedTopicIds.clear();
        for (RoomSelectTopicBean topic : topics) {
            selectedTopicIds.add(topic.getTalkId());
        }
        pagerAdapter.notifyDataSetChanged();
    }

    public void addTopic(int topicId) {
        selectedTopicIds.add(topicId);
        pagerAdapter.notifyDataSetChanged();
    }

    public void removeTopic(int topicId) {
        // Boxing makes this remove(Object): removeTopic(3) on [7, 3] removes the value 3 rather
        // than the element at index 3, and only its first occurrence.
        selectedTopicIds.remove(Integer.valueOf(topicId));
        pagerAdapter.notifyDataSetChanged();
    }

    public void clearTopics() {
        selectedTopicIds.clear();
        pagerAdapter.notifyDataSetChanged();
    }


    public void show() {
        setVisibility(View.VISIBLE);
        flTopicPanel.setVisibility(View.VISIBLE);
        // Animations are loaded on first use and reused by later calls.
        if (openAnimation == null)
            openAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_open_from_bottom);
        llTopicPanelContainer.startAnimation(openAnimation);
    }

    public void hide() {
        if (closeAnimation == null)
            closeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_close_to_bottom);
        llTopicPanelContainer.startAnimation(closeAnimation);
        // Hides the view 200 ms after the slide-out starts so it can play; the delay is fixed and
        // does not follow the animation's own duration.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
                flTopicPanel.setVisibility(View.INVISIBLE);
            }
        }, 200);
    }

    public void setPanelType(int type) {
        panelType = type;

        // The handler is only ever attached here, never removed, so a later switch to TYPE_SPECIAL
        // keeps one attached earlier.
        if (panelType != TopicPanelView.TYPE_SPECIAL) {
            ViewClickUtils.setThrottledClick(tvTopicClose, this);
        }
    }

    public void hideCloseButton() {
        tvTopicClose.setVisibility(View.GONE);
    }

    public void showCloseButton() {
        tvTopicClose.setVisibility(View.VISIBLE);
    }

    public boolean isCloseButtonVisible() {
        return tvTopicClose.getVisibility() == View.VISIBLE;
    }

    public class TopicTypeViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public TopicTypeViewHolder(int res, ViewGroup parent) {
            super(res, parent);
        }

        @Override
        public void bindItem(String item, final int position) {
            // currentPage is read at bind time, so a tab changes state only when the adapter is
            // notified, as the page listener does.
            boolean isSelected = position == currentPage;
            tvTitle.setText(item);
            tvTitle.setSelected(isSelected);
            // Only unselected tabs get a handler, which moves the pager to that page with
            // animation; a recycled holder bound as the selected tab drops its old one.
            if (!isSelected) {
                ViewClickUtils.setThrottledClick(tvTitle, new OnViewClickListener<View>() {
                    @Override
                    public void onClick(View v) throws Exception {
                        vpTopic.setCurrentItem(position, true);
                    }
                });
            } else {
                tvTitle.setOnClickListener(null);
            }
        }
    }

    public class TopicTypeAdapter extends RecyclerView.Adapter<TopicTypeViewHolder> {

        @NonNull
        @Override
        public TopicTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TopicTypeViewHolder(R.layout.item_topic_type, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull TopicTypeViewHolder holder, int position) {
            // One tab per group, titled with its groupName; tab positions match the pager's pages.
            holder.bindItem(topicGroups.get(position).groupName, position);
        }

        @Override
        public int getItemCount() {
            return topicGroups.size();
        }
    }


    public class TypeItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adds a 20 dp gap before every tab except the first; a view without an adapter
            // position (-1) gets none.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = ScreenUtils.dpToPx(20f);
            }

        }
    }

    public class TopicPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public List<TopicListAdapter> adapters = new ArrayList<>();

        /**
         * Adapters are built once here and reused whenever a page is re-created, so pages and
         * their topics stay fixed to the groups loaded in initPager.
         */
        public TopicPagerAdapter() {
            for (int i = 0; i < topicGroups.size(); i++) {
                List<TopicItemBean.TopicBean> talks = topicGroups.get(i).talkList;
                TopicListAdapter adapter = new TopicListAdapter(talks);
                adapters.add(adapter);
            }
        }

        @Override
        public int getCount() {
            return adapters.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its root view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            // The listener sees the page's RefreshLayout before the view leaves the container.
            RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
            if (listener != null) {
                listener.onPageRecycled(refreshLayout);
            }
            container.removeView(view);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a freshly inflated view and its own decoration, so decorations do not
            // pile up on one RecyclerView.
            View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_topic_list, container, false);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new GridItemDecoration());
            recyclerView.setAdapter(adapters.get(position));


            RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
            // Refresh is disabled on each page; callbacks from setOnRefreshListener are forwarded as
            // onRefresh.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    if (listener != null) {
                        listener.onRefresh(refreshlayout);
                    }
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            for (TopicListAdapter adapter : adapters) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public class TopicListAdapter extends RecyclerView.Adapter<TopicViewHolder> {
        public List<TopicItemBean.TopicBean> talks;

        public TopicListAdapter(List<TopicItemBean.TopicBean> talks) {
            this.talks = talks;
        }

        @NonNull
        @Override
        public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TopicViewHolder(R.layout.item_topic, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
            // A cell shows as selected when its talkId is in selectedTopicIds at bind time.
            holder.bind(talks.get(position), selectedTopicIds.contains(talks.get(position).talkId));
        }

        @Override
        public int getItemCount() {
            return talks.size();
        }
    }

    public class GridItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every cell gets 15 dp above; the two columns get 16 dp at the outer edge and 8 dp
            // inside. For example, position 0 gets left 16 and right 8, and position 1 gets left 8
            // and right 16, so the columns are 16 dp apart.
            outRect.top = ScreenUtils.dpToPx(15f);
            int position = parent.getChildAdapterPosition(view);
            if (position % 2 == 0) {
                outRect.left = ScreenUtils.dpToPx(16f);
                outRect.right = ScreenUtils.dpToPx(8f);
            } else {
                outRect.left = ScreenUtils.dpToPx(8f);
                outRect.right = ScreenUtils.dpToPx(16f);
            }
        }
    }


    public class TopicViewHolder extends BaseViewHolder<TopicItemBean.TopicBean> {
        @BindView(R.id.id_tv_topic)
        public TextView idTvTopic;
        @BindView(R.id.id_rl_selected)
        public RelativeLayout idRlSelected;

        public TopicViewHolder(int res, ViewGroup parent) {
            super(res, parent);

        }

        public void bind(TopicItemBean.TopicBean item, boolean isSelected) {
            idTvTopic.setText(item.talk);
            // The marker is set on every bind, because holders are recycled between topics.
            idRlSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            // A new handler replaces the old one on each bind, so a tap always reports the topic
            // and state from the latest bind.
            ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                @Override
                public void onClick(View v) throws Exception {
                    if (listener != null) {
                        listener.onTopicClick(item, isSelected);
                    }
                }
            });
        }
    }
}
