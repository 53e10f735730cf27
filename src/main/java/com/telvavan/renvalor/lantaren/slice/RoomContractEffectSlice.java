/*
 * Plays a contract animation with both users' avatars and names when a user goes onto a mic seat
 * and the contract cache returns a contract for their user id. Mic events feed a queue.
 * showNextFromQueue and the idle flag keep it to one entry playing at a time. Each display ends
 * after 2500 ms by hiding the description and pulling the next entry. activeContracts holds the
 * pairs shown in the last 120 s, so the same two users in either order are not queued again.
 * pendingRemovals tracks those timers so releaseView can cancel them.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.page.BasePage;
import app.util.FileUtils;
import app.util.EventBusHelper;
import app.util.ImageLoader2;
import app.util.SvgaUtils;

import butterknife.BindView;

import app.social.UserContractCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.RoomContractInfo;

import app.event.MicChangeEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.net.AppConfig;

/**
 * 房间契约播报和动画展示。
 *
 * <p>监听麦位用户变化事件，当上麦用户命中契约时，从队列中依次展示契约动画。</p>
 */
public class RoomContractEffectSlice extends BasePage<RoomActivity> {

    @BindView(R.id.anim_view)
    public SVGAImageView animView;
    @BindView(R.id.id_rl_desc)
    public RelativeLayout rlDesc;
    @BindView(R.id.id_iv_user_head)
    public ImageView ivUserHead;
    @BindView(R.id.id_tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.id_iv_to_user_head)
    public ImageView ivToUserHead;
    @BindView(R.id.id_tv_to_user_name)
    public TextView tvToUserName;

    /**
     * Pairs shown within the last 120 s; isDuplicatePair checks new contracts against this list.
     */
    public List<RoomContractInfo> activeContracts = new ArrayList<>();
    /**
     * Removal timers that have not yet fired. Each one removes itself from this list when it runs.
     */
    public List<Runnable> pendingRemovals = new ArrayList<>();
    /**
     * Contracts waiting to play, taken from the front in arrival order.
     */
    public List<RoomContractInfo> queue = new ArrayList<>();
    /**
     * True when nothing is playing. It is set false when an entry starts, and set back to true by
     * the 2500 ms end task or when the queue is found empty.
     */
    public boolean idle = true;

    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_contract_effect;
    }

    @Override
    public void initData() {
        EventBusHelper.register(this);
    }

    // 按队列依次展示，idle 标记保证同一时刻仅播放一条。
    private void showNextFromQueue() {
        if (queue.size() == 0) {
            idle = true;
            return;
        }

        // Example: contracts A and B arrive back to back. A's event finds idle true and starts A.
        // B's event finds idle false and leaves B queued. After 2500 ms, A's end task sets idle
        // and starts B.
        if (idle) {
            idle = false;
            RoomContractInfo contractInfo = queue.remove(0);
            showContract(contractInfo);
        }
    }

    private void showContract(final RoomContractInfo contractInfo) {
        // The animation file is looked up under the goods directory by the contract's trigger
        // resource name.
        File file = new File(FileUtils.getGoodsDir(), contractInfo.getContractInfo().getTriggerResource());
        SvgaUtils.playFile(animView, file);

        rlDesc.setVisibility(View.VISIBLE);
        ImageLoader2.load(getActivity(), ivUserHead, AppConfig.resolveImageUrl(contractInfo.getUserInfo().getHeadPic()));
        tvUserName.setText(contractInfo.getUserInfo().getNickName());

        ImageLoader2.load(getActivity(), ivToUserHead, AppConfig.resolveImageUrl(contractInfo.getToUser().getHeadPic()));
        tvToUserName.setText(contractInfo.getToUser().getNickName());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 页面可能在延时期间销毁，先判空再更新展示状态。
                if (rlDesc == null) return;

                rlDesc.setVisibility(View.GONE);
                // idle must be reset before showNextFromQueue, which only starts an entry while
                // idle is true. If the queue is empty, idle is left true.
                idle = true;
                showNextFromQueue();
            }
        }, 2500);
    }

    // 麦位变化事件到来时查找上麦用户的契约
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicChangeEvent event) {
        // Only type 0 events that carry a mic user go on to the contract lookup.
        if (event.type != 0) return;

        UserInfo userInfo = event.micInfo.getMicUser();
        if (userInfo == null) return;

        RoomContractInfo bestContract = UserContractCache.getInstance().findBestContractByPrice(userInfo.getUserId());

        // 查找得到契约，且展示缓存中无相同用户组合，则入队并播放
        if (bestContract != null && !isDuplicatePair(bestContract)) {
            // The pair is recorded as shown before it plays, so another event for the same pair is
            // rejected even while this one is still waiting in the queue.
            activeContracts.add(bestContract);
            queue.add(bestContract);
            showNextFromQueue();

            // 创建延时移除任务
            final RoomContractInfo contract = bestContract;
            // The task keeps a reference to itself through this, so it can take itself out of
            // pendingRemovals after removing the pair.
            Runnable removalTask = new Runnable() {
                @Override
                public void run() {
                    // 120 秒后从展示缓存移除，之后同一用户组合可再次展示。
                    activeContracts.remove(contract);
                    pendingRemovals.remove(this);
                }
            };

            pendingRemovals.add(removalTask);
            // After 120000 ms, which is 120 s, the pair is dropped from activeContracts and can be
            // shown again.
            handler.postDelayed(removalTask, 120000);
        }
    }

    @Override
    public void releaseView() {
        super.releaseView();

        // 释放时清理尚未执行的延时移除任务
        for (Runnable task : pendingRemovals) {
            // Each pending timer is removed from the handler, so none of them runs after the slice
            // is released.
            handler.removeCallbacks(task);
        }
        pendingRemovals.clear();
    }

    private boolean isDuplicatePair(RoomContractInfo newContract) {
        // 检查缓存中是否已有相同的用户组合，不区分双方顺序
        for (RoomContractInfo contract : activeContracts) {
            // Matching ignores direction: if A→B is active, a new B→A matches through the second
            // clause and counts as a duplicate. Equality depends on UserInfo.equals.
            if ((contract.getUserInfo().equals(newContract.getUserInfo()) && contract.getToUser().equals(newContract.getToUser()))
                    || (contract.getUserInfo().equals(newContract.getToUser()) && contract.getToUser().equals(newContract.getUserInfo()))) {
                return true;
            }
        }
        return false;
    }
}
