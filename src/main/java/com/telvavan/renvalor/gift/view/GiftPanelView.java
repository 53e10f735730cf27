/*
 * A gift picker panel that inflates view_gift_panel, builds one tab per gift send type from the
 * static gift list plus a package tab of type 3, and shows each tab's gifts in a ViewPager of
 * four-column grids holding eight gifts per page. The shared selectionMap, keyed by gift type,
 * records the chosen gift and where its cell sits; grid holders, the tab listener, the quantity
 * row logic and the send button all read or write it. In embedded mode a horizontal receiver row
 * is filled by handleReceiverSelected, and otherwise the view acts as a dimmed modal that closes
 * on tap. Button clicks reach accept, and the send path either hands the choice to
 * GiftSendListener or opens a coupon activity. EventBus events, received only while attached,
 * refresh balance, package pages and the unread badge.
 */
package com.telvavan.renvalor.gift.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.bussinessModel.bean.GiftInfo;
import com.telvavan.renvalor.common.bean.GiftItemBean;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.gift.bean.GiftPanelBean;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.shop.activity.RollMachineActivity;
import com.telvavan.renvalor.shop.bean.PackageInfoBean;
import com.telvavan.renvalor.userCenter.activity.MyWalletActivity;
import com.telvavan.renvalor.lantaren.activity.RoomLuckDrawPannelActivity;
import com.telvavan.renvalor.lantaren.bean.MicInfo;
import com.telvavan.renvalor.lantaren.dialog.FirstRechargeDialog;
import com.telvavan.renvalor.lantaren.dialog.SkyNotifyDialog;

import app.net.AppConfig;

import app.lantaren.contract.FriendListContract;

import app.event.GiftTabSelectEvent;
import app.event.MicChangeEvent;
import app.event.MicMenuRefreshEvent;
import app.event.PackageReadChangedEvent;
import app.event.ReceiverSelectedEvent;
import app.event.RoomRefreshEvent;

import app.widget2.DotIndicator;

import io.reactivex.functions.Consumer;

import app.social.AnalyticsTracker;
import app.social.ContractManager;
import app.social.GiftInfoManager;
import app.social.PackageManager2;
import app.social.RedGoodsManager;
import app.social.RoomController;
import app.social.UserIdCache;

import app.event.GoodsChangeEvent;
import app.event.LuckTimesChangedEvent;
import app.event.PackageListLoadedEvent;

import app.mvp.WeakViewList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.lantaren.presenter.OnlineUserPresenter2;

import app.config2.GoodsNumCache;
import app.config2.StaticResourceManager;

import app.session.UserSession;

import app.util.AppUtils;
import app.util.EventBusHelper;
import app.util.ImageLoader2;
import app.util.PreferenceUtil;
import app.util.ScreenUtils;
import app.util.ShapeBuilder;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import widget.TextPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementing Consumer<View> lets the panel pass itself as the throttled click handler for its
 * own buttons; accept then dispatches on view id.
 */
