/*
 * Shows the headgear items in a five-column grid, sorted and split into groups, each group
 * preceded by a full-width header row, and keeps track of one selected item. PackagePresenter
 * loads the list into onPackagesLoaded, and updateList flattens it into headgears as header and
 * item entries for PackageAdapter. The selection lives in selectedPosition, an adapter index into
 * headgears that counts header rows, and in selectedItem. Changes to the selection are reported
 * through SelectListener. A RollRecordManager event or a consumption callback reloads the list or
 * updates the selected item's count in place.
 */
package com.telvavan.renvalor.shop.fragment;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.PackagePresenter;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.ShapeBuilder;
import app.util.TextSpanUtil;
import app.util.ViewClickUtils;
import app.dialog.LoadingDialog;
import app.net.AppConfig;
import app.social.AnalyticsTracker;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.StarsLevelView;
import com.telvavan.renvalor.shop.activity.RollMachineActivity;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import divider.DividerFactory;
import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;
import app.contract.PackageContract;
import decoration.DividerCallback;
import app.roll.RollRecordManager;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述 : 背包-头饰fragment
 */
public class PackageHeadgearFragment extends BaseFragment<PackagePresenter> implements PackageContract.PackageView, Consumer<View> {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_failedView)
    public View failedView;
    @BindView(R.id.tv_give_dress)
    public TextView tvGiveDress;
    /**
     * Column count of the grid; header rows span all of them, item rows take one cell.
     */
    public static final int SPAN_COUNT = 5;
    public PackageAdapter adapter;
    /**
     * Flattened adapter data: header marker beans and real items interleaved, rebuilt only by
     * updateList.
     */
    public List<PackageInfoBean> headgears = new ArrayList<>();

    public PackageInfoBean selectedItem = null;
    /**
     * Adapter index of the selected row in headgears, or -1 when nothing is selected yet.
     */
    public int selectedPosition = -1;
    public SelectListener listener;
    public PackagePresenter presenter;

    public static PackageHeadgearFragment newInstance() {
        return new PackageHeadgearFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_package_headgear;
    }

    @Override
    public void initView() {
        // The presenter is created and given this view before initData runs, so any load started
        // there can call back into this fragment.
        presenter = new PackagePresenter();
        presenter.addView(this);
        initData();
        ViewClickUtils.setThrottledClick(tvGiveDress, this);
        adapter = new PackageAdapter();
        recyclerView.addItemDecoration(new DividerFactory.DividerBuilder(PackageAdapter.TYPE_HEADER)
                .setShowLast(false)
                .setCallback((DividerCallback) null)
                .build());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        // The lookup reads the adapter lazily, so it works as long as the adapter is set before
        // the first layout pass, which happens just below.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //titile占满
                if (adapter.getItemViewType(position) == PackageAdapter.TYPE_HEADER) {
                    return SPAN_COUNT;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSubmitStart(int type, int num) {

    }

    @Override
    public void onSubmitError(int errorCode) {
        LoadingDialog.getInstance(getActivity()).dismiss();
        adapter.notifyDataSetChanged();
    }

    public void refreshData() {
        // Requests packages of type 3, the same type that onGoodsNumLoaded reacts to.
        presenter.loadPackages(String.valueOf(3), 0, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RollRecordManager manager) {
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            listener.onSelect(selectedItem, true);
        } else {
            listener.onSelect(null, true);
        }
    }

    @Override
    public void accept(View v) throws Exception {
        if (v.getId() == R.id.tv_give_dress) {
            navigator.startActivity(RollMachineActivity.class);
        }
    }

    public class HeaderHolder extends BaseViewHolder<Integer> {
        @BindView(R.id.slv_head_stars)
        public StarsLevelView slvHeadStars;
        @BindView(R.id.tv_level_desc)
        public TextView tvLevelDesc;
        @BindView(R.id.v_marker)
        public View vMarker;

        public HeaderHolder(int viewType, ViewGroup parent) {
            super(R.layout.item_goods_package_header, parent);
        }

        @Override
        public void bind(Integer title, int position) {
            ShapeBuilder shapeBuilder = ShapeBuilder.create(itemView.getContext())
                    .setTopRightRadius(2.0F)
                    .setBottomRightRadius(2.0F);
            if (title == 2) {
                tvLevelDesc.setText("未使用");

                shapeBuilder.setSolidColor(R.color.c_bt_main_color)
                        .build(vMarker);
            } else {
                shapeBuilder.setSolidColor(R.color.c_21cce3)
                        .build(vMarker);
                tvLevelDesc.setText("已激活");
            }
        }
    }

    public class HeadgearHolder extends BaseViewHolder<PackageInfoBean> {
        @BindView(R.id.iv_headgear_icon)
        public ImageView ivHeadgearIcon;
        @BindView(R.id.tv_headgear_count)
        public TextView tvHeadgearCount;
        @BindView(R.id.ll_container)
        public RelativeLayout llContainer;
        @BindView(R.id.tv_good_day)
        public TextView tvGoodDay;

        public HeadgearHolder(int viewType, ViewGroup parent) {
            super(R.layout.item_package_headgear, parent);
        }

        @Override
        public void bind(final PackageInfoBean data, final int position) {
            ImageLoader2.load(ivHeadgearIcon, AppConfig.resolveImageUrl(data.getGoodsIoc()));

            // If no row is selected yet, the first in-use item (state 1) that gets bound takes the
            // selection, so after a reload the default selection follows bind order.
            if (data.getGoodsState() == 1 && selectedPosition == -1) {
                selectedPosition = position;
            }
            llContainer.setSelected(selectedPosition == position);

            ViewClickUtils.setThrottledClick(llContainer, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    // The previous row is redrawn so it loses its selected look, then the new row
                    // is redrawn. For example, with row 3 selected, a tap on row 7 refreshes rows
                    // 3 and 7.
                    if (selectedPosition >= 0) {
                        int p = selectedPosition;
                        selectedPosition = position;
                        adapter.notifyItemChanged(p);
                    } else {
                        selectedPosition = position;
                    }
                    adapter.notifyItemChanged(selectedPosition);
                    selectedItem = data;
                    // The selection is stored even without a listener, but the callback and the
                    // click analytics only fire when one is set.
                    if (listener != null) {
                        listener.onSelect(data, true);
                        AnalyticsTracker.getInstance().trackEvent("package_headgear_click");
                    }
                }
            });

            // For state-2 items, an expire time of 0 means no limit and shows the forever text on
            // the ffcc45 background. Any other value is formatted as a remaining time, and the
            // range chosen by TextSpanUtil is drawn at 0.9 size.
            if (data.getGoodsState() == 2) {
                if (data.getExpireTime() == 0) {
                    tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_ffcc45);
                    tvGoodDay.setText(AppUtils.getString2(R.string.forever));
                } else {
                    tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_c6f847);
                    String length = DateUtils.formatExpireTime(data.getExpireTime());
                    SpannableString spannableString = TextSpanUtil.createSpannable(length, (float) 0.9, TextSpanUtil.getSpanRange(length));
                    tvGoodDay.setText(spannableString);
                }
            } else {
                // Items in any state other than 2 take their time from getGoodsExpireTime instead
                // of getExpireTime.
                tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_c6f847);
                String length = DateUtils.formatExpireTime(data.getGoodsExpireTime());
                SpannableString spannableString = TextSpanUtil.createSpannable(length, (float) 0.9, TextSpanUtil.getSpanRange(length));
                tvGoodDay.setText(spannableString);
            }
            tvHeadgearCount.setText(data.getGoodsNum() + "");
        }
    }

    public class PackageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        public static final int TYPE_HEADER = 101;
        public static final int TYPE_ITEM = 102;

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            if (holder instanceof HeaderHolder) {
                // Header rows receive only the comparator id of their marker bean, which
                // HeaderHolder uses to pick its label.
                holder.bind(headgears.get(position).getComparatorid(), position);
            } else {
                holder.bind(headgears.get(position), position);
            }
        }

        @Override
        @NonNull
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    return new HeaderHolder(viewType, parent);
                case TYPE_ITEM:
                    return new HeadgearHolder(viewType, parent);
            }
            // Not reached for types produced by getItemViewType, which returns only the two types
            // above.
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            if (headgears.get(position).isHeaderTitle()) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // Besides returning the size, this shows the failed view when the list is empty and
            // hides it otherwise, each time RecyclerView asks for the count.
            int size = headgears == null ? 0 : headgears.size();
            if (size > 0) {
                failedView.setVisibility(View.GONE);
            } else {
                failedView.setVisibility(View.VISIBLE);
            }
            return size;
        }
    }

    @Override
    public void onPackagesLoaded(List<PackageInfoBean> data) {
        LoadingDialog.getInstance(getActivity()).dismiss();
        // The selection is reset before rebuilding so the first bound in-use row can claim it
        // again in HeadgearHolder.bind.
        selectedPosition = -1;
        selectedItem = null;
        updateList(data);
    }

    @Override
    public void onLoadStart(int type) {

    }

    @Override
    public void onLoadError(int error) {

    }

    //request response
    @Override
    public void onGoodsNumLoaded(List<GoodsNumInfoBean> data, int goodsType, int goodsId) {
        // The goodsId argument is subtracted as a quantity from the selected item's count. For
        // example, a count of 3 minus 1 leaves 2 and the item stays, while a count of 1 minus 1
        // gives 0 and the item is removed.
        if (3 == goodsType) {
            if (selectedItem != null) {
                selectedItem.setGoodsNum(selectedItem.getGoodsNum() - goodsId);
                if (selectedItem.getGoodsNum() < 1) {
                    headgears.remove(selectedItem);

                    selectedItem = null;
                    selectedPosition = -1;
                    // fall back to the last item that is in use
                    if (headgears != null) {
                        // The loop does not break, so the last in-use item in headgears becomes
                        // the selection, and its index counts header rows. Header rows can be left
                        // with no items beneath them, since only the item is removed.
                        for (int i = 0; i < headgears.size(); i++) {
                            if (headgears.get(i).getGoodsState() == 1) {
                                selectedPosition = i;
                                selectedItem = headgears.get(i);
                            }
                        }
                    }
                }
                // The listener is called even when the selected item is still present, so it
                // always receives the updated count; the full refresh redraws the removed row and
                // the moved selection.
                listener.onSelect(selectedItem, true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGoodsConsumed(List<GoodsNumInfoBean> data, int goodsType, int number) {
        // A consumption is handled exactly like a count update, with number passed as the quantity
        // to subtract.
        onGoodsNumLoaded(data, goodsType, number);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    private void updateList(List<PackageInfoBean> list) {
        headgears.clear();
        // Sorts the caller's list in place, so the caller sees the new order too.
        Collections.sort(list, new PackageInfoBean.CompareGoodsState());
        int currentData = 0;
        // insert a header entry in front of each new comparator group
        for (int j = 0; j < list.size(); j++) {
            if (j == 0) {
                PackageInfoBean titleBean = new PackageInfoBean();
                titleBean.setComparatorid(list.get(j).getComparatorid());
                titleBean.setHeaderTitle(true);
                headgears.add(titleBean);
            } else {
                Integer goodsState = list.get(j).getComparatorid();
                if (currentData != goodsState) {
                    PackageInfoBean titleBean = new PackageInfoBean();
                    titleBean.setComparatorid(goodsState);
                    titleBean.setHeaderTitle(true);
                    headgears.add(titleBean);
                }
            }
            // Later matches overwrite earlier ones, so selectedItem ends up as the last in-use
            // item in sorted order, while selectedPosition stays -1 until rows are bound.
            if (list.get(j).getGoodsState() == 1) {
                selectedItem = list.get(j);
            }
            headgears.add(list.get(j));
            currentData = list.get(j).getComparatorid();
        }
        // The listener only hears of the new selection while this page is visible; the flag is
        // true exactly when an item was found.
        if (getUserVisibleHint()) {
            listener.onSelect(selectedItem, selectedItem == null ? false : true);
        }
        adapter.notifyDataSetChanged();
    }

    public interface SelectListener {
        /**
         * The bean may be null when nothing is selected or the page is hidden.
         */
        void onSelect(PackageInfoBean bean, boolean isSelected);
    }
}
