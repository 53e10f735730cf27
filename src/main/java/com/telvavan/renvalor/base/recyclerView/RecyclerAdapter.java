/*
 * Supplies the RecyclerView plumbing for EasyRecyclerAndHolderView: the holder base class, a
 * factory, callback interfaces, an adapter and item decorations. HolderAdapter keeps no data or
 * settings of its own. On every call it reads items and the typedCreators map from the view and
 * gets the ViewHolderFactory from the view. Holders are made either by a typed creator (negative
 * view types) or by the factory, and each new holder is attached to the view before it is bound.
 * The adapter also serves sticky headers through StickyHeaderDecoration, with the factory
 * supplying header ids and header holders. HolderDecoration builds one holder by reflection and
 * paints it over the list on every draw.
 */
package com.telvavan.renvalor.base.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import butterknife.ButterKnife;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

/**
 * The adapter side of EasyRecyclerAndHolderView: the view keeps the data list, a ViewHolderFactory
 * makes the holders, and HolderAdapter connects both to the RecyclerView.
 */
public class RecyclerAdapter {

    /**
     * Item holder: inflates layoutId into parent (unattached) and binds its views with ButterKnife.
     */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        /**
         * Set by attachTo, which HolderAdapter calls right after creating each item or sticky
         * holder. It is null while the constructor runs, so subclass constructors cannot use it.
         */
        public EasyRecyclerAndHolderView recyclerView;

        public ViewHolder(int layoutId, ViewGroup parent) {
            // Inflates with attachToRoot false because RecyclerView adds the item view itself;
            // passing parent still lets the layout's XML layout params apply.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            // Binding happens after super() so that itemView already exists for ButterKnife to
            // search.
            ButterKnife.bind(this, itemView);
        }

        public void attachTo(EasyRecyclerAndHolderView view) {
            recyclerView = view;
        }

        public EasyRecyclerAndHolderView getRecyclerView() {
            return recyclerView;
        }

        /**
         * HolderAdapter calls this entry point for both items and sticky headers. By default it
         * forwards to bind, so a subclass may override either one.
         */
        public void bindData(T data, int position) {
            bind(data, position);
        }

        /**
         * No-op by default, so a holder that does not override it shows its inflated layout
         * unchanged.
         */
        public void bind(T data, int position) {
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public String getString(int resId) {
            return itemView.getContext().getString(resId);
        }
    }

    /**
     * Makes the holders of one EasyRecyclerAndHolderView. Override createViewHolder (or
     * createHolder/createItemHolder); header, footer and sticky-header holders are optional.
     */
    public abstract static class ViewHolderFactory<T> {

        /**
         * Set by bindView. getCount dereferences it, so bindView must run before the adapter first
         * asks for its item count, or a NullPointerException follows.
         */
        public EasyRecyclerAndHolderView<T> view;

        public void bindView(EasyRecyclerAndHolderView<T> view) {
            this.view = view;
        }

        /**
         * The chain createItemHolder → createViewHolder → createHolder ends in null. A factory
         * must therefore override one of the three, because onCreateViewHolder calls attachTo on
         * the result.
         */
        public ViewHolder<T> createItemHolder(int viewType, ViewGroup parent) {
            return createViewHolder(viewType, parent);
        }

        public ViewHolder<T> createViewHolder(int viewType, ViewGroup parent) {
            return createHolder(viewType, parent);
        }

        public ViewHolder<T> createHolder(int viewType, ViewGroup parent) {
            return null;
        }

        public ViewHolder createHeaderHolder(int item, ViewGroup parent) {
            return null;
        }

        public ViewHolder createFooterHolder(int item, ViewGroup parent) {
            return null;
        }

        /**
         * Holder for sticky section headers; bound with getHeaderId(position).
         */
        public ViewHolder createHeaderHolder(ViewGroup parent) {
            return null;
        }

        /**
         * HolderAdapter asks for sticky headers through this method. Because it delegates to
         * createHeaderHolder(parent), overriding either one is enough, but a null result fails at
         * attachTo.
         */
        public ViewHolder createStickyHolder(ViewGroup parent) {
            return createHeaderHolder(parent);
        }

        /**
         * The default returns -1 for every position. Whatever id is returned is also what
         * onBindHeaderViewHolder passes to the header holder as its data, boxed as a Long.
         */
        public long getHeaderId(int position) {
            return -1;
        }

