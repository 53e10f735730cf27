/*
 * A list widget that stacks an optional fixed header, a RecyclerView (wrapped in a
 * SmartRefreshLayout when smart refresh is on) and an optional fixed footer inside one
 * RelativeLayout, and holds the item list in dataList; its HolderAdapter is created with this
 * view. Flags come from XML attributes, EasyRecyclerBuilder or the setters, and must be in place
 * before setViewHolders or setViewHolderFactory, because that call builds and adds all child views
 * at once. Pull-to-refresh and load-more gestures go to pageListener; the caller feeds results
 * back through resetData, appendData or setPageData, which track paging with loadedCount and
 * pageSize and end the loading indicators.
 */
package com.telvavan.renvalor.base.recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.common.views.FailedView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The view is its own PageListener and RefreshFinisher: the refresh layout's callbacks land on
 * onRefresh and onLoadMore here, which pass them on to pageListener.
 */
public class EasyRecyclerAndHolderView<T> extends EasySuperView implements RecyclerAdapter.PageListener<T>, RecyclerAdapter.RefreshFinisher {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Null until setViewHolderFactory runs, which is why notifyAdapter, notifyItemChanged and
     * notifyItemInserted check it first.
     */
    public RecyclerAdapter.HolderAdapter<T> adapter;

    public FailedView failedView;
    public boolean horizontal;
    public boolean smartRefreshEnabled;
    public int spanCount;
    public boolean pullToRefresh;
    public boolean reverseLayout;
    public boolean loadMore;

    public RecyclerAdapter.PageListener<T> pageListener;
    public RecyclerAdapter.ViewHolderFactory<T> viewHolderFactory;
    /**
     * Holder makers for items of other classes than the main one (headers, placeholders), keyed
     * by item class in the order they were set; items of none of these classes go to
     * viewHolderFactory.
     */
    public Map<Class<?>, RecyclerAdapter.ViewHolderCreator> typedCreators = new LinkedHashMap<>();
    /**
     * Set by every data-adding call and never cleared here; until it is true, showFailedView does
     * nothing, so an empty list before the first load shows no failure page.
     */
    public boolean dataLoaded;

    public List<RecyclerAdapter.Decoration> itemDecorations;
    /**
     * Holder classes for the header and footer, used by the factory that setViewHolders creates.
     */
    public Class defaultHolderClass, footerHolderClass;
    // 分页的，使用下面三个字段
    public int loadedCount;
    public int pageSize = 10;
    /**
     * The items shown by the list; the add and remove methods below change it without notifying
     * the adapter, while resetData and appendData do notify.
     */
    public List<T> dataList = new ArrayList<>();
    public RecyclerAdapter.ViewHolder footerHolder;
    /**
     * Fixed view ids for the header and footer so the list's BELOW and ABOVE rules can point at
     * them; they need to differ from each other and from other children's ids.
     */
    public int footerId = 2378;
    public RecyclerAdapter.ViewHolder headerHolder;
    public int headerId = 1234;

    // java 代码构造方法
    public EasyRecyclerAndHolderView(@NonNull Context context) {
        this(context, null);
    }

