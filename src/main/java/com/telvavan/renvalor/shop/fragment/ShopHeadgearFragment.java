/*
 * Loads a goods list through ShopPresenter on the shop page or PrizePresenter on the prize page,
 * keyed by getGoodsType(), and gets it back through the contract callbacks, all of which go
 * through updateList. updateList sorts the goods by grade into goodsList, with a synthetic header
 * entry in front of each grade. The grid's span lookup and GoodsAdapter both read goodsList, so
 * headers fill a whole row and use ShopHeaderHolder. On the shop page, tapping a row records
 * selectedItem and selectedPosition, which the buy and give buttons then act on. Subclasses change
 * the goods type, the column count and how the picture is loaded.
 */
package com.telvavan.renvalor.shop.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;
import app.net.AppConfig;
import app.shop.PrizePresenter;
import app.shop.ShopPresenter;
import app.shop.contract.HeadgearPreviewContract;
import app.shop.contract.ShopContract;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.TextSpanUtil;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.fragment.BaseFragment;
import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.friend.activity.RelationWallActivity;
import com.telvavan.renvalor.shop.bean.ShopInfoBean;
import com.telvavan.renvalor.shop.holder.ShopHeaderHolder;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Shop tab of headgear (goods type 3), grouped by grade under ShopHeaderHolder rows. Page type 1
 * is the shop: a tapped item is selected, reported to OnGoodsSelectListener and can be bought.
 * Page type 2 is the egg machine's prize preview: the same list, read only.
 * ShopDoorFragment is the same page for room doors.
 */