        /**
         * Return zero or positive types only. HolderAdapter sends any negative type to a typed
         * creator by index instead of to this factory.
         */
        public int getItemViewType(int position) {
            return 0;
        }

        public int getCount() {
            return view.getDataCount();
        }

        public int getItemCount() {
            return getCount();
        }

        /**
         * This callback and the five below ignore their range arguments and only clear the header
         * cache, so the sticky headers ask for their ids again.
         */
        public void onDataChanged(StickyHeaderDecoration decoration) {
            decoration.clearHeaderCache();
        }

        public void onItemRangeInserted(StickyHeaderDecoration decoration, int positionStart, int itemCount) {
            decoration.clearHeaderCache();
        }

        public void onItemRangeRemoved(StickyHeaderDecoration decoration, int positionStart, int itemCount) {
            decoration.clearHeaderCache();
        }

        public void onItemRangeChanged(StickyHeaderDecoration decoration, int positionStart, int itemCount) {
            decoration.clearHeaderCache();
        }

        public void onItemRangeChangedWithPayload(StickyHeaderDecoration decoration, int positionStart, int itemCount, Object payload) {
            decoration.clearHeaderCache();
        }

        public void onItemRangeMoved(StickyHeaderDecoration decoration, int fromPosition, int toPosition, int itemCount) {
            decoration.clearHeaderCache();
        }
    }

    /**
     * A factory whose holders depend on the view type.
     */
    public abstract static class TypedViewHolderFactory<T> extends ViewHolderFactory<T> {
        /**
         * Redeclaring the method abstract forces subclasses to implement it, so the default
         * createHolder link of the chain is never reached.
         */
        @Override
        public abstract ViewHolder<T> createViewHolder(int viewType, ViewGroup parent);
    }

    public interface TypedHolderFactory<T> {
        ViewHolder<T> createTypedHolder(int type, ViewGroup parent);
    }

    /**
     * Holder shown when the list is empty.
     */
    public interface EmptyHolderFactory<T> {
        ViewHolder<T> createViewHolder(int viewType, ViewGroup parent);
    }

    /**
     * HolderAdapter calls createHolder on the values of view.typedCreators for negative view
     * types.
     */
    public interface ViewHolderCreator<T> {
        ViewHolder<T> createHolder(int viewType, ViewGroup parent);
    }

    /**
     * Both callbacks are empty defaults, so an implementer overrides only the one it needs.
     */
    public interface PageListener<T> {
        default void onRefresh(@NonNull EasyRecyclerAndHolderView<T> view, RefreshLayout refreshLayout) {
        }

        default void onLoadMore(@NonNull EasyRecyclerAndHolderView<T> view, RefreshLayout refreshLayout) {
        }
    }

    public interface RefreshFinisher {
        void finishLoading();
    }

    /**
     * Adapter over the data list of an EasyRecyclerAndHolderView; also the sticky-header adapter.
     */
    public static class HolderAdapter<T> extends RecyclerView.Adapter<ViewHolder<T>> implements StickyHeaderAdapter<ViewHolder> {

        /**
         * The view owns the data list, the factory and typedCreators. This adapter reads all three
         * live on each call.
         */
        private final EasyRecyclerAndHolderView<T> view;

        public HolderAdapter(EasyRecyclerAndHolderView<T> view) {
            this.view = view;
        }

        /**
         * The factory is fetched on every call rather than cached, so a factory replaced on the
         * view is used from the next adapter call on.
         */
        private ViewHolderFactory<T> factory() {
            return view.getViewHolderFactory();
        }

        @NonNull
        @Override
        public ViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A negative type goes to the typed creator at index -type-1; any other type goes to
            // the factory. Either way the holder is attached to the view before it is returned.
            ViewHolder<T> holder = viewType < 0
                    ? typedCreator(viewType).createHolder(viewType, parent)
                    : factory().createItemHolder(viewType, parent);
            holder.attachTo(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder<T> holder, int position) {
            // The item is fetched by position from the view, and the position is also passed
            // through for holders that need it.
            holder.bindData(view.getItem(position), position);
        }

