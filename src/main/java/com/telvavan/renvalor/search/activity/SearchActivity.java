/*
 * Search screen that shows hot-search names from the room-list presenter, a search history kept in
 * the local database, and a list of rooms, and runs keyword searches into a result view. A search
 * hides the label panels, hands the keyword to the SearchView, and stores the keyword as history
 * by deleting any earlier copy and inserting it again. History tags and hot-search items share
 * onClick(View), which copies the tag text into the input and searches. The back, search, clear
 * and remove-history buttons use throttled clicks that lead to onViewClick. The handlers share the
 * visibility of the label panel, result view and search labels, and back returns from results to
 * the labels before it leaves the screen.
 */
package com.telvavan.renvalor.search.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.DatabaseManager;
import app.roomlist.RoomListContract;
import presenter.RoomListPresenterImpl;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.AppUtils;
import app.social.GiftManager;
import app.util.KeyboardUtils;
import app.util.ScreenUtils;
import app.util.SearchRegistry;
import app.util.ShapeBuilder;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.bean.LableBean;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.common.views.SearchView;
import com.telvavan.renvalor.common.views.WarpLinearLayout;
import com.telvavan.renvalor.main.bean.RoomListRespBean;
import com.telvavan.renvalor.main.holder.RoomInfoHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import app.listener.OnViewClickListener;

import dao.ResourceDao;

