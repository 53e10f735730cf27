/*
 * Shows a two-column grid of ExBean entries below a full-width header of counts, filled and
 * changed through an ExListContract presenter. initialize builds the grid, adapter, item spacing
 * and a shared item menu, shows the loading dialog and calls presenter.onExEmpty. Each show*
 * callback dismisses that dialog; showExList, showExItem, showExRemoved and showExRefresh also
 * rewrite exList and the three counters before notifying the adapter. Tapping an avatar opens the
 * menu for that bean, whose actions call presenter.onExNamed or presenter.onExSelected, and the
 * toolbar menu calls presenter.onExError after a confirm. The header reads the counters on every
 * bind and shows or hides the toolbar menu from totalCount.
 */
package com.telvavan.renvalor.friend.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;
import app.net.AppConfig;
import app.contract.ExListContract;
import app.dialog.BaseDialog;
import app.dialog.BottomConfirmDialog;
import app.dialog.LoadingDialog;
import app.notify.FriendListPresenter2;
import app.social.FriendApplyManager;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.ScreenUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;

import io.reactivex.functions.Consumer;
import app.listener.OnViewClickListener;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.bussinessModel.bean.ExBean;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.friend.view.ComplexPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ExListActivity extends BaseActivity implements ExListContract.ExListView {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    public BaseToolBar toolBar;
    public RecyclerView.LayoutManager layoutManager;
    public ExListAdapter adapter;
    /**
     * Entries shown after filtering; null until the first non-empty showExList, and the adapter
     * reads it one slot behind its positions because of the header.
     */
    public List<ExBean> exList;
    /**
     * totalCount equals breakCount plus beBrokenCount: showExList counts each bean into one of the
     * two by isPassive, and removeBean lowers totalCount and the matching one together.
     */
    public int totalCount;
    public int breakCount;
    public int beBrokenCount;
    /**
     * One menu dialog is shared by all items; each avatar tap sets its bean before showing it.
     */
    public ExItemMenuDialog menuDialog;
    public ExListContract.ExListListener presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ex_list;
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        layoutManager = new GridLayoutManager(ExListActivity.this, 2);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and takes both spans; every entry takes one, so two
                // entries fill a row.
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ExItemDecoration());
        menuDialog = new ExItemMenuDialog(this);
        presenter = new FriendListPresenter2(this);
        // Dismissed by whichever show* callback the presenter answers with.
        LoadingDialog.getInstance(ExListActivity.this).show();
        presenter.onExEmpty();
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        // The menu text opens a confirm dialog; only on confirm is presenter.onExError called and
        // the loading dialog shown.
        toolBar.setMenuText(getString(R.string.text_ex_del), new OnViewClickListener<View>() {
            @Override
            public void accept(View v) throws Exception {
                new BottomConfirmDialog(ExListActivity.this)
                        .setConfirmText(R.string.text_ex_del_all_confirm)
                        .setConfirmButtonText(R.string.text_ex_del_confirm_btn)
                        .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                presenter.onExError();
                                LoadingDialog.getInstance(ExListActivity.this).show();
                            }
                        })
                        .show();
            }
        });
        // Uses totalCount as it stands when this runs; HeaderHolder.bind sets the visibility again
        // after every data change.
        if (totalCount == 0) {
            toolBar.hideMenu();
        } else {
            toolBar.showMenu();
        }
    }

    @Override
    public void showExItem(ExBean exBean) {
        LoadingDialog.getInstance(ExListActivity.this).dismiss();
        // showExItem and showExRemoved both drop the bean from the grid the same way.
        removeBean(exBean);
    }

    /**
     * Needs exList to be set; List.remove matches the bean with equals. A passive bean lowers
     * beBrokenCount, any other lowers breakCount.
     */
    private void removeBean(ExBean bean) {
        exList.remove(bean);
        totalCount--;
        if (bean.isPassive()) beBrokenCount--;
        else breakCount--;
        // A full refresh also rebinds the header, so its counts and the toolbar menu follow.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showExRemoved(ExBean exBean) {
        LoadingDialog.getInstance(ExListActivity.this).dismiss();
        removeBean(exBean);
    }

    @Override
    public void showExPage(int error) {
        LoadingDialog.getInstance(ExListActivity.this).dismiss();
        AppUtils.showRequestError(error);
    }

    @Override
    public void showExCount(int error) {
        LoadingDialog.getInstance(ExListActivity.this).dismiss();
        AppUtils.showRequestError(error);
    }

    @Override
    public void showExRemain(int error) {
        LoadingDialog.getInstance(ExListActivity.this).dismiss();
        AppUtils.showRequestError(error);
    }

    @Override
    public void showExTotal(int error) {
        LoadingDialog.getInstance(ExListActivity.this).dismiss();
        AppUtils.showRequestError(error);
    }

    @Override
    public void showExRefresh() {
        LoadingDialog.getInstance(ExListActivity.this).dismiss();
        // Empties the grid and zeroes all three counters; the header then shows 0 and hides the
        // toolbar menu.
        exList.clear();
        beBrokenCount = 0;
        breakCount = 0;
        totalCount = 0;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showExList(List<ExBean> exList) {
        LoadingDialog.getInstance(ExListActivity.this).dismiss();
        // A null or empty result returns here after dismissing the dialog, leaving the previous
        // list and counters on screen.
        if (exList == null || exList.size() == 0) return;
        List<ExBean> showList = new ArrayList<>();
        for (ExBean bean : exList) {
            // Beans whose user has a recent apply in FriendApplyManager are left out, so the
            // counters cover only shown entries.
            boolean apply = FriendApplyManager.getInstance().hasRecentApply(bean.getUserInfo().getUserId());
            if (!apply) {
                showList.add(bean);
            }
        }
        this.exList = showList;
        // Counters are rebuilt from showList: three shown beans, one passive, give totalCount 3,
        // beBrokenCount 1 and breakCount 2.
        totalCount = showList.size();
        breakCount = 0;
        beBrokenCount = 0;
        for (ExBean bean : showList) {
            if (bean.isPassive()) beBrokenCount++;
            else breakCount++;
        }
        adapter.notifyDataSetChanged();
    }

    public class ExListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        public static final int VIEW_TYPE_HEADER = 101;
        public static final int VIEW_TYPE_ITEM = 102;

        @Override
        public int getItemCount() {
            // One extra slot for the header, which is shown even while exList is null.
            return exList != null ? exList.size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return VIEW_TYPE_HEADER;
            else return VIEW_TYPE_ITEM;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_HEADER:
                    return new HeaderHolder(R.layout.item_ex_list_header, parent);
                case VIEW_TYPE_ITEM:
                    return new ExViewHolder(R.layout.item_ex_list, parent);
                default:
                    break;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            if (holder instanceof ExViewHolder) {
                // Entry positions start at 1 because of the header, hence position - 1 into
                // exList.
                ExBean bean = exList.get(position - 1);
                holder.bind(bean, position);
            } else if (holder instanceof HeaderHolder) {
                // The bound value is not used; HeaderHolder.bind reads the activity's counters
                // instead.
                holder.bind(position, position);
            }
        }
    }

    public class HeaderHolder extends BaseViewHolder<Integer> {
        @BindView(R.id.id_tv_break_times)
        public TextView idTvBreakTimes;
        @BindView(R.id.id_tv_be_broken_times)
        public TextView idTvBeBrokenTimes;
        @BindView(R.id.id_tv_ex_num)
        public TextView idTvExNum;

        public HeaderHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bind(Integer item, int pos) {
            idTvExNum.setText(String.format(getResources().getString(R.string.text_ex_num), "" + totalCount));
            idTvBreakTimes.setText(breakCount + "");
            idTvBeBrokenTimes.setText(beBrokenCount + "");
            // Hides the toolbar menu when no entries are left, so delete-all is offered only when
            // there is something to delete.
            if (toolBar != null) {
                if (totalCount == 0) {
                    toolBar.hideMenu();
                } else {
                    toolBar.showMenu();
                }
            }
        }
    }

    public class ExViewHolder extends BaseViewHolder<ExBean> {

        @BindView(R.id.id_iv_head)
        public NiceImageView idIvHead;
        @BindView(R.id.iv_user_ban)
        public ImageView ivUserBan;
        @BindView(R.id.id_tv_name)
        public TextView idTvName;
        @BindView(R.id.id_tv_duration)
        public TextView idTvDuration;
        @BindView(R.id.id_tv_break_time)
        public TextView idTvBreakTime;

        public ExViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bind(ExBean bean, int pos) {
            // The head picture path goes through AppConfig.resolveImageUrl before loading.
            ImageLoader2.loadImage(idIvHead, AppConfig.resolveImageUrl(bean.getUserInfo().getHeadPic()));
            idTvName.setText(bean.getUserInfo().getNickName());
            // Visible only for a user state of 2 and set back to GONE otherwise, since holders are
            // reused across beans.
            if (bean.getUserInfo().getUserState() == 2) ivUserBan.setVisibility(View.VISIBLE);
            else ivUserBan.setVisibility(View.GONE);
            // The listener captures this bean, so the shared menu acts on the entry tapped last.
            ViewClickUtils.setThrottledClick(idIvHead, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    menuDialog.setBean(bean);
                    menuDialog.show();
                }
            });
            idTvDuration.setText(String.format(getResources().getString(R.string.text_duration), "" + DateUtils.formatDuration(bean.getFriendTime())));
            idTvBreakTime.setText(String.format(getResources().getString(R.string.text_break_time), DateUtils.formatBreakTime(bean.getBreakTime())));
        }
    }

    public class ExItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // The header gets zero top, left and right offsets and, by returning early, no bottom
            // offset.
            if (position == 0) {
                outRect.top = ScreenUtils.dpToPx(0);
                outRect.left = ScreenUtils.dpToPx(0);
                outRect.right = ScreenUtils.dpToPx(0);
                return;
            }
            outRect.bottom = ScreenUtils.dpToPx(16);
            // With the header at 0, odd positions land in the left column: 16 dp outside, 8 dp
            // inside; even positions mirror it, so the 8 + 8 dp gap between columns matches the 16
            // dp outer margins.
            if (parent.getChildLayoutPosition(view) % 2 != 0) {
                outRect.left = ScreenUtils.dpToPx(16);
                outRect.right = ScreenUtils.dpToPx(8);
            } else {
                outRect.left = ScreenUtils.dpToPx(8);
                outRect.right = ScreenUtils.dpToPx(16);
            }
        }
    }

    public class ExItemMenuDialog extends BaseDialog implements Consumer<View> {

        public ExBean bean;
        public TextView recoverView, deleteView, cancelView;

        public ExItemMenuDialog(@NonNull Context context) {
            super(context);
            // Touching outside the dialog dismisses it.
            setCanceledOnTouchOutside(true);
            getWindow().setWindowAnimations(R.style.dialog_animation_null);
        }

        public void setBean(ExBean bean) {
            this.bean = bean;
        }

        @Override
        public Animation getEnterAnimation() {
            Animation anim = AnimationUtils.loadAnimation(ExListActivity.this, R.anim.anim_slide_open_from_bottom);
            return anim;
        }

        @Override
        public Animation getExitAnimation() {
            Animation anim = AnimationUtils.loadAnimation(ExListActivity.this, R.anim.anim_slide_close_to_bottom);
            return anim;
        }

        @Override
        public View createContentView(ViewGroup parent) {
            // Inflated against parent without attaching; the three option views are kept for the
            // click setup in initViews.
            View view = ExListActivity.this.getLayoutInflater().inflate(R.layout.dialog_ex_menu, parent, false);
            recoverView = (TextView) view.findViewById(R.id.id_tv_recover);
            deleteView = (TextView) view.findViewById(R.id.id_tv_del);
            cancelView = (TextView) view.findViewById(R.id.id_tv_cancel);
            return view;
        }

        @Override
        public void initViews() {
            // All three options route to accept, which tells them apart by view id.
            ViewClickUtils.setThrottledClick(recoverView, this);
            ViewClickUtils.setThrottledClick(deleteView, this);
            ViewClickUtils.setThrottledClick(cancelView, this);
        }

        @Override
        public void accept(View v) throws Exception {
            // Every branch ends at dismiss, so cancel, which has no case of its own, only closes
            // the menu.
            switch (v.getId()) {
                case R.id.id_tv_recover:
                    // Recover asks for text in a popup anchored to the list; on send it shows the
                    // loading dialog and passes the bean and text to presenter.onExNamed.
                    final ComplexPopupWindow popupWindow = new ComplexPopupWindow(ExListActivity.this);
                    popupWindow.setListener(new ComplexPopupWindow.SendCallback() {
                        @Override
                        public void onSend(String text) {
                            LoadingDialog.getInstance(ExListActivity.this).show();
                            presenter.onExNamed(bean, text);
                        }
                    });
                    popupWindow.showAt(recyclerView);
                    break;
                case R.id.id_tv_del:
                    // Delete needs a second confirm before presenter.onExSelected gets the bean.
                    new BottomConfirmDialog(ExListActivity.this)
                            .setConfirmText(R.string.text_ex_del_confirm)
                            .setConfirmButtonText(R.string.text_ex_del_confirm_btn)
                            .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(ConfirmDialog dialog) {
                                    presenter.onExSelected(bean);
                                    LoadingDialog.getInstance(ExListActivity.this).show();
                                }
                            }).show();
                    break;
                default:
                    break;
            }
            dismiss();
        }
    }

}
