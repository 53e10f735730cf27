/*
 * Queues and plays gift and contract effects on four separate channels. Grade 3 gifts and
 * contracts go through highQueue to the animHigh SVGA player with a sender and receiver caption.
 * Grade 2 gifts go through middleQueue to animMiddle. Other gifts with sequence id 0 and a count
 * of at least MIN_GIFT_COUNT go through rainQueue to the falling layout. Each queue has an idle
 * flag: its play method starts the next entry only when idle, and the finish callbacks from
 * initAnimations reset the flag and pull the next entry. Every gift that is not grade 3 also gets
 * a sliding banner in one of two track frames, held in trackOne and trackTwo, and a combo sharing
 * a sequence id updates the banner already on screen.
 */
package com.telvavan.renvalor.gift.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.AppConfig;
import app.social.ContractManager;
import app.social.GiftInfoManager;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.SvgaUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.gift.view.fall.EmojiRainLayout;
import com.telvavan.renvalor.login.bean.UserInfo;

import com.opensource.svgaplayer.SVGACallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Build it only through the constructors below, which inflate the layout and bind the views; every
 * play path reads those bound fields.
 */
public class GiftShowView extends FrameLayout {

    /**
     * One slide-in banner inside a given track frame. Its state is 0 while sliding in, 1 while
     * shown with a dismissal pending, and 2 once dismissal has begun or been requested. release
     * and slideOut read the state to decide whether dismissal runs now or later. The listener lets
     * the owner drop its slot reference when dismissal starts and re-check slot order after each
     * count pop.
     */
    public class GiftTrack {
        public int                      state = 0;         //0 等待显示，1 正在等待，2 准备消失
        public GiftShowItem             item;
        public GiftTrackListener        listener;
        public FrameLayout              parent;
        public View                     view;
        public ImageView                ivSender;
        public ImageView                ivGift;
        public TextView                 tvSender;
        public TextView                 tvReceiver;
        public TextView                 tvGiftNum;
        /**
         * Calls onStart first so the owner stops pointing at this track, then marks state 2 and
         * fades the view while sliding it up by its own height over 200 ms. The view leaves its
         * frame only after the same 200 ms, so the animation plays to the end.
         */
        public Runnable dismissRunnable = new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStart();
                state = 2;
                AnimationSet anim = new AnimationSet(false);

                AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
                alpha.setDuration(200);
                TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1);
                translate.setDuration(200);