public class GiftPanelView
        extends FrameLayout
        implements Consumer<View>,
        FriendListContract.FriendListView
{

    @BindView(R.id.id_tab_title)
    public CustomTabLayout   homeTabLayout;
    @BindView(R.id.id_vp)
    public ViewPager       homeViewPager;
    @BindView(R.id.id_cb_notice)
    public CheckBox      idCbNotice;
    @BindView(R.id.id_iv_notice_instruction)
    public ImageView        idIvNoticeInstruction;
    @BindView(R.id.id_ll_gift_num)
    public LinearLayout     idLlGiftNum;
    @BindView(R.id.id_tv_balance)
    public TextView         idTvBalance;
    @BindView(R.id.id_tv_gift_num)
    public TextView         idTvGiftNum;
    @BindView(R.id.id_tv_send)
    public TextView         idTvSend;
    @BindView(R.id.ll_my_balance)
    public LinearLayout     llMyBalance;
    @BindView(R.id.id_rv_receiver)
    public RecyclerView                      idRvReceiver;
    @BindView(R.id.rl_mike_user_list)
    public RelativeLayout                    rlMikeUserList;
    @BindView(R.id.id_slice_room_gift_panel)
    public LinearLayout                      idSliceRoomGiftPanel;
    @BindView(R.id.fl_first_recharge)
    public FrameLayout                       flFirstRecharge;
    @BindView(R.id.iv_first_recharge_tip)
    public ImageView                         ivFirstRechargeTip;
    @BindView(R.id.tv_unRead)
    public TextView                          tvUnRead;
    /**
     * Read from styleable index 1 and true by default. True keeps the receiver row and presenter;
     * false turns the panel into a dimmed modal that closes on a background tap and leaves out
     * goods of type 112.
     */
    public   boolean embeddedMode = true;
    // Gift number selector popup
    public   GiftNumPopupWindow numPopupWindow;
    /**
     * Both animations are loaded on first use by hideGiftPanel or showPanel and then reused.
     */
    public   Animation          closeAnimation;
    public   Animation          openAnimation;
    public   LayoutInflater     inflater;
    /**
     * One inflated pager_gift_panel view per tab, in the same order as tabInfos and pagerAdapters.
     * TabPagerAdapter serves these views directly, and setupTabs appends the package page last.
     */
    public   List<View>         pageViews     = new ArrayList<>();
    // keyed by gift type
    public   Map<Integer, GiftSelection> selectionMap  = new HashMap<>();
    // one entry per tab, in tab order
    public   List<TabInfo>      tabInfos      = new ArrayList<>();
    // one gift pager adapter per tab
    public   List<GiftPagerAdapter> pagerAdapters = new ArrayList<>();
    /**
     * Stays null until setSendListener; while null, pressing send for a normal gift does nothing.
     */
    public   GiftSendListener      sendListener;
    /**
     * Styleable index 0. When true, the package tab is filled from getPackagesWithLuck instead of
     * getPackages.
     */
    public   boolean               roomMode;
    /**
     * The context given to the constructor; the room roll path casts it to BaseActivity, so it
     * must be one there.
     */
    public   Context               hostContext;
    /**
     * Styleable index 2 and false by default. When false, gifts that RedGoodsManager reports as
     * owned are dropped from the gift tabs.
     */
    public   boolean showOwnedGifts;
    /**
     * Only assigned in embedded mode. It supplies room users when the room type is 1 and is
     * released through detachPresenter.
     */
    public   FriendListContract.FriendListSource
                          presenter;
    /**
     * Null outside embedded mode, so receiver-list methods only work in embedded mode.
     */
    public   ReceiverAdapter       receiverAdapter;
    // list of available receivers in current room
    public   List<UserInfo>         receivers;
    // the currently selected receiver
    public   UserInfo           selectedReceiver;
    // all mic users (virtual entry)
    public   UserInfo           allMicUser;
    // explains the gift notice option
    public   TextPopup          noticePopup;

    /**
     * All three constructors end in initView, so inflation, view binding and tab building happen
     * during construction.
     */
    public GiftPanelView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public GiftPanelView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    public GiftPanelView(@NonNull Context context, @Nullable AttributeSet attributeSet,
                         int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context, attributeSet);
    }

    /**
     * initialization
     *
     * @param context
     */
    private void initView(Context context,
                            AttributeSet attributeSet) {
        hostContext = context;
        // Attributes are read by raw index from R.styleable.GiftPanelView. Without an AttributeSet
        // the defaults stay: embedded, not room mode, and owned gifts hidden.
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                    R.styleable.GiftPanelView);
            embeddedMode = typedArray.getBoolean(1, true);
            roomMode = typedArray.getBoolean(0, false);
                showOwnedGifts = typedArray.getBoolean(2, false);
            typedArray.recycle();
        }
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then attached by addView, with wrap-content
        // size and bottom gravity so the panel sits at the bottom of this frame.
        View rootView = inflater.inflate(R.layout.view_gift_panel, null,
                false);
        LayoutParams layoutParams;
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(rootView, layoutParams);
        // Binding has to follow addView so the ids resolve inside the panel's own view tree.
        ButterKnife.bind(this);
        // receiver list only shown in embedded mode
        if (embeddedMode) {
            idRvReceiver.setLayoutManager(new LinearLayoutManager(getContext(),
                    RecyclerView.HORIZONTAL, false));
            idRvReceiver.addItemDecoration(new ListSpacingDecoration(ScreenUtils.dpToPx(8.0F)));
            receiverAdapter = new ReceiverAdapter();
            idRvReceiver.setAdapter(receiverAdapter);
            receivers = new ArrayList<>();
                    // The presenter is fetched from App with this view attached; detachPresenter
                    // later removes the view through WeakViewList.
                    presenter = (FriendListContract.FriendListSource) App.getInstance()
                            .getService(OnlineUserPresenter2.class, this);
                    // An empty handler on the panel itself means taps on its background do nothing
                    // in embedded mode, unlike the modal branch below.
                    ViewClickUtils.setThrottledClick(this, new Consumer<View>() {
                        @Override
                        public void accept(View view) throws Exception {
                        }
                    });
        } else {
            // standalone modal: full-screen dim background, click to dismiss
            setBackgroundColor(
                    AppUtils.getColor2(R.color.c_80000000));
            // The modal mode has no receiver row at all.
            rlMikeUserList.setVisibility(GONE);
            ViewClickUtils.setThrottledClick(this,
                    new Consumer<View>() {
                        @Override
                        public void accept(View view) throws Exception {
                            // In modal mode a tap on the dim background closes the panel.
                            hideGiftPanel();
                        }
                    });
        }
        // The balance shows the type-100 goods count text from GoodsNumCache; refreshBalance
        // repeats this when a GoodsChangeEvent arrives.
        idTvBalance.setText(GoodsNumCache.getInstance().getType100NumText());
        // These four views route their clicks to accept, which switches on their ids.
        ViewClickUtils.setThrottledClick(llMyBalance, this);
        ViewClickUtils.setThrottledClick(idTvSend, this);
        ViewClickUtils.setThrottledClick(idLlGiftNum, this);
        ViewClickUtils.setThrottledClick(idIvNoticeInstruction, this);
        // the notice checkbox state is stored per user
        String spUserId = UserSession.getInstance().getUser() != null ?
                String.valueOf(UserSession.getInstance().getUser().userId) :
                "";
        // The checkbox defaults to checked. The key's suffix is the current user id, or empty text
        // when no user is logged in; after a normal send, accept writes the same key with the user
        // id.
        idCbNotice.setChecked(PreferenceUtil.getInstance().getBoolean("gift_notice_checked_" + spUserId, true));
        noticePopup = new TextPopup(getContext());
        noticePopup.setTextRes(R.string.text_notice_intro);
        // Tabs are built only after the flags above are read, because embeddedMode, roomMode and
        // showOwnedGifts decide which goods are included.
        setupTabs();
        // first-recharge entry row
        if (UserSession.getInstance().isFirstRecharge()) {
            // When isFirstRecharge returns true the entry is hidden. Otherwise the row is shown,
            // and its tip stays visible until FIRST_RECHARGE_RED_POINT_TIP is stored as true,
            // which accept does on the first tap.
            flFirstRecharge.setVisibility(View.GONE);
        } else {
            flFirstRecharge.setVisibility(View.VISIBLE);
            ViewClickUtils.setThrottledClick(flFirstRecharge, this);
            if (!PreferenceUtil.getInstance().getBoolean(
                    "FIRST_RECHARGE_RED_POINT_TIP")) {
                ivFirstRechargeTip.setVisibility(View.VISIBLE);
            } else {
                ivFirstRechargeTip.setVisibility(View.GONE);
            }
        }
        // package unread badge
        refreshUnreadBadge();
    }

    /**
     * This FriendListView callback is left empty; the panel does not react to it.
     */
    @Override
    public void onUserClick(UserInfo user) {
    }

    /**
     * This is not called from onDetachedFromWindow, so the owner must call it. Outside embedded
     * mode presenter is null and the call does nothing.
     */
    public void detachPresenter() {
        if (presenter != null) {
            ((WeakViewList) presenter).removeView(this);
        }
    }
    /**
     * selection state cache
     */
    public class GiftSelection {
        /**
         * All three indices stay -1 until the selected gift's cell is first bound. After that they
         * locate the previously selected cell so it can be redrawn when another gift is picked.
         */
        public int           tabIndex      = -1;
        public int           pageIndex     = -1;
        public int           itemPosition  = -1;
        /**
         * Each gift type gets its default here from the first gift of that type met while building
         * the tabs.
         */
        public GiftPanelBean selectedGift;
    }
    /**
     * gift grid page adapter
     */
    public class GiftPageAdapter
            extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * Holds at most eight gifts, the slice that GiftPagerAdapter.setGifts cut out for this
         * page.
         */
        public List<GiftPanelBean> gifts;
        public int             tabIndex;
        public int             pageIndex;
        public GiftPageAdapter(List<GiftPanelBean> gifts, int tabIndex, int pageIndex) {
            this.gifts = gifts;
            this.tabIndex = tabIndex;
            this.pageIndex = pageIndex;
        }
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                int viewType) {
            // The holder keeps the tab index so its click handler can reach
            // pagerAdapters.get(tabIndex).
            return new GiftViewHolder(R.layout.item_gift_list, parent, tabIndex);
        }
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // The page index is passed in the position slot of bind, and the holder records it as
            // the selection's page.
            holder.bind(gifts.get(position), pageIndex);
        }
        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }
    /**
     * setup tab pager with one page per gift tab type
     */
    private void setupTabs() {
        // Gift tabs are built first and the package tab last. pageViews and pagerAdapters
        // therefore end with the package page, which refreshPackagePages relies on.
        buildGiftTabs();
        buildPackageTab();
        homeViewPager.setAdapter(new TabPagerAdapter());
        // setupWithViewPager creates one tab per page in pageViews, which keeps tab positions
        // aligned with tabInfos.
        homeTabLayout.setupWithViewPager(homeViewPager);
        homeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab updates the quantity row and the all-mic entry for that tab's
                // gift type, then highlights the tab's text.
                applyTabSelection(tab.getPosition());
                ((TextView) tab.getCustomView()).setTextColor(
                        AppUtils.getColor2(R.color.c_text_main_color));
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(AppUtils.getColor2(
                        R.color.c_80ffffff));
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // no-op
            }
        });
        // The default tab labels are replaced by bold 15sp text views. The first tab starts in the
        // highlighted color to match the pager's initial page 0.
        for (int i = 0; i < tabInfos.size(); i++) {
            FontTextView customTab = new FontTextView(getContext());
            customTab.setText(tabInfos.get(i).title);
            customTab.setGravity(Gravity.CENTER);
            if (i == 0) {
                customTab.setTextColor(AppUtils.getColor2(
                        R.color.c_text_main_color));
            } else {
                customTab.setTextColor(AppUtils.getColor2(R.color.c_80ffffff));
            }
            customTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            customTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            TabLayout.Tab tab = homeTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(customTab);
                // The tag holds the tab's typeId. Later code unboxes it with an int cast and uses
                // it as the key into selectionMap.
                tab.setTag(tabInfos.get(i).typeId);
            }
        }
    }

    private void applyTabSelection(int position) {
        TabLayout.Tab tab = homeTabLayout.getTabAt(position);
        if (tab == null)
            return;
        // The tab's typeId is used directly as a gift type key, so selection lookup assumes that
        // gift types and tab type ids coincide.
        int          typeId = (int) tab.getTag();
        GiftSelection sel    = selectionMap.get(typeId);
        // If no gift of this type was ever added, there is no selection and the tab switch changes
        // nothing else.
        if (sel == null)
            return;
        // clear red-point tooltip on the package tab
        if (sel.selectedGift.getType() == 3) {
                        // The handler in this class ignores the posted value and re-reads the
                        // REFRESH_ONGIFPACKAGREADCHANGEDEVENT preference instead.
                        EventBus.getDefault()
                        .post(new PackageReadChangedEvent(false));
        }
        // type 2: hide quantity selector, remove the all-mic entry
        if (sel.selectedGift.getType() == 2) {
            // For type 2 the quantity row is hidden and the all-mic entry is removed. If all-mic
            // was the chosen receiver, the choice is cleared so no stale virtual receiver is sent.
            idLlGiftNum.setVisibility(View.GONE);
            if (allMicUser != null
                    && receivers.contains(allMicUser)) {
                receivers.remove(allMicUser);
                if (selectedReceiver != null && selectedReceiver.equals(
                        allMicUser)) {
                    selectedReceiver = null;
                }
                receiverAdapter.notifyDataSetChanged();
            }
        } else {
            // show or hide quantity selector depending on whether the selected tab is a red-packet gift
            if (sel.selectedGift.isRedPackage()) {
                // A red-packet selection also hides the quantity row, so the send path uses a
                // count of 1.
                idLlGiftNum.setVisibility(View.GONE);
            } else {
                idLlGiftNum.setVisibility(View.VISIBLE);
            }
            // other types: re-add the all-mic entry
            if (allMicUser != null
                    && !receivers.contains(allMicUser)) {
                // The entry goes back to index 0, the same place handleReceiverSelected gives it.
                receivers.add(0, allMicUser);
                receiverAdapter.notifyDataSetChanged();
            }
        }
    }

    private void buildPackageTab() {
        // If a tab with typeId 3 already exists, the package pages are refreshed instead of adding
        // a second tab of that type.
        boolean hasPackageTab = tabInfos != null && tabInfos.size() > 0
                && tabInfos.stream().anyMatch(
                t -> t.typeId == 3);
        if (hasPackageTab) {
            // already built, just refresh
            refreshPackagePages();
        } else {
            // The package tab uses type 3 and is appended after every gift tab.
            TabInfo tabInfo = new TabInfo();
            tabInfo.title = AppUtils.getString2(R.string.package_);
            tabInfo.typeId = 3;
            tabInfos.add(tabInfo);
            // Room mode also lists luck coupons, which the grid draws as roll coupons through
            // their luck type.
            List<PackageInfoBean> packages = roomMode ?
                    PackageManager2.getInstance()
                            .getPackagesWithLuck() :
                    PackageManager2.getInstance().getPackages();
            // convert PackageInfoBean list to GiftPanelBean
            List<GiftPanelBean> gifts = new ArrayList<>();
            for (PackageInfoBean raw : packages) {
                // outside embedded mode, skip type-112 goods
                if (!embeddedMode && raw.getGoodsType() == 112)
                    continue;
                // The red-packet flag comes from RedGoodsManager, looked up by the package's goods
                // id as a string.
                GiftPanelBean gift = new GiftPanelBean(raw,
                        RedGoodsManager.getInstance()
                                .hasGoods(String.valueOf(
                                        raw.getGoodsId())));
                gifts.add(gift);
                // Only the first package of each gift type becomes that type's default selection;
                // later packages do not replace it.
                if (selectionMap.get(gift.getType()) == null) {
                    GiftSelection sel = new GiftSelection();
                    selectionMap.put(gift.getType(), sel);
                    sel.selectedGift = gift;
                }
            }
            // addGiftPage appends at index pagerAdapters.size(), which equals this tab's position
            // in tabInfos because both lists grow together.
            addGiftPage(gifts);
        }
    }

    private void buildGiftTabs() {
        // Gifts are grouped by send type name. Each new name appends a TabInfo in first-seen
        // order, so tab order follows the static gift list.
        Map<String, List<GiftPanelBean>> typeGiftMap = new HashMap<>();
        Iterator<GiftItemBean>        giftItems   =
                StaticResourceManager.getInstance().getGiftItems().iterator();
        while (giftItems.hasNext()) {
            GiftItemBean giftItem = giftItems.next();
            GoodsItemBean goodsItem = StaticResourceManager.getInstance()
                    .getGoodsItemById(giftItem.goodsId);
            // Every skip below happens before the tab lookup, so a send type whose items are all
            // skipped here gets no tab.
            if (goodsItem == null) {
                continue;
            }
            // outside embedded mode, skip type-112 goods
            if (!embeddedMode && goodsItem.goodsType == 112)
                continue;
            boolean redPkg = RedGoodsManager.getInstance()
                    .hasGoods(giftItem.goodsId);
            if (redPkg && !showOwnedGifts) {
                giftItems.remove();
                continue;
            }
            // The tab is created before the gift itself is resolved. A type whose items match
            // neither a GiftInfo nor a priced contract still gets a tab, and that tab shows the
            // no-data text.
            List<GiftPanelBean> gifts = typeGiftMap.get(
                    giftItem.goodsSendTypeName);
            if (gifts == null) {
                TabInfo tabInfo = new TabInfo();
                tabInfo.title = giftItem.goodsSendTypeName;
                tabInfo.typeId = giftItem.goodsSendTypeId;
                tabInfos.add(tabInfo);
                gifts = new ArrayList<>();
                typeGiftMap.put(giftItem.goodsSendTypeName, gifts);
            }
            // goodsId is parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException here.
            GiftInfo realGift = GiftInfoManager.getInstance()
                    .findGift(Integer.valueOf(giftItem.goodsId));
            if (realGift != null) {
                GiftPanelBean gift = new GiftPanelBean(realGift,
                        redPkg);
                gifts.add(gift);
                if (selectionMap.get(gift.getType()) == null) {
                    GiftSelection sel = new GiftSelection();
                    selectionMap.put(gift.getType(), sel);
                    sel.selectedGift = gift;
                }
            } else {
                // fallback: check contract
                ContractInfo contract = ContractManager.getInstance()
                        .getContract(Integer.valueOf(giftItem.goodsId));
                // A contract becomes a gift only when its price is non-zero; contracts with price
                // 0 are left out of the tab.
                if (contract != null && contract.getPrice() != 0) {
                    GiftPanelBean gift = new GiftPanelBean(contract,
                            redPkg);
                    gifts.add(gift);
                    if (selectionMap.get(gift.getType()) == null) {
                        GiftSelection sel = new GiftSelection();
                        selectionMap.put(gift.getType(), sel);
                        sel.selectedGift = gift;
                    }
                }
            }
        }
        for (int i = 0; i < tabInfos.size(); i++) {
            // Lists are looked up by title, so two send types with the same name share one tab,
            // which takes the type id of the first one met.
            List<GiftPanelBean> gifts = typeGiftMap.get(tabInfos.get(i).title);
            addGiftPage(gifts);
        }
    }

    private void addGiftPage(List<GiftPanelBean> gifts) {
        // The new adapter's index is the number of adapters built so far, which is this page's tab
        // position.
        int tabIndex = pagerAdapters.size();
        // The page view is inflated without a parent; TabPagerAdapter attaches it when the tab
        // page is created.
        View                  view = inflater.inflate(
                R.layout.pager_gift_panel, null, false);
        ViewPager     viewPager   = view.findViewById(R.id.id_vp_list);
        TextView      tvNoData    = view.findViewById(R.id.id_tv_no_data);
        LinearLayout  linLayout   = view.findViewById(R.id.id_ll_indicator);
        // add adapter to tab-level adapter list
        pagerAdapters.add(new GiftPagerAdapter(gifts, tabIndex));
        // setup view pager
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapters.get(tabIndex));
        viewPager.addOnPageChangeListener(
                new DotIndicator(getContext(),
                        linLayout,
                        pagerAdapters.get(tabIndex).getCount(),
                        ScreenUtils.dpToPx(6.0F), ScreenUtils.dpToPx(4.0F)));
        // An empty list swaps the pager for the no-data text.
        if (gifts != null && gifts.size() <= 0) {
            viewPager.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
        pageViews.add(view);
    }
    /**
     * pager adapter splitting one tab's gifts into pages of 8
     */
    public class GiftPagerAdapter extends PagerAdapter {
        /**
         * The number of eight-gift pages, or 0 for a null or empty list.
         */
        public int                        pageCount;
        public int                        tabIndex;
        /**
         * Rebuilt by every setGifts call that has at least one gift; one adapter per page, in page
         * order.
         */
        public List<GiftPageAdapter>
                                   pageAdapters;

        public GiftPagerAdapter(List<GiftPanelBean> gifts, int tabIndex) {
            this.tabIndex = tabIndex;
            setGifts(gifts);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view,
                                        @NonNull Object object) {
            return view == object;
        }

        /**
         * Each page is a new RecyclerView on a four-column grid that reuses that page's
         * GiftPageAdapter, so eight gifts fill two rows of four.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // create RecyclerView dynamically instead of inflating a layout
            RecyclerView rv = new RecyclerView(getContext());
            rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rv.setAdapter(pageAdapters.get(position));
            rv.addItemDecoration(new GridSpacingDecoration());
            container.addView(rv);
            return rv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager discard and recreate every page after
            // notifyDataSetChanged, so the new page adapters from setGifts are shown.
            return POSITION_NONE;
        }

        public void setGifts(List<GiftPanelBean> gifts) {
            if (gifts == null || gifts.size() == 0) {
                pageCount = 0;
                return;
            }
            // The page count rounds up. For example, 19 gifts give 19 / 8 = 2 with remainder 3, so
            // 3 pages holding 0–7, 8–15 and 16–18.
            pageCount = gifts.size() / 8;
            if (gifts.size() % 8 != 0) {
                ++pageCount;
            }
            pageAdapters = new ArrayList<>();
            // populate adapter for each page
            for (int page = 0; page < pageCount; page++) {
                List<GiftPanelBean> pageGifts = new ArrayList<>();
                // Only the last page runs to the end of the list, taking the remainder or a full
                // eight.
                if (page == pageCount - 1) {
                    pageGifts.addAll(gifts.subList(page * 8,
                            gifts.size()));
                } else {
                    pageGifts.addAll(gifts.subList(page * 8,
                            (page + 1) * 8));
                }
                pageAdapters.add(
                        new GiftPageAdapter(pageGifts, tabIndex, page));
            }
            // This calls the override below, which also rebinds every page's cells.
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {
            // The pager refresh alone would not rebind cells in pages that stay alive, so each
            // page adapter is notified as well.
            super.notifyDataSetChanged();
            for (GiftPageAdapter adapter : pageAdapters) {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Redraws one cell so its bind can reapply the selected state; pageIndex and itemPos must
         * lie inside the current pages.
         */
        public void selectItemAt(int pageIndex, int itemPos) {
            pageAdapters.get(pageIndex).notifyItemChanged(itemPos);
        }
    }
    /**
     * RecyclerView item decoration for 4-column grid spacing
     */
        public class GridSpacingDecoration
                extends RecyclerView.ItemDecoration {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // The column is the position mod 4. Positions 0 and 4 get 8dp left and 4dp right,
                // positions 3 and 7 get 4dp left and 8dp right, and middle cells get 4dp on each
                // side. This gives 8dp outer margins and 8dp gaps between cells.
                if (parent.getChildAdapterPosition(view) % 4 == 0) {
                    outRect.left = ScreenUtils.dpToPx(8.0F);
                    outRect.right = ScreenUtils.dpToPx(4.0F);
                } else if (parent.getChildAdapterPosition(view) % 4 == 3) {
                    outRect.left = ScreenUtils.dpToPx(4.0F);
                    outRect.right = ScreenUtils.dpToPx(8.0F);
                } else {
                    outRect.left = ScreenUtils.dpToPx(4.0F);
                    outRect.right = ScreenUtils.dpToPx(4.0F);
                }
            }
        }
    /**
     * display info model for each tab
     */
    public class TabInfo {
        /**
         * The label shown on the tab, and also the key buildGiftTabs uses to group gifts.
         */
        public String title;
        /**
         * Stored as the tab tag and used as the selectionMap key and as the target of
         * GiftTabSelectEvent.
         */
        public int    typeId;
    }
    /**
     * gift item view holder
     */
    public class GiftViewHolder extends BaseViewHolder<GiftPanelBean> {
        @BindView(R.id.id_iv_gift)
        public ImageView idIvGift;
        @BindView(R.id.id_tv_price)
        public TextView  idTvPrice;
        @BindView(R.id.ll_gift_price)
        public LinearLayout llGiftPrice;
        @BindView(R.id.tv_gift_name)
        public TextView     tvGiftName;
        @BindView(R.id.tv_gift_tag)
        public TextView     tvGiftTag;
        @BindView(R.id.tv_gift_desc)
        public TextView     tvGiftDesc;
        @BindView(R.id.id_tv_num)
        public TextView     tvNum;
        /**
         * The tab this cell belongs to; a click uses it to redraw the cell through pagerAdapters.
         */
        public int tabIndex;

        public GiftViewHolder(int layoutId, ViewGroup parent, int tabIndex) {
            super(layoutId, parent);
            this.tabIndex = tabIndex;
        }
        @Override
        public void bind(GiftPanelBean gift, int pageIndex) {
            // Luck types 2 and 3 are coupon cells with a fixed icon, name and count. Any other
            // value, including 0, is drawn as a normal gift.
            switch (gift.getLuckType()) {
            default: {
                // normal gift
                if (!TextUtils.isEmpty(gift.getGoodsSecondName()) && gift.getGoodsSecondNameState() == 1) {
                    tvGiftDesc.setVisibility(View.VISIBLE);
                    tvGiftDesc.setText(gift.getGoodsSecondName());
                } else {
                    tvGiftDesc.setVisibility(View.INVISIBLE);
                }
                ImageLoader2.load(GiftPanelView.this.getContext(), idIvGift,
                        AppConfig.resolveImageUrl(
                                gift.getIcon()));
                tvGiftName.setText(gift.getName());
                llGiftPrice.setVisibility(View.VISIBLE);
                idTvPrice.setText(String.valueOf(gift.getPrice()));
                // The week-star tag applies when UserIdCache contains the goods id, and it wins
                // over the special tag for tagId 1.
                if (UserIdCache.getInstance()
                        .containsUserId(gift.getGoodsId())) {
                    tvGiftTag.setBackgroundResource(R.drawable.bg_b24fff_r2);
                    tvGiftTag.setText(
                            AppUtils.getString2(R.string.week_star));
                    tvGiftTag.setVisibility(View.VISIBLE);
                } else if (gift.getTagId() == 1) {
                    tvGiftTag.setBackgroundResource(R.drawable.bg_ff0166_r2);
                    tvGiftTag.setText(
                            AppUtils.getString2(R.string.text_special));
                    tvGiftTag.setVisibility(View.VISIBLE);
                } else {
                    tvGiftTag.setVisibility(View.GONE);
                }
                // The owned count is shown only for package items of type 3.
                tvNum.setText("" + gift.getNum());
                tvNum.setVisibility(
                        gift.getType() == 3 ?
                                View.VISIBLE :
                                View.GONE);
                break;
            }
            case 2: {
                // roll egg coupon
                tvGiftDesc.setVisibility(View.INVISIBLE);
                llGiftPrice.setVisibility(View.INVISIBLE);
                idIvGift.setImageResource(
                        R.mipmap.ic_gift_panel_roll_egg);
                tvGiftTag.setVisibility(View.INVISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(String.valueOf(gift.getNum()));
                tvGiftName.setText(
                        AppUtils.getString2(R.string.roll_egg_coupon));
                break;
            }
            case 3: {
                // room roll coupon
                tvGiftDesc.setVisibility(View.INVISIBLE);
                llGiftPrice.setVisibility(View.INVISIBLE);
                idIvGift.setImageResource(
                        R.mipmap.ic_gift_panel_room_roll);
                tvGiftTag.setVisibility(View.INVISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(String.valueOf(gift.getNum()));
                tvGiftName.setText(
                        AppUtils.getString2(R.string.room_roll_coupon));
                break;
            }
            }
            // check if this gift is the currently selected one
            if (selectionMap.get(gift.getType()) != null
                    && selectionMap.get(gift.getType()).selectedGift != null) {
                if (gift.equals(selectionMap.get(gift.getType()).selectedGift)) {
                    itemView.setSelected(true);
                    updateSendButtonText(gift);
                } else {
                    itemView.setSelected(false);
                }
            } else {
                itemView.setSelected(false);
            }
            // initialize selection index on first bind for this gift type
            if (selectionMap.get(gift.getType()) != null
                    && gift.equals(selectionMap.get(gift.getType()).selectedGift)
                    && selectionMap.get(gift.getType()).selectedGift != null
                    && selectionMap.get(gift.getType()).tabIndex < 0
                    && selectionMap.get(gift.getType()).pageIndex < 0
                    && selectionMap.get(gift.getType()).itemPosition < 0) {
                selectionMap.get(gift.getType()).tabIndex = tabIndex;
                selectionMap.get(gift.getType()).pageIndex = pageIndex;
                selectionMap.get(gift.getType()).itemPosition = getAdapterPosition();
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore if same gift already selected
                    if (gift.equals(selectionMap.get(gift.getType()).selectedGift)) {
                        return;
                    }
                    // update the selected gift in the cache
                    GiftPanelBean selectedAfterUpdate
                            = selectionMap.get(gift.getType()).selectedGift = gift;
                    updateSendButtonText(selectedAfterUpdate);
                    // deselect the previously selected item
                    pagerAdapters.get(
                            selectionMap.get(gift.getType()).tabIndex)
                            .selectItemAt(selectionMap.get(gift.getType()).pageIndex,
                                    selectionMap.get(gift.getType())
                                    .itemPosition);
                    // select the newly selected item
                    pagerAdapters.get(tabIndex)
                            .selectItemAt(pageIndex, getAdapterPosition());
                    if (selectionMap.get(gift.getType()) != null
                            && selectionMap.get(gift.getType()).selectedGift != null) {
                        // The indices now point at the tapped cell, ready for the next change.
                        selectionMap.get(gift.getType()).tabIndex = tabIndex;
                        selectionMap.get(gift.getType()).pageIndex = pageIndex;
                        selectionMap.get(gift.getType()).itemPosition = getAdapterPosition();
                    }
                    // The chosen gift is passed to SkyNotifyDialog.showIfRedPackage before the
                    // quantity row is checked again.
                    SkyNotifyDialog.showIfRedPackage(hostContext, gift);
                    // show or hide quantity selector depending on whether the selected gift is a red-packet gift
                    refreshGiftNumVisibility();
                }
            });
        }
    }
    /**
     * update the send button text according to the gift type (use / send)
     */
    public void updateSendButtonText(GiftPanelBean gift) {
        // Any positive luck type, which covers the coupon cells, shows the use label; 0 or less
        // shows send.
        if (gift.getLuckType() > 0) {
            idTvSend.setText(AppUtils.getString2(R.string.use));
        } else {
            idTvSend.setText(AppUtils.getString2(R.string.text_message_send));
        }
    }
    /**
     * re-evaluate quantity selector visibility for the currently active tab
     * shows the selector unless the selected gift is a red-packet gift
     */
    private void refreshGiftNumVisibility() {
        // Only the visible tab's gift type is checked, because selections are kept separately for
        // each type.
        int currentPosition = homeTabLayout.getSelectedTabPosition();
        TabLayout.Tab tab = homeTabLayout.getTabAt(currentPosition);
        if (tab == null)
            return;
        int typeTag = (int) tab.getTag();
        GiftSelection sel = selectionMap.get(typeTag);
        if (sel == null)
            return;
        // Type 2 leaves the row as it is; applyTabSelection already hid it when that tab was
        // selected.
        if (sel.selectedGift.getType() == 2) {
            // no action needed in this branch
        } else if (sel.selectedGift.isRedPackage()) {
            idLlGiftNum.setVisibility(View.GONE);
        } else {
            idLlGiftNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * receiver list adapter
     */
public class ReceiverAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ReceiverViewHolder holder = new ReceiverViewHolder(R.layout.item_send_gift_receivers, parent);
            // The number badge gets a ring drawable whose stroke switches from the main text color
            // to the button color when pressed.
            ShapeBuilder.create(getContext())
                    .setRingShape()
                    .setStroke(1, R.color.c_text_main_color)
                    .setSolidColor(R.color.c_222224)
                    .buildNormal()
                    .setStroke(1, R.color.c_bt_main_color)
                    .setSolidColor(R.color.c_222224)
                    .buildPressed()
                    .applyStateDrawable(holder.NO);
            return holder;
        }
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // The adapter shows the shared receivers list, which handleReceiverSelected and
            // applyTabSelection change before calling notifyDataSetChanged.
            holder.bind(receivers.get(position), position);
        }
        @Override
        public int getItemCount() {
            return receivers.size();
        }
    }

    /**
     * receiver list view holder
     */