public class ShopHeadgearFragment extends BaseFragment<ShopPresenter> implements ShopContract.GiftCallback,
        HeadgearPreviewContract.HeadgearPreviewView, Consumer<View> {

    /**
     * Argument key for the page type. Missing arguments or a missing key leave the page in
     * TYPE_SHOP mode.
     */
    public static final String KEY_PAGE_TYPE = "page_type";
    public static final int TYPE_SHOP = 1;
    public static final int TYPE_PRIZE = 2;

    public RecyclerView recyclerView;
    public FailedView failedView;
    public TextView tvBuy;
    public TextView tvGive;

    /**
     * Set from the arguments in initView. It chooses the presenter, whether the buttons show, and
     * whether rows show a price and accept taps.
     */
    public int pageType = TYPE_SHOP;
    /**
     * The goods sorted by grade, with a header entry in front of each grade.
     */
    public List<ShopInfoBean> goodsList = new ArrayList<>();
    /**
     * selectedItem and selectedPosition change together: updateList resets both, and a row tap
     * sets both.
     */
    public ShopInfoBean selectedItem;
    /**
     * -1 means nothing is selected. While selectedItem is null, the buy and give taps do nothing.
     */
    public int selectedPosition = -1;
    public GoodsAdapter adapter;
    /**
     * Optional. On the shop page it is told of each row tap, repeat taps on the same item
     * included; it may be null.
     */
    public OnGoodsSelectListener listener;
    /**
     * Only one of the two presenters is created, depending on pageType; the other stays null.
     */
    public ShopPresenter shopPresenter;
    public PrizePresenter prizePresenter;

    public static ShopHeadgearFragment newInstance(int pageType) {
        ShopHeadgearFragment fragment = new ShopHeadgearFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PAGE_TYPE, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnGoodsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The goods type this page lists; the shop and prize maps are keyed by it.
     */
    public int getGoodsType() {
        // Subclasses override this together with getSpanCount and loadGoodsPic. ShopDoorFragment,
        // for example, returns 4 with a single column.
        return 3;
    }

    public int getSpanCount() {
        // This is also the span a header takes, so a header always fills exactly one row whatever
        // the column count.
        return 4;
    }

    /**
     * The default draws the static picture with no placeholder; ShopDoorFragment overrides it to
     * draw the animation instead.
     */
    public void loadGoodsPic(ImageView imageView, ShopInfoBean data) {
        ImageLoader2.load(imageView, AppConfig.resolveImageUrl(data.getGoodsPic()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_goods;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        failedView = rootView.findViewById(R.id.failed_view);
        tvBuy = rootView.findViewById(R.id.tv_buy);
        tvGive = rootView.findViewById(R.id.tv_give);
        // If the fragment was built with the constructor instead of newInstance, there are no
        // arguments and pageType stays TYPE_SHOP.
        if (getArguments() != null) {
            pageType = getArguments().getInt(KEY_PAGE_TYPE, TYPE_SHOP);
        }

        adapter = new GoodsAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getSpanCount());
        // a grade header takes the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Take 4 columns and grades 5 (two items) and 3 (one item): the positions are
                // header, item, item, header, item. Each header spans all 4 columns, so grade 3
                // starts on a new row.
                return goodsList.get(position).isHeaderTitle() ? getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Only the shop page wires the buttons and loads goods for sale; any other page type hides
        // both buttons and loads prizes.
        if (pageType == TYPE_SHOP) {
            ViewClickUtils.setThrottledClick(tvBuy, this);
            ViewClickUtils.setThrottledClick(tvGive, this);
            shopPresenter = new ShopPresenter(this);
            shopPresenter.loadShopInfo(getGoodsType());
        } else {
            tvBuy.setVisibility(View.GONE);
            tvGive.setVisibility(View.GONE);
            prizePresenter = new PrizePresenter(this);
            prizePresenter.loadPrizes(getGoodsType());
        }
    }

    @Override
    public void accept(View v) throws Exception {
        // Both buttons share this handler and are told apart by their id. The loading dialog shown
        // here is dismissed only by onGoodsLoaded or onGoodsFailed.
        if (v.getId() == R.id.tv_buy && selectedItem != null) {
            LoadingDialog.getInstance(getActivity()).show();
            shopPresenter.loadGoods(selectedItem.getGoodsShopId(), 1);
        } else if (v.getId() == R.id.tv_give && selectedItem != null) {
            // the friend wall picks the receiver, then SendGoodDialog gives the item
            Bundle bundle = new Bundle();
            // This compiles only because ShopInfoBean is Serializable, which putSerializable
            // requires.
            bundle.putSerializable(RelationWallActivity.GOODS_INFO_KEY, selectedItem);
            navigator.navigateWithData(RelationWallActivity.class, bundle);
        }
    }

    /**
     * Rebuilds goodsList: highest grade first, a header entry in front of each grade.
     */
    private void updateList(List<ShopInfoBean> list) {
        // Any new list drops the old selection and disables both buttons until a row is tapped
        // again, so selectedPosition never points into the new list by accident.
        goodsList.clear();
        selectedItem = null;
        selectedPosition = -1;
        tvBuy.setEnabled(false);
        tvGive.setEnabled(false);
        if (list != null) {
            // Sorts the caller's list in place. The header loop below needs equal grades to sit
            // next to each other, and the CompareByLevel order gives that.
            Collections.sort(list, new ShopInfoBean.CompareByLevel());
            // Starting at -1 forces a header before the first item. For example, grades 5, 5, 3
            // give header 5, item, item, header 3, item.
            int grade = -1;
            for (ShopInfoBean item : list) {
                if (item.getGoodsGrade() != grade) {
                    grade = item.getGoodsGrade();
                    ShopInfoBean header = new ShopInfoBean();
                    header.setGoodsGrade(grade);
                    header.setIsHeader(true);
                    goodsList.add(header);
                }
                goodsList.add(item);
            }
        }
        // Empty covers both a null list, passed by the failure callbacks, and an empty result;
        // either way the failed view shows its empty state.
        if (goodsList.isEmpty()) {
            failedView.setVisibility(View.VISIBLE);
            failedView.showEmpty();
        } else {
            failedView.setVisibility(View.GONE);
        }
        // A full refresh is used because inserting headers can shift every position and view type.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShopInfoLoaded(List<ShopInfoBean> shopInfo) {
        updateList(shopInfo);
    }

    @Override
    public void onShopInfoFailed(int code) {
        // A failed load clears the page to its empty state and then reports the error code.
        updateList(null);
        AppUtils.showRequestError(code);
    }

    @Override
    public void onPrizesLoaded(List<ShopInfoBean> prizes) {
        updateList(prizes);
    }

    @Override
    public void onPrizeFailed(int code) {
        updateList(null);
        AppUtils.showRequestError(code);
    }

    /**
     * Bought: the new balances go to the goods cache, which posts GoodsChangeEvent.
     */
    @Override
    public void onGoodsLoaded(List<GoodsNumInfoBean> goodsNums) {
        LoadingDialog.getInstance(getActivity()).dismiss();
        // The balances returned for the purchase are handed on. The list itself is not reloaded,
        // so the selection and the prices stay as they were.
        AppUtils.applyGoodsRewards(goodsNums);
        ToastHelper.showShortResource(R.string.text_room_op_success);
    }

    @Override
    public void onGoodsFailed(int code) {
        LoadingDialog.getInstance(getActivity()).dismiss();
        // 60003: not enough coins, offer a recharge
        if (code == 60003) {
            AppUtils.showRechargeDialog(getActivity());
            return;
        }
        // Any code other than 60003 gets the generic request error.
        AppUtils.showRequestError(code);
    }

    /**
     * The shop contract requires both exchange callbacks, but this page's own code starts no
     * exchange, so they are left empty.
     */
    @Override
    public void onExchangeSuccess(List<GoodsNumInfoBean> goodsNums) {
    }

    @Override
    public void onExchangeFailed(int code) {
    }

    public class GoodsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * These values only need to differ from each other within this adapter.
         */
        public static final int TYPE_HEADER = 101;
        public static final int TYPE_ITEM = 102;

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new ShopHeaderHolder(parent);
            }
            return new GoodsHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Headers and goods are both ShopInfoBean. Which holder binds the entry was already
            // decided by getItemViewType for the same position.
            holder.bind(goodsList.get(position), position);
        }

        @Override
        public int getItemViewType(int position) {
            return goodsList.get(position).isHeaderTitle() ? TYPE_HEADER : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            return goodsList.size();
        }
    }

    public class GoodsHolder extends BaseViewHolder<ShopInfoBean> {
        public View llContainer;
        public ImageView ivGoodsPic;
        public TextView tvGoodsName;
        public TextView tvGoodDay;
        public TextView tvGoodsPrice;

        public GoodsHolder(ViewGroup parent) {
            super(R.layout.item_shop_goods, parent);
            llContainer = itemView.findViewById(R.id.ll_container);
            ivGoodsPic = itemView.findViewById(R.id.iv_goods_pic);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodDay = itemView.findViewById(R.id.tv_good_day);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
        }

        @Override
        public void bind(final ShopInfoBean data, final int position) {
            // Goes through the overridable loadGoodsPic, so a subclass row shows its own kind of
            // image.
            loadGoodsPic(ivGoodsPic, data);
            tvGoodsName.setText(data.getGoodsName());
            // an expire time of 0 means the goods never expire
            if (data.getGoodsExpireTime() == 0) {
                tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_ffcc45);
                tvGoodDay.setText(AppUtils.getString2(R.string.forever));
            } else {
                tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_c6f847);
                // DateUtils formats the expiry, and TextSpanUtil then builds a spannable from it,
                // using 0.9f and the range that getSpanRange picks.
                String length = DateUtils.formatExpireTime(data.getGoodsExpireTime());
                SpannableString spannableString = TextSpanUtil.createSpannable(length, 0.9f, TextSpanUtil.getSpanRange(length));
                tvGoodDay.setText(spannableString);
            }

            // Prize rows stop here with no price, no selected state and no click listener, so
            // prize entries cannot be selected.
            if (pageType != TYPE_SHOP) {
                tvGoodsPrice.setVisibility(View.GONE);
                return;
            }
            tvGoodsPrice.setText(String.valueOf(data.getConsumeGoodsNum()));
            // The selected state is recomputed from selectedPosition on every bind, so a recycled
            // row never keeps a stale highlight.
            llContainer.setSelected(selectedPosition == position);
            ViewClickUtils.setThrottledClick(llContainer, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    // Only the old and new rows are rebound. Moving from position 2 to 5 refreshes
                    // just those two rows, and old is skipped when it is -1. position is the value
                    // captured at bind time.
                    int old = selectedPosition;
                    selectedPosition = position;
                    selectedItem = data;
                    if (old >= 0) {
                        adapter.notifyItemChanged(old);
                    }
                    adapter.notifyItemChanged(position);
                    // The buttons are enabled only by a tap on an item, which matches the null
                    // check in accept.
                    tvBuy.setEnabled(true);
                    tvGive.setEnabled(true);
                    if (listener != null) {
                        listener.onGoodsSelected(data);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host page to react to a selection. It is called only on the shop page,
     * once per tap.
     */
    public interface OnGoodsSelectListener {
        void onGoodsSelected(ShopInfoBean infoBean);
    }
}