    public EasyRecyclerAndHolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before init, so an init override can use them; init runs from the
     * constructor, before a subclass's own field initializers.
     */
    public EasyRecyclerAndHolderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        init();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            //解析自定义属性
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.S);
            // Layout params parsed from the same attributes give the view its width and height
            // before it has a parent, which createRecyclerView needs.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getContext(), attrs);
            setLayoutParams(layoutParams);
            // Values are read by index in the styleable array; the defaults are smart refresh off,
            // one span, vertical, not reversed, pull-to-refresh on and load-more off.
            this.smartRefreshEnabled = typedArray.getBoolean(3, false);
            this.spanCount = typedArray.getInt(2, 1);
            this.horizontal = typedArray.getBoolean(0, false);
            this.reverseLayout = typedArray.getBoolean(5, false);
            this.pullToRefresh = typedArray.getBoolean(4, true);
            this.loadMore = typedArray.getBoolean(1, false);
            // The TypedArray must be recycled after its values have been read.
            typedArray.recycle();
        }
    }

    public void init() {

    }

    /*******************自定义属性配置*********************/
    public static class EasyRecyclerBuilder {
        public Context context;
        public boolean smartRefreshEnabled;
        public boolean pullToRefresh = true;
        public int spanCount;
        public boolean horizontal;
        public boolean reverseLayout;
        public boolean loadMore;

        public EasyRecyclerBuilder() {
        }

        public static EasyRecyclerBuilder create(Context context) {
            EasyRecyclerBuilder builder = new EasyRecyclerBuilder();
            builder.setContext(context);
            return builder;
        }

        public EasyRecyclerBuilder(Context context) {
            this.context = context;
        }

        private void setContext(Context context) {
            this.context = context;
        }

        public void setSmartRefreshEnabled(boolean smartRefreshEnabled) {
            this.smartRefreshEnabled = smartRefreshEnabled;
        }

        public void setPullToRefresh(boolean pullToRefresh) {
            this.pullToRefresh = pullToRefresh;
        }

        public void setSpanCount(int spanCount) {
            this.spanCount = spanCount;
        }

        public void setHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
        }

        public void setReverseLayout(boolean reverseLayout) {
            this.reverseLayout = reverseLayout;
        }

        public void setLoadMore(boolean loadMore) {
            this.loadMore = loadMore;
        }

        /**
         * Creates the view with the one-argument constructor, which reads no attributes, so the
         * fields are copied over here and MATCH_PARENT layout params are supplied for
         * createRecyclerView to read.
         */
        public EasyRecyclerAndHolderView build() {
            EasyRecyclerAndHolderView easyRecyclerAndHolderView = new EasyRecyclerAndHolderView(context);
            easyRecyclerAndHolderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            easyRecyclerAndHolderView.setSmartRefreshEnabled(smartRefreshEnabled);
            // An unset span count of 0 becomes 1, which selects a linear layout manager.
            easyRecyclerAndHolderView.spanCount = spanCount == 0 ? 1 : spanCount;
            easyRecyclerAndHolderView.setHorizontal(horizontal);
            easyRecyclerAndHolderView.setReverseLayout(reverseLayout);
            easyRecyclerAndHolderView.setPullToRefresh(pullToRefresh);
            easyRecyclerAndHolderView.setLoadMore(loadMore);
            return easyRecyclerAndHolderView;
        }
    }

    /**
     * The list view is built first so the header and footer steps can add BELOW and ABOVE rules to
     * its layout params before those params are set back and the view is added.
     */
    public void attachRecyclerView() {
        View recyclerView = createRecyclerView(getViewHolderFactory());
        // The cast holds because createRecyclerView gives both of its possible return views
        // RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
        // 添加头部
        addHeaderView(layoutParams);
        // 添加底部
        addFooterView(layoutParams);
        recyclerView.setLayoutParams(layoutParams);
        addView(recyclerView);
    }

    /**
     * The header is a separate child pinned to the top rather than a list row, so it stays in
     * place while the items scroll; a null holder from the factory means no header.
     */
    private void addHeaderView(RelativeLayout.LayoutParams listLayoutParams) {
        headerHolder = viewHolderFactory.createHeaderHolder(0, this);
        if (headerHolder != null) {
            headerHolder.attachTo(this);
            View headerView = headerHolder.itemView;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(ALIGN_PARENT_TOP);
            headerView.setLayoutParams(layoutParams);
            headerView.setId(headerId);
            addView(headerView);
            listLayoutParams.addRule(BELOW, headerView.getId());
        }
    }

    private void addFooterView(RelativeLayout.LayoutParams listLayoutParams) {
        footerHolder = viewHolderFactory.createFooterHolder(0, this);
        if (footerHolder != null) {
            footerHolder.attachTo(this);
            View footerView = footerHolder.itemView;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            footerView.setLayoutParams(layoutParams);
            footerView.setId(footerId);
            addView(footerView);
            listLayoutParams.addRule(ABOVE, footerView.getId());
        }
    }

    /**
     * Binds the data at position 0; does nothing when no header holder was created.
     */
    public void setHeaderData(Object data) {
        if (headerHolder != null) {
            headerHolder.bindData(data, 0);
        }
    }

    public void setFooterData(Object data) {
        if (footerHolder != null) {
            footerHolder.bindData(data, 0);
        }
    }

    public void finishRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().autoRefresh();
        }
    }

    public void notifyAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int postion) {
        if (adapter != null)
            adapter.notifyItemChanged(postion);
    }

    public void notifyItemRemoved(int postion) {
        adapter.notifyItemRemoved(postion);
    }

    public void notifyItemInserted(int position) {
        if (adapter != null)
            adapter.notifyItemInserted(position);
    }

    /**
     * Builds the RecyclerView, its layout manager and adapter, and returns either the RecyclerView
     * or, with smart refresh on, a SmartRefreshLayout wrapping it; attachRecyclerView places
     * whichever view is returned.
     */
    private View createRecyclerView(RecyclerAdapter.ViewHolderFactory viewHolderFactory) {
        recyclerView = new RecyclerView(getContext());
        RecyclerView.LayoutManager manager;
        // Span count wins over orientation: with spanCount 3 and horizontal true, the result is a
        // three-column vertical grid and reverseLayout is ignored; with spanCount 1, the flags
        // pick a linear manager.
        if (spanCount > 1) {
            manager = new GridLayoutManager(getContext(), spanCount);
        } else if (horizontal) {
            manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, reverseLayout);
        } else {
            manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, reverseLayout);
        }
        recyclerView.setLayoutManager(manager);
        // Copies this view's width and height, so layout params must already be set on this view;
        // the same params object is later given to the refresh layout.
        LayoutParams layoutParams = new LayoutParams(getLayoutParams().width, getLayoutParams().height);
        recyclerView.setLayoutParams(layoutParams);

        adapter = new RecyclerAdapter.HolderAdapter<>(this);
        recyclerView.setAdapter(adapter);

        // 如果有粘性头部
        if (getViewHolderFactory().createStickyHolder(this) != null) {
            StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(adapter);
            recyclerView.addItemDecoration(stickyHeaderDecoration);
            // 把数据变化转发给 ViewHolderFactory
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    getViewHolderFactory().onDataChanged(stickyHeaderDecoration);
                }

                @Override
                public void onItemRangeInserted(int i, int i1) {
                    getViewHolderFactory().onItemRangeInserted(stickyHeaderDecoration, i, i1);
                }

                @Override
                public void onItemRangeRemoved(int i, int i1) {
                    getViewHolderFactory().onItemRangeRemoved(stickyHeaderDecoration, i, i1);
                }

                @Override
                public void onItemRangeChanged(int i, int i1) {
                    getViewHolderFactory().onItemRangeChanged(stickyHeaderDecoration, i, i1);
                }

                @Override
                public void onItemRangeChanged(int i, int i1, @Nullable Object payload) {
                    getViewHolderFactory().onItemRangeChangedWithPayload(stickyHeaderDecoration, i, i1, payload);
                }

                @Override
                public void onItemRangeMoved(int i, int i2, int i1) {
                    getViewHolderFactory().onItemRangeMoved(stickyHeaderDecoration, i, i2, i1);
                }
            });
        }
        // The refresh layout takes over the list's layout params and holds the list; pullToRefresh
        // and loadMore decide which gestures are enabled.
        if (smartRefreshEnabled) {
            refreshLayout = new SmartRefreshLayout(getContext());
            refreshLayout.setLayoutParams(layoutParams);
            refreshLayout.setEnableRefresh(pullToRefresh);
            refreshLayout.setEnableLoadMore(loadMore);
            refreshLayout.addView(recyclerView);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Routes through this view's onRefresh, so a pageListener set at any time
                    // receives it; with none set, nothing is called.
                    EasyRecyclerAndHolderView.this.onRefresh(EasyRecyclerAndHolderView.this, refreshLayout);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    EasyRecyclerAndHolderView.this.onLoadMore(EasyRecyclerAndHolderView.this, refreshLayout);
                }
            });
            return refreshLayout;
        }
        return recyclerView;
    }

    /**
     * 得到总的item数量
     *
     * @return 数量
     */
    public int getDataCount() {
        return dataList.size();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public RecyclerAdapter.ViewHolderFactory getViewHolderFactory() {
        return viewHolderFactory;
    }

    public List<RecyclerAdapter.Decoration> getItemDecorations() {
        return itemDecorations;
    }

    /**
     * Binds the decoration to this view and keeps it in a list created on first use; returns this
     * for chaining.
     */
    public synchronized EasyRecyclerAndHolderView addItemDecoration(RecyclerAdapter.Decoration decor) {
        decor.bindTo(this);
        if (itemDecorations == null) itemDecorations = new ArrayList<>();
        itemDecorations.add(decor);
        return this;
    }

    public synchronized EasyRecyclerAndHolderView addItemDecorationClass(Class<? extends RecyclerAdapter.ViewHolder> decor) {
        validateStaticClasses(decor);
        RecyclerAdapter.Decoration decoration = RecyclerAdapter.Decorations.of(decor);
        decoration.bindTo(this);
        if (itemDecorations == null) itemDecorations = new ArrayList<>();
        itemDecorations.add(decoration);
        return this;
    }

    /**
     * Null entries are skipped; every other class must carry the static modifier, because
     * createHolder looks up a public (int, ViewGroup) constructor, which an inner class lacks
     * since its constructors take the enclosing instance first.
     */
    private void validateStaticClasses(Class<? extends RecyclerAdapter.ViewHolder>... holderClass) {
        for (Class holder : holderClass) if (holder != null && !Modifier.isStatic(holder.getModifiers()))// 必须为静态类，如果是非静态，在反射中，会出现问题。
            throw new IllegalStateException("--\u2604--\u2702--\u5c11\u5e74\u6211\u53ea\u80fd\u5904\u7406\u9759\u6001\u7c7b\u54e6--- \\\ufeff (\u2022\u25e1\u2022) / \u2712 \u2712 \u2712 \u2712 Class:\u260f\u261b\u261b\u261b\u261b\u261b" + holder.getName());
    }

    /***************设置我们的 ViewHolder *****************/
    // 单一类型
    public EasyRecyclerAndHolderView<T> setViewHolder(Class<? extends RecyclerAdapter.ViewHolder> param) {
        return setViewHolders(param, null);
    }

    // 条目 ViewHolder 和粘性头部 ViewHolder
    public EasyRecyclerAndHolderView<T> setViewHolders(Class<? extends RecyclerAdapter.ViewHolder> itemHolderClass, Class<? extends RecyclerAdapter.ViewHolder> stickyHolderClass) {
        validateStaticClasses(itemHolderClass, stickyHolderClass);
        return setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory<T>() {
            @Override
            public RecyclerAdapter.ViewHolder createHeaderHolder(int viewType, ViewGroup parent) {// header
                // These fields are read when each method runs, and attachRecyclerView calls these
                // methods right away, so setting the classes afterwards does not affect the header
                // or footer already added.
                return EasyRecyclerAndHolderView.this.createHolder(EasyRecyclerAndHolderView.this.defaultHolderClass, viewType, parent);
            }

            @Override
            public RecyclerAdapter.ViewHolder<T> createItemHolder(int viewType, ViewGroup parent) {// body
                return EasyRecyclerAndHolderView.this.createHolder(itemHolderClass, viewType, parent);
            }

            @Override
            public RecyclerAdapter.ViewHolder<Long> createStickyHolder(ViewGroup parent) {// 粘性头部
                return EasyRecyclerAndHolderView.this.createHolder(stickyHolderClass, 0, parent);
            }

            // 底部 footerView
            @Override
            public RecyclerAdapter.ViewHolder createFooterHolder(int viewType, ViewGroup parent) {
                return EasyRecyclerAndHolderView.this.createHolder(EasyRecyclerAndHolderView.this.footerHolderClass, viewType, parent);
            }
        });
    }

    public EasyRecyclerAndHolderView<T> setViewHolderFactory(RecyclerAdapter.ViewHolderFactory<T> viewHolderFactory) {
        // The factory is bound before attachRecyclerView, which calls it at once for the header,
        // footer and sticky probe; each call builds and adds a new header, list and footer.
        viewHolderFactory.bindView(this);
        this.viewHolderFactory = viewHolderFactory;
        attachRecyclerView();
        return this;
    }

    // 设置默认的header
    public void setDefaultHolderClass(Class<RecyclerAdapter.ViewHolder> defaultHolderClass) {
        this.defaultHolderClass = defaultHolderClass;
    }

    // 设置默认的footerView
    public void setFooterHolderClass(Class<RecyclerAdapter.ViewHolder> footerHolderClass) {
        this.footerHolderClass = footerHolderClass;
    }

    /**
     * 构建 ItemView
     */
    private RecyclerAdapter.ViewHolder createHolder(Class<? extends RecyclerAdapter.ViewHolder> holderClass, int type, ViewGroup parent) {
        // A null class means that part is absent, so callers get null instead of an error.
        if (holderClass == null) return null;
        try {
            // Needs a public constructor taking (int viewType, ViewGroup parent); a missing one, a
            // non-public one or an exception from the constructor all end in an
            // IllegalStateException naming the class.
            Constructor constructor = holderClass.getConstructor(int.class, ViewGroup.class);
            return (RecyclerAdapter.ViewHolder) constructor.newInstance(type, parent);
        } catch (Exception e) {
            throw new IllegalStateException("--\u2604--\u2702--\u5c11\u5e74\u8bf7\u68c0\u67e5\u6b64\u7c7b\u5f62\u53c2\u662f\u5426\u6b63\u786e\uff01--- \\\ufeff (\u2022\u25e1\u2022) / \u2712 \u2712 \u2712 \u2712 Class:\u260f\u261b\u261b\u261b\u261b\u261b" + holderClass.getName());
        }
    }
    /*****************注册监听器*************************/

    /**
     * The holders for items of the class given as the creator's type argument, e.g.
     * {@code new ViewHolderCreator<Integer>() {...}} makes the holders of the Integer items.
     */
    public void setViewHolderCreator(RecyclerAdapter.ViewHolderCreator<?> creator) {
        // The item class comes from the creator's first implemented interface, so the creator must
        // be a class, such as an anonymous class, with a concrete type argument; a lambda carries
        // no type argument and fails the cast in itemClassOf. A second creator for the same item
        // class replaces the first but keeps its place in the order.
        typedCreators.put(itemClassOf(creator.getClass().getGenericInterfaces()[0]), creator);
    }

    /**
     * Same as setViewHolderCreator, for a factory subclass: its type argument names the item class.
     */
    public void setTypedViewHolderFactory(RecyclerAdapter.TypedViewHolderFactory<?> factory) {
        // Reads the type argument from the factory's direct superclass, so the factory must
        // subclass TypedViewHolderFactory directly; the stored creator calls back into this
        // factory object.
        typedCreators.put(itemClassOf(factory.getClass().getGenericSuperclass()), factory::createViewHolder);
    }

    /**
     * Holder for the placeholder item that a list adds to its data when there is nothing to show;
     * its type argument names the placeholder's class (Integer).
     */
    public void setEmptyHolderFactory(RecyclerAdapter.EmptyHolderFactory<?> factory) {
        // Same lookup as setViewHolderCreator: the first implemented interface has to be
        // EmptyHolderFactory with a concrete type argument.
        typedCreators.put(itemClassOf(factory.getClass().getGenericInterfaces()[0]), factory::createViewHolder);
    }

    /**
     * Returns the first type argument, reduced to its raw class when the argument is itself
     * generic: ViewHolderCreator<Integer> gives Integer.class and ViewHolderCreator<List<String>>
     * gives List.class, while a type variable or wildcard argument throws ClassCastException.
     */
    private static Class<?> itemClassOf(Type type) {
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        return arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : (Class<?>) arg;
    }

    /**
     * Ends the refresh or load-more in progress and shows the failed view when the list is empty.
     */
    public void refreshFailedState() {
        // With data loaded, an empty list shows the failed view and a non-empty one hides it;
        // before any data load nothing changes.
        finishLoading();
        showFailedView(isDataEmpty());
    }

    /**
     * Called after the data was replaced: ends the refresh or load-more in progress and redraws the
     * rows.
     */
    public void refreshDisplay() {
        finishLoading();
        notifyAdapter();
    }

    public void refresh() {
        refreshDisplay();
    }

    // 上拉下拉的监听
    public void setPageListener(RecyclerAdapter.PageListener<T> listener) {
        pageListener = listener;
    }

    @Override
    public void finishLoading() {
        /*结束刷新*/
        if (refreshLayout != null) {
            // Ends both indicators, since the caller may be answering either a refresh or a
            // load-more; without smart refresh there is nothing to end.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull EasyRecyclerAndHolderView<T> easyRecyclerAndHolderView, RefreshLayout refreshLayout) {
        if (pageListener != null)
            pageListener.onLoadMore(easyRecyclerAndHolderView, refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull EasyRecyclerAndHolderView<T> easyRecyclerAndHolderView, RefreshLayout refreshLayout) {
        if (pageListener != null)
            pageListener.onRefresh(easyRecyclerAndHolderView, refreshLayout);
    }

    /*********************分页构造******************************/
    public int getLoadedCount() {
        return loadedCount;
    }

    public void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /*****************处理数据*********************************/
    public void addItem(T t) {
        // The add methods change only the list; call notifyAdapter or a notifyItem method
        // afterwards for the rows to update.
        markDataLoaded();
        dataList.add(t);
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public void addItems(List<T> t) {
        markDataLoaded();
        dataList.addAll(t);
    }

    public void setDataList(List<T> dataList) {
        // Keeps the given list itself, so later changes by the caller show in the view and
        // resetData will clear the caller's list; dataLoaded is not set and the adapter is not
        // notified.
        this.dataList = dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void addFirst(T t) {
        markDataLoaded();
        dataList.add(0, t);
    }

    public int removeItem(T t) {
        // Returns the index the item had, or -1 when absent; only the first equal element is
        // removed, matching that index, so the result can go straight to notifyItemRemoved.
        int index = dataList.indexOf(t);
        if (index >= 0) dataList.remove(t);
        return index;
    }

    public T removeItemAt(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return dataList.remove(index);
    }

    public boolean isDataEmpty() {
        return dataList.size() == 0;
    }

    public void clearData() {
        dataList.clear();
        // Needs the adapter, so call it only after setViewHolderFactory.
        adapter.notifyDataSetChanged();
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public void setSmartRefreshEnabled(boolean smartRefreshEnabled) {
        this.smartRefreshEnabled = smartRefreshEnabled;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public void setSpanCount(int spanCount) {
        // Replaces the layout manager with a vertical grid of the given span count without
        // updating the spanCount field; the list must exist, so call it after
        // setViewHolderFactory.
        getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        getRecyclerView().setLayoutManager(manager);
    }

    private void markDataLoaded() {
        dataLoaded = true;
    }

    public void resetData(List<T> t) {
        markDataLoaded();
        // Clearing then appending gives a single notify from appendData; a null or empty list
        // leaves the view empty.
        dataList.clear();
        appendData(t);
    }

    public void appendData(final List<T> datas) {
        markDataLoaded();
        // A null or empty list adds nothing but still marks data loaded and redraws the rows.
        if (datas != null && datas.size() > 0) {
            dataList.addAll(datas);
        }
        notifyAdapter();
    }

    /**
     * 获取空页面
     *
     * @return FailedView
     */
    public FailedView getFailedView() {
        return failedView;
    }

    /**
     * 设置空页面
     *
     * @param failedView FailedView
     */
    public void setFailedView(FailedView failedView) {
        this.failedView = failedView;
    }

    /**
     * 是否显示失败布局，只有在数据请求完成才会真正显示失败布局，如果刚打开页面，有空白到数据请求的过程不会闪现这个失败布局，只有加载到了新的数据才会调用！
     *
     * @param show true 显示，false 关闭
     */
    public void showFailedView(boolean show) {
        // Shows through showEmpty, whereas showFailedViewIfEmpty below uses showNoNet and does not
        // wait for dataLoaded.
        if (!dataLoaded) return;
        if (failedView == null) return;
        if (show) {
            failedView.showEmpty();
            failedView.setVisibility(VISIBLE);
        } else {
            failedView.hideFailedView();
            failedView.setVisibility(GONE);
        }
    }

    /**
     * 数据为空时显示失败布局
     */
    public void showFailedViewIfEmpty() {
        if (failedView != null && getDataList().size() == 0) {
            failedView.showNoNet();
            failedView.setVisibility(VISIBLE);
        }
    }

    public void setPageData(PageBean<T> pageBean) {
        // A null page resets loadedCount, ends loading and returns; a page with total 0 also
        // resets loadedCount but then goes on like any other page.
        if (pageBean == null || pageBean.getTotal() == 0) {
            setLoadedCount(0);
            if (pageBean == null) {
                finishLoading();
                return;
            }
        }
        // Index 0 is the first page and replaces the data; any other index appends.
        if (pageBean.getIndex() == 0) {
            setLoadedCount(0);
            resetData(pageBean.getList());
        } else {
            appendData(pageBean.getList());
        }

        // Example with pageSize 10 and total 25: page 0 gives 25 <= 0 + 10 false, so loadedCount
        // becomes 10 and load-more stays on; the next page gives 25 <= 20 false, so 20; the third
        // gives 25 <= 30 true, so loadedCount becomes that page's list size, 5, and load-more
        // reports no more data.
        if (pageBean.getTotal() <= getLoadedCount() + getPageSize()) {
            if (pageBean.getList() != null)
                setLoadedCount(pageBean.getList().size());
            if (getRefreshLayout() != null) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }

        } else {
            setLoadedCount(getLoadedCount() + getPageSize());
            if (getRefreshLayout() != null) {
                getRefreshLayout().setEnableLoadMore(true);
            }
        }
        // Runs on every non-null path, so the refresh or load-more indicator ends once the page is
        // applied.
        finishLoading();
    }
}