                anim.addAnimation(alpha);
                anim.addAnimation(translate);
                view.startAnimation(anim);

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parent.removeView(view);
                    }
                }, 200);
            }
        };

        /**
         * Inflates the banner and attaches it to the frame at once, so it stays in that frame
         * until dismissRunnable removes it. The receiver label shows the all-mic string when toAll
         * is set and otherwise reads item.receiver. The gift image loads as a GIF when the
         * resource path ends in ".gif" and as a still image otherwise. If GiftInfoManager has no
         * entry for the goods id, the image is left unset.
         */
        public GiftTrack(GiftShowItem item, FrameLayout parent) {
            this.item = item;
            this.parent = parent;
            view = View.inflate(getContext(), R.layout.item_gift_show, null);
            parent.addView(view);
            ivSender = view.findViewById(R.id.id_iv_sender);
            ivGift = view.findViewById(R.id.id_iv_gift);
            tvSender = view.findViewById(R.id.id_tv_sender);
            tvReceiver = view.findViewById(R.id.id_tv_receiver);
            tvGiftNum = view.findViewById(R.id.tv_gift_num);

            tvSender.setText(item.sender.getNickName());
            if (item.toAll)
                tvReceiver.setText(R.string.text_all_mic);
            else
                tvReceiver.setText(item.receiver.getNickName());
            tvGiftNum.setText("x" + item.count);

            ImageLoader2.loadWithPlaceholder(ivSender, AppConfig.resolveImageUrl(item.sender.getHeadPic()), R.mipmap.ic_pic_default_oval);
            GiftInfo gift = GiftInfoManager.getInstance().findGift(item.goodsId);
            if (null != gift) {
                if (gift.getGiftResource().endsWith(".gif")) {
                    ImageLoader2.loadGif(ivGift, AppConfig.resolveImageUrl(gift.getGiftResource()));
                } else {
                    ImageLoader2.loadImage(ivGift, AppConfig.resolveImageUrl(gift.getGiftResource()));
                }
            }
        }

        /**
         * Shrinks the count label from 2.5 times its size to normal over 250 ms, about its centre.
         * onEnd is called right after the animation starts, not when it finishes, so the owner's
         * reorder check runs at the start of each pop.
         */
        private void scaleIn() {
            tvGiftNum.setVisibility(View.VISIBLE);
            tvGiftNum.clearAnimation();
            ScaleAnimation animation = new ScaleAnimation(2.5f, 1, 2.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(250);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            tvGiftNum.startAnimation(animation);
            if (listener != null) listener.onEnd();
        }

        public GiftShowItem getItem() {
            return this.item;
        }

        /**
         * Hides the count, then slides the whole banner in from one width to the left over 300 ms.
         * The step posted after those 300 ms plays the count pop and then sets the dismissal
         * timing.
         */
        public void slideOut() {
            tvGiftNum.setVisibility(View.INVISIBLE);
            TranslateAnimation slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            slideInAnimation.setDuration(300);
            view.startAnimation(slideInAnimation);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scaleIn();
                    // State 2 here means release ran during the slide-in, so the banner leaves at
                    // once instead of staying for TRACK_DELAY_MS.
                    if(state == 2) view.post(dismissRunnable);
                    else {
                        // Otherwise the banner stays 2000 ms. State 1 marks that a delayed
                        // dismissal is pending, so release and updateCount can cancel or restart
                        // it.
                        view.postDelayed(dismissRunnable, TRACK_DELAY_MS);
                        state = 1;
                    }
                }
            }, 300);
        }

        public void setListener(GiftTrackListener listener) {
            this.listener = listener;
        }

        /**
         * Gives up the banner when its slot is needed. The listener is cleared first so the
         * dismissal will not call onStart and will not null whatever trackOne or trackTwo now
         * points to. In state 0 the removal is deferred to the end of slideOut. In state 1 the
         * pending dismissal is cancelled and rerun at once. In state 2 nothing more is done.
         */
        public void release() {
            this.listener = null;
            if (state == 0) {
                state = 2;
            } else if (state == 1) {
                //强制移除再触发释放
                view.removeCallbacks(dismissRunnable);
                view.post(dismissRunnable);
            }
        }

        /**
         * For combos: stores the new count, replays the pop, and in state 1 restarts the full 2000
         * ms wait, so each new hit keeps the banner on screen. In state 0 the timer is left alone
         * because slideOut schedules it.
         */
        public void updateCount(int count) {
            item.count = count;
            tvGiftNum.setText("x" + item.count);
            tvGiftNum.clearAnimation();
            scaleIn();
            if (state == 1) {
                view.removeCallbacks(dismissRunnable);
                view.postDelayed(dismissRunnable, TRACK_DELAY_MS);
            }
        }
    }

    /**
     * Callbacks from a GiftTrack to its owner: onStart when dismissal begins, and onEnd as each
     * count pop starts.
     */
    public interface GiftTrackListener {
        void onStart();

        void onEnd();
    }

    public static final int TRACK_DELAY_MS = 2000;                          //滑出间隔时常
    /**
     * enqueueRainGift drops any count below this, so a count of 9 gets no rain and a count of 10
     * does.
     */
    public static final int MIN_GIFT_COUNT = 10;                            //最低飘礼物数量

    public static final String LOG_TAG = "GifShowView__";

    /**
     * Loaded once in initAnimations and reused for every caption: the high pair animates
     * flHighDesc and the contract pair animates rlContractDesc.
     */
    public Animation   highShowAnim;
    public Animation   highDismissAnim;
    public Animation   contractShowAnim;
    public Animation   contractDismissAnim;

    /**
     * The two banner slots. shiftTracks swaps these references along with trackOne and trackTwo.
     * After any shift, flGiftTrack1 is the frame with a 302 dp top margin and flGiftTrack2 the one
     * at 350 dp.
     */
    @BindView(R.id.fl_gift_track_1)
    public FrameLayout         flGiftTrack1;
    @BindView(R.id.fl_gift_track_2)
    public FrameLayout         flGiftTrack2;

    @BindView(R.id.anim_middle)
    public SVGAImageView       animMiddle;
    @BindView(R.id.anim_high)
    public SVGAImageView       animHigh;
    @BindView(R.id.fl_anim_high)
    public FrameLayout         flAnimHigh;
    @BindView(R.id.fl_high_desc)
    public FrameLayout         flHighDesc;
    @BindView(R.id.id_rl_contract_desc)
    public RelativeLayout      rlContractDesc;
    @BindView(R.id.falling_view)
    public EmojiRainLayout     giftRainView;

    @BindView(R.id.iv_sender_pic)
    public NiceImageView       ivSenderPic;
    @BindView(R.id.tv_sender_name)
    public TextView            tvSenderName;

    @BindView(R.id.iv_receiver_pic)
    public NiceImageView       ivReceiverPic;
    @BindView(R.id.tv_receiver_name)
    public TextView            tvReceiverName;

    @BindView(R.id.id_iv_contract_sender_pic)
    public ImageView           ivContractSender;
    @BindView(R.id.id_tv_contract_sender_name)
    public TextView            tvContractSender;

    @BindView(R.id.id_iv_contract_receiver_pic)
    public ImageView           ivContractReceiver;
    @BindView(R.id.id_tv_contract_receiver_name)
    public TextView            tvContractReceiver;
    @BindView(R.id.id_tv_contract_name)
    public TextView            tvContractName;

    /**
     * Pending grade 3 and contract items. The same item object can appear several times, once per
     * unit of its count.
     */
    public List<GiftShowItem> highQueue = new ArrayList<>();
    /**
     * True when animHigh is free. playHighGift clears it before an item starts, and the finish
     * callback or a failed start sets it back.
     */
    public boolean         highIdle = true;
    /**
     * Only GiftInfo is kept here, since the middle effect shows no sender or receiver.
     */
    public List<GiftInfo>  middleQueue = new ArrayList<>();
    public boolean         middleIdle = true;
    /**
     * Pending rain entries, drained one at a time as the rain layout reports it has finished.
     */
    public List<RainGiftItem> rainQueue = new ArrayList<>();
    public boolean         rainIdle = true;
    /**
     * The banner in slot one and slot two, or null when that slot is free. A banner's onStart
     * clears its reference when its dismissal begins.
     */
    public GiftTrack       trackOne;
    public GiftTrack       trackTwo;

    /**
     * With an empty queue, marks the channel idle and stops animHigh with the clear flag, so the
     * last frame does not stay visible. With a busy player it does nothing and waits for
     * onFinished to call it again.
     */
    private void playHighGift() {
        if (highQueue.size() == 0) {
            highIdle = true;
            this.animHigh.stopAnimation(true);
            return;
        }
        if (highIdle) {
            highIdle = false;
            GiftShowItem gift = highQueue.remove(0);
            showHighGift(gift);
        }
    }

    /**
     * Same pattern for grade 2. If SvgaUtils cannot play the goods animation, the flag is reset
     * and the method calls itself to try the next entry, so a run of unplayable gifts is skipped
     * within one call.
     */
    private void playMiddleGift() {
        if (middleQueue.size() == 0) {
            middleIdle = true;
            this.animMiddle.stopAnimation(true);
            return;
        }
        if (middleIdle) {
            middleIdle = false;
            GiftInfo gift = middleQueue.remove(0);
            if (!SvgaUtils.playGoodsAnim(animMiddle, String.valueOf(gift.getGoodsId()))) {
                middleIdle = true;
                playMiddleGift();
            }
        }
    }

    /**
     * No player to stop here, so an empty queue only marks the channel idle.
     */
    private void playRainGift() {
        if (rainQueue.size() == 0) {
            rainIdle = true;
            return;
        }
        if (rainIdle) {
            rainIdle = false;
            RainGiftItem gift = rainQueue.remove(0);
           // dispatchRainGift restores the flag and moves on by itself if the rain cannot start.
           dispatchRainGift(gift.goodsId, gift.count);
        }
    }

    public GiftShowView(@NonNull Context context) {
        this(context, null);
    }

    public GiftShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inflated layout is added to fill this view. ButterKnife.bind must run before
     * initAnimations, because that method sets callbacks on animHigh, animMiddle and giftRainView.
     */
    public GiftShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.view_gif_show_view, null);
        // -1 is MATCH_PARENT for both width and height.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        addView(view);

        ButterKnife.bind(this);
        initAnimations();
    }

    /**
     * Loads the four caption animations and wires the three finish listeners that drive the
     * queues. Each listener sets its idle flag and calls its play method, which starts the next
     * entry or, on an empty queue, leaves the channel idle.
     */
    private void initAnimations() {
        highShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_high_gift_show);
        highDismissAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_high_gift_dismiss);
        contractShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_contract_show);
        contractDismissAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_contract_dismiss);

        animHigh.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                //监听是否全部播完，若播完置空
                highIdle = true;
                playHighGift();
            }
            @Override
            public void onStep(int frame, double percentage) {}

            @Override
            public void onPause() {}

            @Override
            public void onRepeat() {}
        });

        animMiddle.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                //监听是否全部播完，若播完置空
                middleIdle = true;
                playMiddleGift();
            }
            @Override
            public void onStep(int frame, double percentage) {}

            @Override
            public void onPause() {}

            @Override
            public void onRepeat() {}
        });

        giftRainView.setRainFinishListener(new EmojiRainLayout.RainFinishListener() {
            @Override
            public void onRainFinished() {
                rainIdle = true;
                playRainGift();
            }
        });
    }

    /**
     * Drops pending high and middle entries and stops both SVGA players. It does not touch
     * rainQueue, the idle flags or the banners.
     */
    public void clearQueues() {
        highQueue.clear();
        middleQueue.clear();
        animHigh.stopAnimation(true);
        animMiddle.stopAnimation(true);
    }

    /**
     * A grade 3 gift is enqueued once per receiver, so each receiver gets a full effect with their
     * own caption. Any other grade is enqueued once with a null receiver, whatever receivers
     * holds. For example, a grade 3 gift of count 2 to three receivers adds six high entries.
     */
    public void showGiftToMany(UserInfo sender, UserInfo[] receivers, GiftInfo gift, int count, long seqId, boolean toAll) {
        if (gift.getGiftGrade() == 3) {
            for (UserInfo user : receivers) {
                enqueueGift(sender, user, gift, count, seqId, toAll);
            }
        } else {
            enqueueGift(sender, null, gift, count, seqId, toAll);
        }
    }

    /**
     * Goes straight to highQueue as one item with sequence id 0. showHighGift shows the contract
     * caption only when GiftInfoManager has no gift for that goods id and ContractManager has a
     * contract for it.
     */
    public void showContract(UserInfo sender, UserInfo receiver, ContractInfo contractInfo) {
        GiftShowItem item = new GiftShowItem();
        item.goodsId = contractInfo.getGoodsId();
        item.receiver = receiver;
        item.sender = sender;
        item.count = 1;
        item.sequenceId = 0;
        item.toAll = false;
        highQueue.add(item);
        playHighGift();
    }

    /**
     * Starts a rain of count copies of the goods. If the rain layout refuses, the flag is restored
     * and the next queued rain is tried, so one failure does not stall the queue.
     */
    public void dispatchRainGift(int goodsId, int count) {
        if (!giftRainView.playGiftRain(goodsId, count)) {
            rainIdle = true;
            playRainGift();
        }
    }

    /**
     * Routes one gift. Grade 3 goes only to the high queue. Every other grade gets a banner;
     * before that, grade 2 is also queued for the middle effect, and a gift with sequence id 0 is
     * offered to the rain queue. A nonzero sequence id marks a combo, and a banner already showing
     * that id is updated in place instead of a new one being added.
     */
    public void enqueueGift(UserInfo sender, UserInfo receiver, GiftInfo gift, int count, long sequenceId, boolean toAll) {
        GiftShowItem item = new GiftShowItem();
        item.goodsId = gift.getGoodsId();
        item.receiver = receiver;
        item.sender = sender;
        item.count = count;
        item.sequenceId = sequenceId;
        item.toAll = toAll;

        if (gift.getGiftGrade() == 3) {
            //添加高级特效到队列
            for (int i = 0; i < count; i++) {
                Logger.d(LOG_TAG, "高级特效队列添加");
                // The same item is added count times, so a count of 3 plays the effect three times
                // in a row. playHighGift starts the first, and the later calls return at once
                // while animHigh is busy.
                highQueue.add(item);
                playHighGift();
            }

        } else {
            //添加中级特效到队列
            if (gift.getGiftGrade() == 2) {
                Logger.d(LOG_TAG, "中级特效队列添加");
                middleQueue.add(gift);
                playMiddleGift();
            } else if(sequenceId == 0){
                // enqueueRainGift applies its own count and grade filters.
                enqueueRainGift(gift.getGoodsId(), count, gift.getGiftGrade());
            }
            int index = 0;
            // Combo match in slot one. The shown count only rises: an equal or lower count is
            // ignored, and no new banner is made either way.
            if (trackOne != null && trackOne.getItem().sequenceId == sequenceId && sequenceId != 0) {
                //更新礼物数量，若已经有连续低级礼物在播放，则更新其数量
                if (trackOne.getItem().count < count) {
                    trackOne.updateCount(count);
                }
                return;
            }
            if (trackTwo != null && trackTwo.getItem().sequenceId == sequenceId && sequenceId != 0) {
                //更新礼物数量，若已经有连续低级礼物在播放，则更新其数量
                if (trackTwo.getItem().count < count) {
                    trackTwo.updateCount(count);
                }
                return;
            }
            //决定在哪个轨道滑出
            if (trackOne != null) {
                // Picking a slot: with both slots full, the older banner by createTime is released
                // and its slot reused. With only slot one full, the new banner takes slot two.
                // With slot one free, it takes slot one.
                if (trackTwo != null) {
                    if (trackOne.getItem().createTime < trackTwo.getItem().createTime) {
                        index = 1;
                        trackOne.release();
                    } else {
                        index = 2;
                        trackTwo.release();
                    }
                } else
                    index = 2;
            } else {
                index = 1;
            }
            //决定是否要交换轨道顺序，使trackOne占据位置一上，trackTwo占据位置二
            if (index == 1 && trackTwo != null) {
                // When slot one is free or being released while slot two is held, the frames trade
                // places and the new banner goes to slot two. If only trackTwo exists, it becomes
                // trackOne after the shift. If both exist and trackOne is older, the released
                // banner becomes trackTwo and is replaced; the new view joins the same frame while
                // the old one fades.
                shiftTracks(trackOne != null, true);
                index = 2;
            }
            FrameLayout track = index == 1 ? flGiftTrack1 : flGiftTrack2;
            final GiftTrack gifTrack = new GiftTrack(item, track);
            gifTrack.setListener(new GiftTrackListener() {
                @Override
                public void onStart() {
                    // A reference comparison against the current slots, since shifts may have
                    // moved this banner between trackOne and trackTwo since it was made. If it is
                    // not trackOne, trackTwo is cleared.
                    if (gifTrack.equals(trackOne)) {
                        trackOne = null;
                    } else {
                        trackTwo = null;
                    }
                }

                @Override
                public void onEnd() {
                    //停止时判断顺序是否正确
                    if (trackOne != null && trackTwo != null && trackOne.getItem().sequenceId > 0 && trackTwo.getItem().sequenceId > 0) {
                        // Runs on every pop, but only when both banners are combos. The higher
                        // count is moved to slot one: counts of 5 in slot one and 12 in slot two
                        // trigger a swap.
                        if (trackOne.getItem().count < trackTwo.getItem().count) {
                            shiftTracks(true, true);
                        }
                    }
                }
            });
            // The slot is claimed before slideOut, so a gift arriving during the 300 ms slide-in
            // sees it as taken.
            if (index == 1) {
                trackOne = gifTrack;
            } else {
                trackTwo = gifTrack;
            }
            gifTrack.slideOut();
        }
    }

    /**
     * Rain is only for grades other than 2 and 3, with a count of at least MIN_GIFT_COUNT.
     * Accepted entries wait in rainQueue, and playRainGift starts one if the layout is idle.
     */
    public void enqueueRainGift(int goodsId, int count, int grade) {
        if (count < MIN_GIFT_COUNT) return;
        if (grade == 2 || grade == 3) return;
        RainGiftItem rainGiftItem = new RainGiftItem();
        rainGiftItem.goodsId = goodsId;
        rainGiftItem.count = count;
        rainQueue.add(rainGiftItem);
        playRainGift();
    }

    /**
     * Makes the two frames trade vertical positions and swaps the frame and banner references to
     * match. offset is frame one's Y minus frame two's Y before the move. Frame one is then laid
     * out at 350 dp and frame two at 302 dp, and each animation starts from the frame's old spot.
     * With frame one at 302 dp and frame two at 350 dp, offset is -48 dp: frame one glides down 48
     * dp while frame two glides up, in 200 ms. A frame whose flag is false jumps without
     * animating.
     */
    private void shiftTracks(boolean shiftTrackOne, boolean shiftTrackTwo) {
        float offset = flGiftTrack1.getY() - flGiftTrack2.getY();
        flGiftTrack1.clearAnimation();
        flGiftTrack2.clearAnimation();
        // The casts require both frames to sit in a RelativeLayout in the inflated layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flGiftTrack1.getLayoutParams();
        params.topMargin = ScreenUtils.dpToPx(350);
        flGiftTrack1.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) flGiftTrack2.getLayoutParams();
        params.topMargin = ScreenUtils.dpToPx(302);
        flGiftTrack2.setLayoutParams(params);
        if (shiftTrackOne) {
            TranslateAnimation trackOneAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, offset, Animation.ABSOLUTE, 0);
            trackOneAnim.setDuration(200);
            flGiftTrack1.startAnimation(trackOneAnim);
        }
        if (shiftTrackTwo) {
            TranslateAnimation trackTwoAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, -offset, Animation.ABSOLUTE, 0);
            trackTwoAnim.setDuration(200);
            flGiftTrack2.startAnimation(trackTwoAnim);
        }
        //调换顺位
        FrameLayout tmpFrame = flGiftTrack1;
        flGiftTrack1 = flGiftTrack2;
        flGiftTrack2 = tmpFrame;
        GiftTrack tmpTrack = trackOne;
        trackOne = trackTwo;
        trackTwo = tmpTrack;
    }

    /**
     * Handles two kinds of high item. A known gift plays its SVGA and shows the sender and
     * receiver caption. Otherwise, a matching contract plays its SVGA with the contract caption.
     * If neither is found, or the animation cannot start, the item is skipped and the next one
     * tried. Caption timers are posted on the caption view and run no matter when the SVGA ends.
     */
    private void showHighGift(GiftShowItem gift) {
        if (GiftInfoManager.getInstance().findGift(gift.goodsId) != null) {
            //普通高级只有
            if (!SvgaUtils.playGoodsAnim(animHigh, String.valueOf(gift.goodsId))) {
                // If the start fails, frees the channel and moves to the next item, as for the
                // middle queue.
                highIdle = true;
                playHighGift();
                return;
            }
            tvSenderName.setText(gift.sender.getNickName());
            ImageLoader2.loadWithPlaceholder(ivSenderPic, AppConfig.resolveImageUrl(gift.sender.getHeadPic()), R.mipmap.ic_pic_default_oval);
            // Sex 1 picks one gradient background; any other value picks the other.
            if (gift.sender.getSex() == 1) {
                tvSenderName.setBackgroundResource(R.drawable.gradient_start_tran_32c5ff_tran);
            } else {
                tvSenderName.setBackgroundResource(R.drawable.gradient_start_tran_ff5cb2_tran);
            }
            tvReceiverName.setText(gift.receiver.getNickName());
            ImageLoader2.loadWithPlaceholder(ivReceiverPic, AppConfig.resolveImageUrl(gift.receiver.getHeadPic()), R.mipmap.ic_pic_default_oval);
            if (gift.receiver.getSex() == 1) {
                tvReceiverName.setBackgroundResource(R.drawable.gradient_start_tran_32c5ff_tran);
            } else {
                tvReceiverName.setBackgroundResource(R.drawable.gradient_start_tran_ff5cb2_tran);
            }

            // Caption timeline: shown with highShowAnim 500 ms after the effect starts, dismiss
            // animation at 3500 ms, hidden at 4000 ms.
            flHighDesc.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null == flHighDesc) {
                        return;
                    }
                    flHighDesc.setVisibility(View.VISIBLE);
                    flHighDesc.startAnimation(highShowAnim);
                }
            }, 500);
            flHighDesc.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null == flHighDesc) {
                        return;
                    }
                    flHighDesc.startAnimation(highDismissAnim);
                    flHighDesc.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null == flHighDesc) {
                                return;
                            }
                            flHighDesc.setVisibility(View.GONE);
                        }
                    }, 500);
                }
            }, 3500);
        } else {
            //契约高级，需要播放对应动效之前展示对应契约信息
            //判断播放的礼物是否与契约对应
            ContractInfo contract = ContractManager.getInstance().getContract(gift.goodsId);
            if (contract != null) {
                //如果对应
                if (!SvgaUtils.playGoodsAnim(animHigh, String.valueOf(gift.goodsId))) {
                    //播放失败
                    highIdle = true;
                    playHighGift();
                } else {
                    ImageLoader2.loadWithPlaceholder(ivContractSender, AppConfig.resolveImageUrl(gift.sender.getHeadPic()), R.mipmap.ic_pic_default_oval);
                    ImageLoader2.loadWithPlaceholder(ivContractReceiver, AppConfig.resolveImageUrl(gift.receiver.getHeadPic()), R.mipmap.ic_pic_default_oval);
                    tvContractSender.setText(gift.sender.getNickName());
                    tvContractReceiver.setText(gift.receiver.getNickName());
                    // The string resource has one %s slot. The contract name is wrapped in
                    // non-breaking spaces and a coloured font tag, and Html.fromHtml turns that
                    // markup into styled text.
                    tvContractName.setText(Html.fromHtml(String.format(AppUtils.getString2(R.string.text_contract_apply_global_notice), String.format("&nbsp;<font color=\"#e92577\">%s</font>&nbsp;", contract.getName()))));

                    // Contract caption timeline: visible from 500 ms, dismiss animation at 8500
                    // ms, hidden at 10000 ms, a longer run than the gift caption.
                    rlContractDesc.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null == rlContractDesc) {
                                return;
                            }
                            rlContractDesc.setVisibility(View.VISIBLE);
                            rlContractDesc.startAnimation(contractShowAnim);
                        }
                    }, 500);
                    rlContractDesc.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null == rlContractDesc) {
                                return;
                            }
                            rlContractDesc.startAnimation(contractDismissAnim);
                            rlContractDesc.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null == rlContractDesc) {
                                        return;
                                    }
                                    rlContractDesc.setVisibility(View.GONE);
                                }
                            }, 1500);
                        }
                    }, 8500);
                }
            } else {
                // A goods id that is neither a known gift nor a contract plays nothing; the
                // channel is freed and the queue moves on.
                highIdle = true;
                playHighGift();
            }
        }
    }

    /**
     * One gift to show. receiver is null for non-grade-3 gifts routed by showGiftToMany. A
     * sequenceId of 0 is a one-off send, and any other value groups a combo.
     */
    public static class GiftShowItem {
        public UserInfo sender;
        public UserInfo receiver;
        public int goodsId;
        public int count;
        public long sequenceId;
        /**
         * Set when the item is built and compared when both banner slots are full, so the banner
         * created earlier is the one replaced.
         */
        public long createTime = System.currentTimeMillis();
        public boolean toAll;
    }

    /**
     * A queued rain: the goods to drop and how many, already past the MIN_GIFT_COUNT and grade
     * filters.
     */
    public static class RainGiftItem {
        public int goodsId;
        public int count;
    }
}