public class ReceiverViewHolder extends BaseViewHolder<UserInfo> {
        @BindView(R.id.id_iv_receiver)
    public NiceImageView ivReceiver;
    @BindView(R.id.id_iv_selected)
    public ImageView     ivSelected;
    @BindView(R.id.id_tv_all_mic)
    public TextView      tvAllMic;
    @BindView(R.id.id_fl_circle)
    public FrameLayout   flCircle;
    @BindView(R.id.tv_no)
    public TextView                 NO;
        public ReceiverViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }
        @Override
        public void bind(UserInfo di, int position) {
            int micIndex
                    = RoomController.getInstance().getMicIdAt(di.getUserId());
            // The badge number comes from getMicIdAt. A result of -1 shows 1, 0 hides the badge,
            // and n ≥ 1 shows n + 1; for example, 2 shows 3.
            int userNo;
            if (micIndex == -1) {
                userNo = 1;
            } else if (micIndex >= 1) {
                userNo = micIndex + 1;
            } else {
                userNo = -1;
            }
            if (userNo > 0) {
                NO.setText("" + userNo);
                NO.setVisibility(View.VISIBLE);
            } else {
                NO.setVisibility(View.GONE);
            }
            // User id 0 is the all-mic entry made in handleReceiverSelected, so it shows the
            // all-mic text instead of an avatar.
            if (di.getUserId() == 0) {
                ivReceiver.setVisibility(View.GONE);
                tvAllMic.setVisibility(View.VISIBLE);
            } else {
                ImageLoader2.loadCircle(ivReceiver,
                        AppConfig.resolveImageUrl(
                                di.getHeadPic()));
                tvAllMic.setVisibility(View.GONE);
                ivReceiver.setVisibility(View.VISIBLE);
            }
            // Holders are recycled, so the ring, check mark and badge state are reset before the
            // selection is applied.
            flCircle.setBackgroundResource(R.drawable.border_oval_ffffff_1dp);
            ivSelected.setVisibility(GONE);
            NO.setSelected(false);
            // A cell is ringed when it is the chosen receiver, or when all-mic is chosen, in which
            // case every cell is ringed. The badge is marked selected only for real users, never
            // for the all-mic entry.
            if (di.equals(selectedReceiver) || (selectedReceiver != null
                    && selectedReceiver.getUserId() == 0)) {
                flCircle.setBackgroundResource(
                        R.drawable.border_oval_ffcc45_2dp);
                if (di.getUserId() != 0) {
                    NO.setSelected(true);
                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comparison is by reference. Tapping the chosen receiver again clears the
                    // choice, and tapping anyone else selects them; a full refresh then redraws
                    // every ring.
                    if (selectedReceiver == di) {
                        selectedReceiver = null;
                    } else {
                        selectedReceiver = di;
                    }
                    receiverAdapter.notifyDataSetChanged();
                }
                });
        }
    }
    // ==================== Gift panel logic ====================
    /**
     * show the gift panel (with enter animation)
     */
        public void showPanel() {
            setVisibility(View.VISIBLE);
            idSliceRoomGiftPanel.setVisibility(View.VISIBLE);
            // The animation is loaded once and reused on later opens.
            if (openAnimation == null) {
                openAnimation = AnimationUtils.loadAnimation(getContext(),
                        R.anim.anim_slide_open_from_bottom);
            }
            idSliceRoomGiftPanel.startAnimation(openAnimation);
    }
    /**
     * hide the gift panel (with exit animation)
     */
        public void hideGiftPanel() {
            if (closeAnimation == null) {
                closeAnimation = AnimationUtils.loadAnimation(getContext(),
                        R.anim.anim_slide_close_to_bottom);
            }
            idSliceRoomGiftPanel.startAnimation(closeAnimation);
            // The view is hidden 200 ms later so the close animation can play first. The posted
            // task is not removed, so a showPanel call within that window is followed by this
            // hide.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                    idSliceRoomGiftPanel.setVisibility(View.INVISIBLE);
                }
            }, 200);
    }
    /**
     * switch to the first tab
     */
        public void selectFirstTab() {
            // Moving the top pager fires the tab listener, which applies the first tab's
            // selection.
            homeViewPager.setCurrentItem(0);
    }
    /**
     * refresh the balance display
     */
        public void refreshBalance() {
            idTvBalance.setText(GoodsNumCache.getInstance()
                    .getType100NumText());
    }
    /**
     * refresh package tab pages
     */
        public void refreshPackagePages() {
            // Packages come from the same source that buildPackageTab picks for roomMode.
            List<PackageInfoBean> packages = roomMode ?
            PackageManager2.getInstance()
                            .getPackagesWithLuck() :
                    PackageManager2.getInstance().getPackages();
            List<GiftPanelBean> gifts = new ArrayList<>();
            boolean hasSelectedGift = false;
            for (PackageInfoBean goods : packages) {
                // outside embedded mode, skip type-112 goods
                if (!embeddedMode && goods.getGoodsType() == 112)
                    continue;
                GiftPanelBean gift = new GiftPanelBean(goods,
                        RedGoodsManager.getInstance()
                                .hasGoods(String.valueOf(
                                        goods.getGoodsId())));
                gifts.add(gift);
                // A gift type met for the first time becomes selected with its first package.
                if (selectionMap.get(gift.getType()) == null) {
                    GiftSelection sel = new GiftSelection();
                    selectionMap.put(gift.getType(), sel);
                    sel.selectedGift = gift;
                    hasSelectedGift = true;
                } else if (selectionMap.get(gift.getType()).selectedGift.getSendId() == gift.getSendId()) {
                    selectionMap.get(gift.getType()).selectedGift
                            = gift;
                    hasSelectedGift = true;
                }
            }
            // If nothing matched, the first package shown becomes the selection with fresh -1
            // indices. This bean is a separate instance from the one in gifts, so highlighting it
            // relies on equals, not identity.
            if (!hasSelectedGift && gifts.size() > 0) {
                GiftSelection sel = new GiftSelection();
                GiftPanelBean gift = new GiftPanelBean((PackageInfoBean) gifts.get(0).getGiftInfo(),
                        RedGoodsManager.getInstance()
                                .hasGoods(String.valueOf(
                                        gifts.get(0).getGoodsId())));
                selectionMap.put(gift.getType(), sel);
                sel.selectedGift = gift;
            }
            // The last adapter is the package tab, because setupTabs adds it after all gift tabs.
            pagerAdapters.get(pagerAdapters.size() - 1).setGifts(gifts);
            View packageView = pageViews.get(pageViews.size() - 1);
            ViewPager viewPager = packageView.findViewById(R.id.id_vp_list);
            TextView  tvNoData  = packageView.findViewById(R.id.id_tv_no_data);
            // The no-data text replaces the pager once the package list is empty, and the pager
            // returns when packages come back.
            if (gifts.size() > 0) {
                viewPager.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            } else {
                viewPager.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
    }
    // ==================== EventBus ====================
    /**
     * luck gift count updated
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LuckTimesChangedEvent msg) {
        // A change in luck counts rebuilds the package pages so the coupon counts update.
        refreshPackagePages();
    }
    /**
     * balance changed
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsChangeEvent msg) {
        // The balance text is read again from GoodsNumCache.
        refreshBalance();
    }
    /**
     * mic state changed — refresh receiver list
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicChangeEvent msg) {
        if (receiverAdapter != null) {
            // Mic badge numbers come from RoomController during bind, so a full rebind shows the
            // new mic positions.
            receiverAdapter.notifyDataSetChanged();
        }
    }
    /**
     * package list loaded/refreshed
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PackageListLoadedEvent msg) {
        // Once the package list arrives, the first-recharge entry is hidden and the package pages
        // are rebuilt.
        flFirstRecharge.setVisibility(View.GONE);
        refreshPackagePages();
    }
    /**
     * package read state changed — show/hide red-dot tip
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PackageReadChangedEvent msg) {
        // Visibility follows the stored preference flag, not the event's own value.
        if (PreferenceUtil.getInstance()
                .getBoolean("REFRESH_ONGIFPACKAGREADCHANGEDEVENT")) {
            tvUnRead.setVisibility(View.VISIBLE);
        } else {
            tvUnRead.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftTabSelectEvent msg) {
        // The panel switches to the first tab whose typeId equals the event type; with no match,
        // the page stays as it is.
        if (tabInfos == null || tabInfos.size() == 0)
            return;
        for (int i = 0; i < tabInfos.size(); i++) {
            if (msg.eventType == tabInfos.get(i).typeId) {
                homeViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * initialize unread red-dot tip
     */
    private void refreshUnreadBadge() {
        // Uses the same preference flag as the PackageReadChangedEvent handler, so the badge
        // starts in the state it would have after that event.
        if (PreferenceUtil.getInstance()
                .getBoolean("REFRESH_ONGIFPACKAGREADCHANGEDEVENT")) {
            tvUnRead.setVisibility(View.VISIBLE);
        } else {
            tvUnRead.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * tab page adapter
     */
    public class TabPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Pages are the prebuilt views in pageViews. They are made once in setupTabs and never
            // recreated by this adapter.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The stored view is attached as it is, so it must have no parent; destroyItem
            // detaches it again for later reuse.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
    /**
     * list spacing item decoration
     */
    public class ListSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * The gap in pixels, given already converted from dp by the caller.
         */
        public int spacing;
        public ListSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every avatar except the first gets left spacing, so there are equal gaps between
            // items and none before the first.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = spacing;
            }
        }
    }
    /**
     * Shared click handler for balance, send, quantity, notice help and first recharge; clicks
     * arrive through ViewClickUtils.setThrottledClick.
     */
    @Override
        public void accept(View v) throws Exception {
            switch (v.getId()) {
            case R.id.ll_my_balance: {
                // open wallet
                Intent intent = new Intent(getContext(), MyWalletActivity.class);
                // The wallet screen opens from this view's context, and the tap is recorded with
                // AnalyticsTracker.
                getContext().startActivity(intent);
                        AnalyticsTracker.getInstance()
                                .trackEvent("giftboard_rechargeBtn_click");
                break;
            }
            case R.id.id_tv_send: {
                // The selection is taken from the tab given by getLastPosition.
                TabLayout.Tab tab = homeTabLayout.getTabAt(
                        homeTabLayout.getLastPosition());
                if (tab == null)
                    return;
                int          typeId = (int) tab.getTag();
                GiftSelection sel    = selectionMap.get(typeId);
                // No selection for this tab's gift type shows a select-gift toast and stops there.
                if (sel == null) {
                    ToastHelper.showShortResource(
                            R.string.text_select_gift);
                    return;
                }
                // Luck type 0 sends through the listener, 2 opens the roll machine and 3 opens the
                // room draw panel; any other luck type does nothing.
                if (sel.selectedGift.getLuckType() == 0) {
                    // normal gift
                    if (sendListener != null) {
                        // The count is the parsed quantity text while the row is visible,
                        // otherwise 1. The text must parse as an int; the number popup is what
                        // writes it. The receiver may be null when none is chosen.
                        sendListener.onSendGift(sel.selectedGift,
                                idLlGiftNum.getVisibility() == View.VISIBLE ?
                                        Integer.valueOf(idTvGiftNum.getText()
                                                .toString()) :
                                1,
                                idCbNotice.isChecked(),
                                selectedReceiver);
                        // remember the notice choice per user
                        PreferenceUtil.getInstance().putBoolean("gift_notice_checked_" + UserSession.getInstance().getUser().userId, idCbNotice.isChecked());
                    }
                } else if (sel.selectedGift.getLuckType() == 2) {
                    Intent intent = new Intent(getContext(),
                            RollMachineActivity.class);
                    getContext().startActivity(intent);
                } else if (sel.selectedGift.getLuckType() == 3) {
                    // room roll
                    RoomLuckDrawPannelActivity.start((BaseActivity) hostContext);
                }
                break;
            }
            case R.id.id_ll_gift_num: {
                // The number popup is created on first use.
                if (numPopupWindow == null) {
                    initNumPopup();
                }
                numPopupWindow.showAt(idLlGiftNum);
                        AnalyticsTracker.getInstance()
                                .trackEvent("giftboard_selectNum_click");
                break;
            }
            // The offsets place the popup above the icon with its right edge lined up with the
            // icon's right edge: x = -contentWidth + iconWidth, y = -contentHeight.
            case R.id.id_iv_notice_instruction: {
                // show gift notice instructions popup
                noticePopup.showAt(v,
                        -noticePopup.getContentWidth() + v.getWidth(),
                        -noticePopup.getContentHeight());
                break;
            }
            case R.id.fl_first_recharge: {
                // first recharge gift entry
                        AnalyticsTracker.getInstance().trackEvent(
                                "gift_panel_first_recharge_enter");
                FirstRechargeDialog dlg = new FirstRechargeDialog(
                        getContext());
                dlg.show();
                // The tip is dismissed only once and stored, so initView keeps it hidden in later
                // panels.
                if (ivFirstRechargeTip.getVisibility() == View.VISIBLE) {
                    ivFirstRechargeTip.setVisibility(View.GONE);
                    PreferenceUtil.getInstance().putBoolean("FIRST_RECHARGE_RED_POINT_TIP",
                            true);
                }
                // After the dialog opens, refresh events are posted for the room and the mic menu.
                EventBus.getDefault().post(new RoomRefreshEvent());
                EventBus.getDefault().post(new MicMenuRefreshEvent());
                break;
            }
            }
    }
    /**
     * initialize the gift quantity selector popup
     */
    private void initNumPopup() {
        numPopupWindow = new GiftNumPopupWindow(getContext());
        // The window is not resized by the keyboard, while INPUT_METHOD_NEEDED below still lets
        // the popup take typed input.
        numPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        numPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The chosen number is written into idTvGiftNum, which the send path parses as the
        // quantity.
        numPopupWindow.setListener(
                num -> idTvGiftNum.setText(num + ""));
    }
    /**
     * Called by the owner, not by EventBus. With a given receiver, the list holds only that user.
     * Without one, room type 1 lists the presenter's users minus the current user; other rooms
     * list the all-mic entry, unless the last tab position is 1, followed by the other mic users.
     * Needs embedded mode, because receiverAdapter and presenter are used.
     */
    public void handleReceiverSelected(ReceiverSelectedEvent event) {
        TabLayout.Tab tab = homeTabLayout.getTabAt(
                homeTabLayout.getLastPosition());
        // Opening the receiver list while on the package tab posts the package-read event, just as
        // selecting that tab does.
        if (tab != null && 3 == (int) tab.getTag()) {
                        EventBus.getDefault()
                        .post(new PackageReadChangedEvent(false));
        }
        receivers.clear();
        selectedReceiver = event.receiver;
        // allMicUser is set again only in the non-type-1 branch, so applyTabSelection leaves room
        // type 1 lists alone.
        allMicUser = null;
            if (selectedReceiver == null) {
                // room type 1: the presenter's users, without the current user
                if (RoomController.getInstance().getRoomType2() == 1) {
                    List<UserInfo> users = presenter.getUsers();
                    receivers.addAll(users);
                    // Only the first match is removed, and the loop stops right away, since going
                    // on with the for-each after a removal would throw
                    // ConcurrentModificationException.
                    for (UserInfo user : receivers) {
                        if (user.getUserId() == UserSession.getInstance().getUser().userId) {
                            receivers.remove(user);
                            break;
                        }
                    }
                } else {
                    // add "all mic" option
                    allMicUser = new UserInfo();
                    // Id 0 marks the virtual all-mic entry that ReceiverViewHolder draws as text.
                    allMicUser.setUserId(0);
                    // On tab position 1 the entry is created but not listed; applyTabSelection can
                    // still add it back later.
                    if (homeTabLayout.getLastPosition()
                            != 1) {
                        receivers.add(allMicUser);
                    }
                    receivers.addAll(
                            getReceiverCandidates(event.receiver));
                }
            } else {
        receivers.add(event.receiver);
    }
    // An empty list hides the receiver row, and a non-empty list shows it and rebinds.
    if (receivers.size() <= 0) {
        rlMikeUserList.setVisibility(GONE);
    } else {
        rlMikeUserList.setVisibility(VISIBLE);
        receiverAdapter.notifyDataSetChanged();
    }
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
                // EventBus delivery starts on attach and stops on detach, so a detached panel
                // misses events until it is attached again.
                EventBusHelper.register(this);
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
                EventBusHelper.unregister(this);
    }
    public void setSendListener(GiftSendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * Returns the users of each occupied mic slot in mic order, leaving out the current user and,
     * when given, selectedUser. Slots with no user are skipped.
     */
    public List<UserInfo> getReceiverCandidates(UserInfo selectedUser) {
        List<UserInfo> candidates = new ArrayList<>();
        for (MicInfo micInfo : RoomController.getInstance().getMicListValue()) {
            if (micInfo.getMicUser() != null
                    && micInfo.getMicUser().getUserId() != UserSession.getInstance().getUser().userId
                    && (selectedUser == null
                    || micInfo.getMicUser().getUserId() != selectedUser.getUserId())) {
                candidates.add(micInfo.getMicUser());
            }
        }
        return candidates;
    }

    @Override
    public void showUserList(List<UserInfo> users) {
    }

    @Override
    public void onPageChanged(int code) {
    }

        /**
         * num is 1 when the quantity row is hidden. notifyChecked is the notice checkbox state,
         * and receiver is null when none is chosen.
         */
        public interface GiftSendListener {
            void onSendGift(GiftPanelBean gift, int num, boolean notifyChecked,
                UserInfo receiver);
    }
}
