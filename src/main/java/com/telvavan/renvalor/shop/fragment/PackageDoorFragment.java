/*
 * Shows the user's owned room doors as a vertical list with sticky group headers, keeps one door
 * selected and reports that choice to an OnDoorSelectListener. initViews creates the presenter and
 * the adapter, so it must run before any load callback arrives. onPackagesLoaded replaces the
 * shared packageList, picks the active door and copies its id into the session RoomInfo and
 * RoomDoorManager.doorId. onGoodsConsumed lowers the selected door's count and drops the door at
 * zero. selectedIndex and selectedGoods are written both by these callbacks and by the row click
 * handlers.
 */
package com.telvavan.renvalor.shop.fragment;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import butterknife.BindView;

import app.listener.OnViewClickListener;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.StarsLevelView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.shop.activity.RollMachineActivity;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import app.net.AppConfig;

import app.contract.PackageContract;

import app.dialog.LoadingDialog;

import app.roll.RollRecordManager;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.social.AnalyticsTracker;
import app.social.RoomDoorManager;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import org.greenrobot.eventbus.ThreadMode;

import app.shop.PackagePresenter;

import org.greenrobot.eventbus.Subscribe;

import app.session.UserSession;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.ShapeBuilder;
import app.util.TextSpanUtil;
import app.util.ViewClickUtils;