        @Override
        public int getItemViewType(int position) {
            // Items of a class set through setViewHolderCreator/setTypedViewHolderFactory get
            // the negative type -1, -2, ... of that creator.
            Object item = view.getItem(position);
            // Example: keys [A.class, B.class] and an item of class B. A does not match, type
            // drops to -2, B matches, so -2 is returned, and typedCreator(-2) later picks index 1.
            // The first matching key wins, so an earlier superclass key takes items that a later
            // subclass key would match. The map must not change between this call and
            // onCreateViewHolder, because the type is only a position in it.
            int type = -1;
            for (Class<?> itemClass : view.typedCreators.keySet()) {
                if (itemClass.isInstance(item)) {
                    return type;
                }
                type--;
            }
            // Items of none of the typed classes fall back to the factory's own type.
            return factory().getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // The count comes from the factory, which by default returns the view's data count, so
            // overriding it there changes how many rows are shown.
            return factory().getItemCount();
        }

        private ViewHolderCreator typedCreator(int viewType) {
            // The values are copied into a new list on every holder creation, and -viewType-1 maps
            // -1 to 0, -2 to 1, and so on.
            return new ArrayList<>(view.typedCreators.values()).get(-viewType - 1);
        }

        @Override
        public long getHeaderId(int position) {
            // StickyHeaderDecoration calls this for each position to group rows under headers.
            return factory().getHeaderId(position);
        }

        @Override
        public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // Unlike item holders, header holders come only from createStickyHolder, and the
            // header holder is attached to the view before it is returned.
            ViewHolder holder = factory().createStickyHolder(parent);
            holder.attachTo(view);
            return holder;
        }

        @Override
        public void onBindHeaderViewHolder(ViewHolder holder, int position) {
            // The bound data is the header id, not an item, so header holders receive a Long as
            // their data.
            holder.bindData(factory().getHeaderId(position), position);
        }
    }

    /**
     * Item decoration that knows its list view.
     */
    public abstract static class Decoration extends RecyclerView.ItemDecoration {

        /**
         * Set by bindTo and null before it, so subclasses must not draw until bindTo has run.
         */
        public EasyRecyclerAndHolderView view;

        public void bindTo(EasyRecyclerAndHolderView view) {
            this.view = view;
        }
    }

    public static class Decorations {

        /**
         * A decoration that draws one holder of the given class (a static class with an
         * (int, ViewGroup) constructor) over the top of the list.
         */
        public static Decoration of(Class<? extends ViewHolder> holderClass) {
            // Each call makes a new decoration with its own holder, created when bindTo runs.
            return new HolderDecoration(holderClass);
        }
    }

    private static class HolderDecoration extends Decoration {

        private final Class<? extends ViewHolder> holderClass;
        /**
         * Created in bindTo. onDrawOver dereferences it, so bindTo must run before the first draw.
         */
        private ViewHolder holder;

        HolderDecoration(Class<? extends ViewHolder> holderClass) {
            this.holderClass = holderClass;
        }

        @Override
        public void bindTo(EasyRecyclerAndHolderView view) {
            super.bindTo(view);
            try {
                // getConstructor finds public constructors only. A non-static inner class would
                // need its outer instance as an extra first parameter and is therefore not found.
                // Any failure is rethrown as IllegalStateException naming the class.
                Constructor<? extends ViewHolder> constructor = holderClass.getConstructor(int.class, ViewGroup.class);
                // The int argument is 0 and the parent is the list view itself, so the holder
                // class's constructor must choose its own layout rather than use the int it
                // receives.
                holder = constructor.newInstance(0, view);
            } catch (Exception e) {
                throw new IllegalStateException("holder class needs a public (int, ViewGroup) constructor: " + holderClass.getName(), e);
            }
            // Attached like adapter-made holders, so the holder can reach the list view.
            holder.attachTo(view);
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            View itemView = holder.itemView;
            // The holder is re-measured only when its width differs from the list's width. For
            // example, a first draw sees 0 against 1080 and measures it at exactly 1080 wide with
            // unspecified height, and later draws at the same width skip measuring, so content
            // changes that alter the height at the same width are not re-measured.
            if (itemView.getWidth() != parent.getWidth()) {
                itemView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            }
            // The holder is drawn at the canvas origin after the children, so it covers the top of
            // the list.
            itemView.draw(c);
        }
    }
}
