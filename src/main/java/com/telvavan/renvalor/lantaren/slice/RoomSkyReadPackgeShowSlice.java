/*
 * Keeps a horizontal strip of red-packet rows for the room, each driven by its own RedPackageItem.
 * The list is loaded from RedPacketManager's shared list on init, or when a ReadPackageEvent with
 * no item arrives, keeping only items still counting down or openable. An event carrying an item
 * puts it at the front and scrolls there. When the adapter binds a row, Simple_HoldView records
 * the item and the item records the holder, and each redraw first checks this two-way link so a
 * recycled row is not painted by an item it no longer shows. An item's CountDownTimer moves it
 * from counting to openable; any other status schedules its removal from both the shared list and
 * the strip after handlerDelay.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;
import app.listener.OnViewClickListener;
import app.net.AppConfig;
import app.page.BasePage;
import app.social.RedPacketManager;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.RedInfoBean;
import com.telvavan.renvalor.lantaren.dialog.RoomSkyDetailDialog;

import androidx.recyclerview.widget.LinearSmoothScroller;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 红包区域展示
 */
public class RoomSkyReadPackgeShowSlice extends BasePage<RoomActivity> {
    @BindView(R.id.recycler_view)
    public EasyRecyclerAndHolderView<RedPackageItem> recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_sky_readpackage_show;
    }

    @Override
    public void initData() {
        registerEventBus();
        // Every view type gets the same Simple_HoldView, so viewType does not change the row
        // layout.
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory<RedPackageItem>() {
            @Override
            public RecyclerAdapter.ViewHolder<RedPackageItem> createViewHolder(int viewType, ViewGroup parent) {
                return new Simple_HoldView(viewType, parent);
            }
        });
        // Horizontal with reverseLayout true, so position 0, where addFirst places new items, is
        // drawn at the end edge of the strip.
        SmoothScrollLayoutManager layoutManager =
                new SmoothScrollLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);

        loadItems();
    }

    /**
     * Differs from LinearLayoutManager only in smoothScrollToPosition, which uses a slower
     * scroller.
     */
    public class SmoothScrollLayoutManager extends LinearLayoutManager {

        public SmoothScrollLayoutManager(Context context, int orientation, boolean reverse) {
            super(context, orientation, reverse);
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                // slows the smooth scroll down
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Returns milliseconds per pixel: at 480 dpi this is 150 / 480 = 0.3125 ms, so
                    // 1000 px takes about 312 ms, six times as long as LinearSmoothScroller's
                    // default of 25 / dpi.
                    int screen = displayMetrics.densityDpi;
                    return (float) 150 / screen;
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }


    }


    /**
     * Item states: 1 and 2 keep an item in the strip on load; 3 and 5 show the late text; 4 shows
     * defaultTitle; any status other than 1 or 2 schedules removal when drawn.
     */
    public static final int STATE_COUNTING = 1, STATE_OPENABLE = 2, STATE_LATE = 3, STATE_DONE = 4, STATE_CLOSED = 5;

    /**
     * Model and click target of one row; it outlives any single holder and reattaches through
     * bindHolder whenever the adapter binds it.
     */
    public static class RedPackageItem implements OnViewClickListener<View> {
        public RedInfoBean info;
        public EasyRecyclerAndHolderView recycler;
        public interface CountdownListener {
            void onTick2(long ms);

            void onFinished();
        }
        /**
         * Written on every tick, so a rebind shows the current value and not the starting one.
         */
        public long remainingMillis;//剩余毫秒
        public long createdAt;
        /**
         * Wait before removal once a finished state is drawn: 30000 ms, that is 30 seconds.
         */
        public long handlerDelay = 30000;
        /**
         * Title used for status 4 and for any other value besides 1, 2, 3 and 5.
         */
        public String defaultTitle;
        public CountDownTimer countDownTimer;
        public int status = STATE_COUNTING;
        public CountdownListener listener;
        /**
         * hold 的绑定
         */
        public Simple_HoldView holder;
        /**
         * Any message removes the item; scheduleRemove is what sends it.
         */
        public Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                removeItem();
            }
        };

        public void removeItem() {
            try {
                // The manager list is the source loadItems reads, so removing here keeps a later
                // reload from bringing the item back; the match is by identity because
                // RedPackageItem does not override equals.
                List<RedPackageItem> itemList = RedPacketManager.getInstance().getRedPackets();
                itemList.remove(this);
                if(recycler!=null){
                    int position = recycler.removeItem(this);
                    // The adapter is notified only when the recycler reports a real position,
                    // meaning the item was still in the strip.
                    if (position >= 0)
                        recycler.getRecyclerView().getAdapter().notifyItemRemoved(position);
                }
            } catch (Throwable throwable) {

            }

        }

        public void scheduleRemove(){
            // Clearing earlier messages makes removal happen handlerDelay after the latest call,
            // not the first.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, handlerDelay);
        }
        public void bindHolder(Simple_HoldView holder) {
            // recycler is set only here, and onClick and removeItem both need it to reach the
            // strip.
            recycler = holder.recyclerView;
            this.holder = holder;
            // Resets the recycled row's views before refreshView fills them for this item.
            holder.tvTitle.setText("");
            holder.tvName.setText("");
            ImageLoader2.load(holder.ivPic, "");
            refreshView();
        }

        public void refreshView() {
            // Skips drawing when no holder is attached or when the holder has since been bound to
            // another item.
            if (holder == null) return;
            if (holder.item != this) {
                return;
            }
            ImageLoader2.loadWithPlaceholder(holder.ivPic,
                    AppConfig.resolveImageUrl(this.info.user.headPic), R.mipmap.ic_pic_default_oval);

            holder.tvName.setText(this.info.user.nickName);

            if (status == STATE_COUNTING) {//计数中
                // Title shows remainingMillis in the app's time format; color and background are
                // the same as for the openable state.
                String text = DateUtils.formatTime(this.remainingMillis, (DateFormat) DateUtils.getTimeFormat());
                holder.tvTitle.setText(text);

                holder.tvTitle.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                holder.itemView.setBackgroundResource(R.mipmap.bg_sky_read_pacage2);
            } else if (status == STATE_OPENABLE) {
                holder.tvTitle.setText("开红包");
                holder.tvTitle.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                holder.itemView.setBackgroundResource(R.mipmap.bg_sky_read_pacage2);
            } else {
                if (status == STATE_LATE || status == STATE_CLOSED) {//已失效
                    holder.tvTitle.setText("来晚啦");
                } else {
                    holder.tvTitle.setText(defaultTitle);
                }
                // Each redraw in a finished state re-arms removal, so the item leaves 30 s after
                // it was last drawn.
                scheduleRemove();
                holder.tvTitle.setTextColor(AppUtils.getColor2(R.color.c_9c1111));
                holder.itemView.setBackgroundResource(R.mipmap.bg_sky_read_pacage0);
            }
            // Reattaching the listener on each redraw keeps the row's clicks pointed at the item
            // currently drawn.
            ViewClickUtils.setThrottledClick(holder.itemView, this);
        }

        public CountdownListener getListener() {
            return listener;
        }

        public void setListener(CountdownListener listener) {
            this.listener = listener;
        }


        public void startCountdown() {
            // Cancelling the old timer keeps one countdown per item; the new one starts from the
            // current remainingMillis with 1000 ms ticks.
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }
            // Example: with remainingMillis 5000 the timer ticks about once a second, then
            // onFinish sets status 2 and the row shows the open text.
            countDownTimer = new CountDownTimer(remainingMillis, 1000) {
                public void onTick(long millisUntilFinished) {
                    try {
                        remainingMillis = millisUntilFinished;
                        // The listener is told before the view is touched, so it sees each tick
                        // even when the item has no holder.
                        if (null != getListener())
                            getListener().onTick2(millisUntilFinished);
                        // Only the title text changes per tick; color and background were already
                        // set by refreshView for status 1.
                        if (null != getHolderOf(RedPackageItem.this)) {
                            //1. 忽略监听到新对象之前旧View的refreshView 调用
                            if (getHolderOf(RedPackageItem.this).item != null && getHolderOf(RedPackageItem.this).item == RedPackageItem.this) {
                                String text = DateUtils.formatTime(remainingMillis, (DateFormat) DateUtils.getTimeFormat());
                                getHolderOf(RedPackageItem.this).tvTitle.setText(text);
                            }
                        }

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                public void onFinish() {
                    try {
                        // Status changes before refreshView so the redraw takes the openable
                        // branch.
                        status = STATE_OPENABLE;
                        if (null != getListener())
                            getListener().onFinished();
                        refreshView();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }.start();
        }


        public static CountdownListener getListenerOf(RedPackageItem item) {
            return item.getListener();
        }

        public static Simple_HoldView getHolderOf(RedPackageItem item) {
            return item.holder;
        }

        /**
         * Drops the holder so later ticks and redraws skip the view, then stops the timer and any
         * pending removal; it expects startCountdown to have run, since cancel is called on
         * countDownTimer directly.
         */
        public void release() {
            this.holder = null;
            this.countDownTimer.cancel();
            this.handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onClick(View v) throws Exception {
            // recycler is only set by bindHolder, so an item that was never bound ignores clicks;
            // the dialog gets the recycler's context and this item.
            if(recycler==null)return;
            new RoomSkyDetailDialog(recycler.getContext(),this).show();

        }
    }

    /**
     * Row view is inflated from item_sky_read_package whatever the viewType.
     */
    public static class Simple_HoldView extends RecyclerAdapter.ViewHolder<RedPackageItem> {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.iv_pic)
        public NiceImageView ivPic;
        @BindView(R.id.tv_name)
        public TextView tvName;
        public RedPackageItem item;

        public Simple_HoldView(int viewType, ViewGroup parent) {
            super(R.layout.item_sky_read_package, parent);
        }

        @Override
        public void bindData(RedPackageItem data, int position) {
            // item must be set before bindHolder, because refreshView draws only when holder.item
            // is this data.
            this.item = data;
            data.bindHolder(this);
        }
    }

    /**
     * A null item asks the slice to reload the whole list instead of inserting one.
     */
    public static class ReadPackageEvent {
        public RedPackageItem item;

        public ReadPackageEvent(RedPackageItem item) {
            this.item = item;
        }

    }

    /**
     * Posts on the default EventBus; onEvent handles it on the main thread while the slice is
     * registered.
     */
    public static void postItem(RedPackageItem item) {
        EventBus.getDefault().post(new ReadPackageEvent(item));
    }

    public void loadItems() {
        List<RedPackageItem> items = new ArrayList<>();
        // Filters a copy, so the shared manager list is not changed here; for example items with
        // status 1, 3 and 2 leave those with 1 and 2.
        List<RedPackageItem> redpackageItems = new ArrayList<>(RedPacketManager.getInstance().getRedPackets());
        for (RedPackageItem item : redpackageItems) {
            if (item.status == STATE_COUNTING || item.status == STATE_OPENABLE) {
                items.add(item);
            }
        }

        // Replaces the strip's whole contents with the filtered items.
        recyclerView.resetData(items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadPackageEvent event) {
        if (null != event.item) {
            // The new item goes to position 0, the end edge under the reversed layout.
            recyclerView.addFirst(event.item);
            recyclerView.notifyItemChanged(0);
            // The scroll is posted to run 100 ms later on a new Handler for the main looper, not
            // straight after the insert.
            Handler handler = new Handler();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    recyclerView.getRecyclerView().smoothScrollToPosition(0);
                }
            };
            handler.postDelayed(task, 100);
        } else {
            // A null item falls back to a full reload from the manager list.
            loadItems();
        }
    }
}