public class PackageDoorFragment extends BaseFragment<PackagePresenter> implements PackageContract.PackageView,
        OnViewClickListener<View> {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_failedView)
    public View failedView;
    @BindView(R.id.tv_give_dress)
    public TextView tvGiveDress;
    public List<PackageInfoBean> packageList;
    public DoorAdapter adapter;
    /*选中*/
    public PackageInfoBean selectedGoods = null;
    /**
     * Adapter position of the highlighted row, or -1 when none. During binding, a row claims it if
     * the row is active and nothing holds it yet.
     */
    public int selectedIndex = -1;

    public OnDoorSelectListener listener;
    public PackagePresenter presenter;

    public static PackageDoorFragment newInstance() {
        PackageDoorFragment fragment = new PackageDoorFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_package_headgear;
    }

    @Override
    public void initViews() {
        // Registers the fragment as the presenter's view, so load and consume results arrive at
        // the callbacks below.
        presenter = new PackagePresenter();
        presenter.addView(this);
        initData();
        ViewClickUtils.setThrottledClick(tvGiveDress,this);
        adapter = new DoorAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The decoration takes its header ids and header holders from this same adapter, so the
        // headers follow the order of packageList.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPageScrolled(int position) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onError(int code) {
        // Redraws with whatever packageList already holds and closes the loading dialog, leaving
        // the current selection unchanged.
        adapter.notifyDataSetChanged();
        LoadingDialog.getInstance(getActivity()).dismiss();
    }

    public void requestPackages() {
        // Type 4 is the same goods type that onGoodsConsumed reacts to.
        presenter.loadPackages(String.valueOf(4), 0, false);
    }

    /**
     * Runs on the main thread for each RollRecordManager event it receives and reloads the whole
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RollRecordManager evnent) {
        requestPackages();
    }

    /**
     * 当用户可见性变化时的回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The listener gets the current door when the page becomes visible and null when it is
        // hidden, so it only sees this page's choice while the page is shown.
        if (isVisibleToUser) {
            listener.onDoorSelected(selectedGoods);
        } else {
            listener.onDoorSelected(null);
        }
    }

    @Override
    public void onClick(View view) throws Exception {
        switch (view.getId()) {
            case R.id.tv_give_dress:
                navigator.startActivity(RollMachineActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChanged(int position, int index) {
    }

    @Override
    public void onPackagesLoaded(List<PackageInfoBean> list) {
        LoadingDialog.getInstance(getActivity()).dismiss();
        // Both are reset so the rebuilt list starts with no highlighted row; the first active row
        // to be bound then sets selectedIndex again.
        selectedIndex = -1;
        selectedGoods = null;
        Collections.sort(list, new PackageInfoBean.CompareGoodsState());
        // The same list object is kept across loads because the adapter reads this field directly.
        if (packageList == null) {
            packageList = new ArrayList<>();
        }
        packageList.clear();
        packageList.addAll(list);
        // The loop does not stop early, so when several items are in state 1, the last one in the
        // sorted list becomes selectedGoods.
        for (PackageInfoBean packageInfoBean : packageList) {
            if (packageInfoBean.getGoodsState() == 1) {
                selectedGoods = packageInfoBean;
            }
        }
        // With no active door, the session room and RoomDoorManager are both set to 0. For
        // example, an active door with goodsId 7 sets both to 7.
        if(selectedGoods==null){
            RoomInfo info = UserSession.getInstance().getRoomInfo();
            if (info != null) {
                info.setDoorId(0);
                RoomDoorManager.doorId = 0;
            }
        } else {
            RoomInfo info = UserSession.getInstance().getRoomInfo();
            if (info != null) {
                info.setDoorId(selectedGoods.getGoodsId());
                RoomDoorManager.doorId = selectedGoods.getGoodsId();
            }
        }

        // The listener only hears of the new selection while the page is visible; otherwise
        // setUserVisibleHint delivers it later.
        if (getUserVisibleHint()) {
            listener.onDoorSelected(selectedGoods);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGoodsConsumed(List<GoodsNumInfoBean> usedInfo, int goodsType, int position) {
        // Only goods type 4 changes this list; other types are ignored.
        if (4 == goodsType) {
            if(selectedGoods != null){
                // The count falls by the position argument. For example, 3 left with position 1
                // gives 2, while 1 left with position 1 gives 0 and removes the item.
                selectedGoods.setGoodsNum(selectedGoods.getGoodsNum() - position);
                if(selectedGoods.getGoodsNum() < 1){
                    packageList.remove(selectedGoods);
                    selectedGoods = null;
                    selectedIndex = -1;
                    if(packageList != null ){
                        // After the removal, the index and item fall back to the last entry still
                        // in state 1, or stay at -1 and null when none remains.
                        for (int i1 = 0; i1 < packageList.size(); i1++) {
                            if(packageList.get(i1).getGoodsState() == 1){
                                selectedIndex = i1;
                                selectedGoods = packageList.get(i1);
                            }
                        }
                    }
                }
                // The listener is told even when the item survives, so it receives the same object
                // with its lower count.
                listener.onDoorSelected(selectedGoods);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public class DoorAdapter extends RecyclerView.Adapter<BaseViewHolder> implements StickyHeaderAdapter<BaseViewHolder> {

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RoomDoorItemHolder(viewType, parent);
        }

        @Override
        public long getHeaderId(int position) {
            // 按Comparatorid分组：2为未使用，其余为已激活
            return packageList.get(position).getComparatorid();
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder baseViewholder, int position) {
            baseViewholder.bindView(packageList.get(position), position);
        }

        @Override
        public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderHolder(0, parent);
        }

        @Override
        public void onBindHeaderViewHolder(BaseViewHolder baseViewholder, int position) {
            baseViewholder.bindView(packageList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Besides counting, this shows failedView whenever the list is null or empty and hides
            // it otherwise, each time RecyclerView asks for the count.
            int count = packageList == null ? 0 : packageList.size();
            if (count > 0) {
                failedView.setVisibility(View.GONE);
            } else {
                failedView.setVisibility(View.VISIBLE);
            }
            return count;
        }
    }

    //头标题
    public class HeaderHolder extends BaseViewHolder<PackageInfoBean> {


        @BindView(R.id.v_marker)
        public View vMarker;
        @BindView(R.id.tv_level_desc)
        public TextView tvLevelDesc;
        @BindView(R.id.slv_head_stars)
        public StarsLevelView slvHeadStars;

        public HeaderHolder(int viewType, ViewGroup parent) {
            super(R.layout.item_goods_package_header, parent);

        }

        @Override
        public void bindView(PackageInfoBean data, int position) {
            ShapeBuilder shapeBuilder = ShapeBuilder.create(itemView.getContext())
                    .setTopRightRadius(2f)
                    .setBottomRightRadius(2f);
            // Id 2 gets the main-color marker and the unused label; any other id gets the c_21cce3
            // marker and the activated label.
            if (data.getComparatorid() == 2) {
                tvLevelDesc.setText("未使用");
                shapeBuilder.setSolidColor(R.color.c_bt_main_color).build(new View[]{vMarker});
            } else {
                shapeBuilder.setSolidColor(R.color.c_21cce3).build(new View[]{vMarker});
                tvLevelDesc.setText("已激活");
            }
        }
    }

    //房间门的Holder
    public class RoomDoorItemHolder extends BaseViewHolder<PackageInfoBean> {

        @BindView(R.id.iv_user_pic)
        public NiceImageView ivUserPic;
        @BindView(R.id.tv_door_name)
        public FontTextView tvDoorName;
        @BindView(R.id.iv_door_pic)
        public ImageView ivDoorPic;
        @BindView(R.id.tv_good_day)
        public TextView tvGoodDay;
        @BindView(R.id.tv_headgear_count)
        public TextView tvHeadgearCount;
        @BindView(R.id.ll_container)
        public RelativeLayout llContainer;

        public RoomDoorItemHolder(int viewType, ViewGroup parent) {
            super(R.layout.item_package_room_door, parent);

        }

        @Override
        public void bindView(PackageInfoBean data, int position) {
            // Every row shows the logged-in user's avatar next to the door image, with
            // ic_door_default as the fallback image.
            ImageLoader2.loadAvatar(ivUserPic, AppConfig.resolveImageUrl(UserSession.getInstance().getUser().getHeadPic()));
            ImageLoader2.loadImage(ivDoorPic, AppConfig.resolveImageUrl(data.getGoodsGif()),
                    R.mipmap.ic_door_default);
            tvDoorName.setText(data.getGoodsName());
            // Items in state 2 read expireTime, where 0 shows the forever label; every other state
            // formats goodsExpireTime instead.
            if (data.getGoodsState() == 2) {
                if (data.getExpireTime() == 0) {
                    tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_ffcc45);
                    tvGoodDay.setText(AppUtils.getString(R.string.forever));
                } else {
                    //有效期
                    tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_c6f847);
                    String timeStr = DateUtils.formatDuration(data.getExpireTime());
                    SpannableString result = TextSpanUtil.applyDaySpan(timeStr, 0.9f, TextSpanUtil.formatDays(timeStr));
                    tvGoodDay.setText(result);
                }
            } else {
                tvGoodDay.setBackgroundResource(R.drawable.bg_shop_day_c6f847);
                String timeStr = DateUtils.formatDuration(data.getGoodsExpireTime());
                SpannableString result = TextSpanUtil.applyDaySpan(timeStr, 0.9f, TextSpanUtil.formatDays(timeStr));
                tvGoodDay.setText(result);
            }
            tvHeadgearCount.setText(data.getGoodsNum() + "");
            // While nothing is selected, the first active row to be bound takes the highlight, and
            // rows bound later compare against that index.
            if (data.getGoodsState() == 1 && (selectedIndex == -1)) {
                selectedIndex = position;
            }
            llContainer.setSelected(selectedIndex == position);
            // A new listener is set on every bind and captures that bind's data and position, so a
            // recycled row acts on the item it currently shows.
            ViewClickUtils.setThrottledClick(llContainer, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    // Both the old and the new row are redrawn. For example, moving from row 2 to
                    // row 5 notifies 2 and then 5, while from -1 only the new row is notified.
                    if (selectedIndex >= 0) {
                        int newIndex = selectedIndex;
                        selectedIndex = position;
                        adapter.notifyItemChanged(newIndex);
                    } else {
                        selectedIndex = position;
                    }
                    adapter.notifyItemChanged(selectedIndex);
                    // selectedGoods is updated even when no listener is set, but the listener call
                    // and the tracking event happen only when one is.
                    selectedGoods = data;
                    if (listener != null) {
                        listener.onDoorSelected(data);
                        //埋点
                        AnalyticsTracker.getInstance().trackEvent("package_door_click");
                    }
                }
            });
        }

    }

    /**
     * Set this before the page is shown, because setUserVisibleHint and the load and consume
     * callbacks call the listener directly.
     */
    public void setOnDoorSelectListener(OnDoorSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDoorSelectListener {
        void onDoorSelected(PackageInfoBean goodsInfo);
    }

}