public class SearchActivity extends BaseActivity implements OnViewClickListener<View>, RoomListContract.RoomListView, View.OnClickListener, SearchRegistry.SearchCallback {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.et_search_content)
    public EditText etSearchContent;
    @BindView(R.id.iv_content_clear)
    public ImageView ivContentClear;
    @BindView(R.id.tv_id_hotsearch_line)
    public EasyRecyclerAndHolderView tvIdHotsearchLine;
    @BindView(R.id.tv_id_historysearch_line)
    public WarpLinearLayout tvIdHistorysearchLine;
    @BindView(R.id.ll_labels)
    public View llLabels;
    @BindView(R.id.tv_remove_history)
    public TextView tvRemoveHistory;
    @BindView(R.id.fl_result)
    public SearchView flResult;
    @BindView(R.id.recycler_view_room)
    public EasyRecyclerAndHolderView recyclerViewRoom;
    @BindView(R.id.ll_wheretag)
    public LinearLayout llWheretag;
    @BindView(R.id.ll_history_tag)
    public LinearLayout llHistoryTag;
    @BindView(R.id.ll_search_lables)
    public LinearLayout llSearchLables;


    /**
     * Lets SearchHistoryHolder reach the tag style; it returns null until initialize has set it.
     */
    public static ShapeBuilder getTagStyle(SearchActivity activity) {
        return activity.tagStyle;
    }

    /**
     * Used from the page listener; it returns null before initialize creates the presenter.
     */
    public static RoomListContract.RoomListPresenter getPresenter(SearchActivity activity) {
        return activity.presenter;
    }

    public static void searchFrom(SearchActivity activity, String keyWord) {
        activity.search(keyWord);
    }

    public static void reloadHistory(SearchActivity activity) {
        activity.showSearchHistory();
    }

    /**
     * Rounded one-pixel stroke shape applied to every history tag and hot-search item.
     */
    public ShapeBuilder tagStyle;
    /**
     * Built with this activity as its view, so its results come back through showRoomCount,
     * showAudioRooms and showRoomNames.
     */
    public RoomListContract.RoomListPresenter presenter;

    @Override
    public void showTotal(int total) {

    }

    @Override
    public void showPageCount(int pageCount) {

    }

    @Override
    public void showRoomCount(int code) {
        // Ends the room list's loading state and hides the room section.
        recyclerViewRoom.finishLoading();
        llWheretag.setVisibility(View.GONE);
    }

    @Override
    public void showAudioRooms(List<RoomListRespBean.CylaRaInfo> data) {
        recyclerViewRoom.finishLoading();
        // An empty page only hides the room section; resetData is skipped, so the list keeps its
        // earlier rows.
        if (data.size() > 0) {
            recyclerViewRoom.resetData(data);
            llWheretag.setVisibility(View.VISIBLE);
        } else {
            llWheretag.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRoomInfo(RoomListRespBean beanList) {
    }

    @Override
    public void onKeyboardShown(int heightDifference) {// 获得焦点
        // Called through the SearchRegistry registration made at the end of initialize; the search
        // labels show while the keyboard is up.
        llSearchLables.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardHidden(int heightDifference) {// 失去焦点
        llSearchLables.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The view is cast to TextView, so only text views may use this listener; history tags and
        // hot-search holders both are text views.
        String str = ((TextView) view).getText().toString();
        etSearchContent.setText(str);
        search(str);
    }

    @Override
    public void onBackPressed() {
        // While results are visible, back clears the input and returns to the label panel instead
        // of closing the screen.
        if (flResult.getVisibility() == View.VISIBLE) {
            etSearchContent.setText("");
            llLabels.setVisibility(View.VISIBLE);
            flResult.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // Hot-search items reuse SearchHistoryHolder, so they look and click like history tags.
        tvIdHotsearchLine.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {
            @Override
            public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new SearchHistoryHolder(viewType, parent);
            }
        });
        // Must be set before showSearchHistory runs below and before any holder is created, since
        // both style their views with it.
        tagStyle = ShapeBuilder.create(getBaseContext()).setStroke(1, R.color.c_text_main_color).setRadius(12.0F);
        presenter = new RoomListPresenterImpl(this);
        etSearchContent.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the input holds text.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    ivContentClear.setVisibility(View.VISIBLE);
                } else {
                    ivContentClear.setVisibility(View.GONE);
                }
            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action hides the label panel, including actions that do not start a
                // search.
                llLabels.setVisibility(View.GONE);
                String s = v.getText().toString().trim();
                // The IME search action or an Enter key starts a search; the text is trimmed, so
                // input of only spaces gets the empty-input toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchFrom(SearchActivity.this, s);
                    return true;
                }
                return false;
            }
        });
        etSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchLables.setVisibility(View.VISIBLE);
            }
        });
        // All four buttons route through the throttled click to accept and then onViewClick.
        ViewClickUtils.setThrottledClick(ivBack, this);
        ViewClickUtils.setThrottledClick(ivSearch, this);
        ViewClickUtils.setThrottledClick(ivContentClear, this);
        ViewClickUtils.setThrottledClick(tvRemoveHistory, this);
        showSearchHistory();

        recyclerViewRoom.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {
            @Override
            public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new RoomInfoHolder(SearchActivity.this, parent) {
                    @Override
                    public void bind(RoomListRespBean.CylaRaInfo cylaRaInfoBean, int position) {
                        // The footprint flag is set again on every bind, so a reused bean reflects
                        // GiftManager's current state.
                        if (GiftManager.hasFootprint(cylaRaInfoBean.roomId)) {
                            cylaRaInfoBean.footprint = true;
                        } else {
                            cylaRaInfoBean.footprint = false;
                        }
                        super.bind(cylaRaInfoBean, position);
                    }
                };
            }
        });
        presenter.loadFirstPage();
        recyclerViewRoom.setPageListener(new RecyclerAdapter.PageListener() {
            @Override
            public void onRefresh(@NonNull EasyRecyclerAndHolderView easyRecyclerView, RefreshLayout refreshLayout) {
                // A pull to refresh asks the presenter for the next page; load-more does nothing.
                getPresenter(SearchActivity.this).loadNextPage();
            }

            @Override
            public void onLoadMore(@NonNull EasyRecyclerAndHolderView easyRecyclerView, RefreshLayout refreshLayout) {
            }
        });
        presenter.loadNextPage();
        // Registers the keyboard shown and hidden callbacks.
        SearchRegistry.register(this, this);
    }

    private void showSearchHistory() {
        List<String> noticeList = new ArrayList<>();

        // Every stored history record is read on each call, and only its name is kept for the tag.
        List<LableBean> searchRecords = DatabaseManager.getInstance().getDaoSession().getResourceDao().loadAll();
        for (LableBean tag : searchRecords) {
            noticeList.add(tag.Name);
        }
        // Reversing the loaded order puts the records loaded last at the front of the tag row.
        Collections.reverse(noticeList);
        addTagViews(tvIdHistorysearchLine, noticeList, this);
    }

    private void addTagViews(ViewGroup container, List<String> tagList, View.OnClickListener l) {
        // Existing tags are removed first, so repeated calls after each search or delete do not
        // duplicate them.
        container.removeAllViews();

        for (String label : tagList) {
            TextView view = new TextView(getBaseContext());
            view.setText(label);
            // 10dp left and right and 2dp top and bottom, converted to pixels.
            view.setPadding(ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(2f), ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(2f));
            view.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
            tagStyle.build(view);
            view.setOnClickListener(l);
            container.addView(view);
        }
    }

    @Override
    public void showRoomNames(List<String> list) {
        tvIdHotsearchLine.resetData(list);
    }

    /** The throttled clicks come here; onClick(View) is the history/hot tags' own listener. */
    @Override
    public void accept(View view) throws Exception {
        onViewClick(view);
    }

    @Override
    public void onViewClick(View view) throws Exception {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                search(etSearchContent.getText().toString().trim());
                break;
            case R.id.iv_content_clear:
                // Clearing also hides the results and the search labels, so the screen returns to
                // the label panel.
                etSearchContent.setText("");
                llLabels.setVisibility(View.VISIBLE);
                flResult.setVisibility(View.GONE);
                llSearchLables.setVisibility(View.GONE);
                break;
            case R.id.tv_remove_history:
                ConfirmDialog removeHistoryDialog = new ConfirmDialog(this);
                removeHistoryDialog.setConfirmText("清除历史记录");
                removeHistoryDialog.setConfirmButtonText("确定");
                removeHistoryDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // Removes all history rows and then rebuilds the tag row, which leaves it
                        // empty.
                        DatabaseManager.getInstance().getDaoSession().getResourceDao().deleteAll();
                        reloadHistory(SearchActivity.this);
                        ToastHelper.showShort("删除成功");
                    }
                });
                removeHistoryDialog.show();
                break;
        }
    }

    public String keyword;

    private void search(String keyword) {
        // An empty keyword only shows a toast; no search runs and no history is written.
        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.showShort("请输入搜索内容");
        } else {
            KeyboardUtils.hideSoftInput(etSearchContent);
            // Holds the latest non-empty query.
            this.keyword = keyword;
            flResult.searchFor(keyword);
            llLabels.setVisibility(View.GONE);
            llSearchLables.setVisibility(View.GONE);

            ResourceDao dao = DatabaseManager.getInstance().getDaoSession().getResourceDao();
            // Deleting before inserting keeps each keyword once; with history "a" and "b",
            // searching "a" again removes the old "a" and adds a new row for it.
            dao.deleteByName(keyword);// 删除重复历史记录
            dao.insert(new LableBean(keyword));// 插入新的历史记录
            // Rebuilds the tag row so the new record shows at once.
            showSearchHistory();
        }
    }

    /**
     * Hot-search list item: a single text view styled as a tag, whose click searches for its own
     * text through onClick(View).
     */
    public class SearchHistoryHolder extends RecyclerAdapter.ViewHolder<String> {
        public final TextView textView;

        public SearchHistoryHolder(int viewType, ViewGroup view) {
            super(R.layout.view_textvew, view);
            // The item layout's root must be a TextView, or this cast fails.
            textView = (TextView) this.itemView;
            this.itemView.setOnClickListener(SearchActivity.this);
            getTagStyle(SearchActivity.this).build(this.itemView);
        }

        @Override
        public void bind(String s, int position) {
            textView.setText(s);
        }
    }
}
