/*
 * Lists users found either by a typed keyword or by a city, sex and age filter, and grows the list
 * page by page. initialize finds the views, creates the presenter and adapter, and sets the
 * scroll, editor and click listeners. It then either starts the filter search from the route data
 * or focuses the text box. Every request sets isLoading first. The four UserSearchView callbacks
 * clear isLoading, set isLastPage and change users, the list that ResultAdapter reads. The scroll
 * listener asks for a further page only when both flags allow it and the list can't scroll down
 * any further.
 */
package com.telvavan.renvalor.friend.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.UserSearchContract;
import app.notify.FriendListPresenter;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.KeyboardUtils;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Results of SearchUserActivity. "search_mode" 0 searches by the keyword typed here; 1 runs the
 * city / sex / age filter passed in the extras at once. Pages load further when the list is
 * scrolled to its end; a row opens the user's profile.
 */
public class SearchUserResultActivity extends BaseActivity implements Consumer<View>, UserSearchContract.UserSearchView {

    public ImageView ivBack;
    public EditText etSearchContent;
    public ImageView ivSearch;
    public ImageView ivClear;
    public RecyclerView recyclerView;
    public FailedView failedView;

    public FriendListPresenter presenter;
    public ResultAdapter adapter;
    /**
     * Backing list for ResultAdapter; every change to it is followed by the matching adapter
     * notification so the RecyclerView stays in step.
     */
    public List<UserInfo> users = new ArrayList<>();
    /**
     * True once the last page has arrived, or while a page request is running, so the end of
     * the list asks for no further page.
     */
    public boolean isLastPage = true;
    /**
     * Set before each presenter call and cleared by each callback, so a request in flight blocks a
     * second one started by scrolling.
     */
    public boolean isLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        etSearchContent = findViewById(R.id.et_search_content);
        ivSearch = findViewById(R.id.iv_search);
        ivClear = findViewById(R.id.iv_clear);
        recyclerView = findViewById(R.id.recycler_view);
        failedView = findViewById(R.id.failed_view);

        presenter = new FriendListPresenter(this);
        adapter = new ResultAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the last row is fully in view. Because
                // isLastPage starts true, nothing pages until a first result has arrived with
                // lastPage false.
                if (!isLastPage && !isLoading && !recyclerView.canScrollVertically(1)) {
                    // Raised before the call so the stream of onScrolled events that follows can't
                    // start the same page twice.
                    isLoading = true;
                    presenter.onUserSearchEmpty();
                }
            }
        });

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key; returning
                // true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchKeyword();
                    return true;
                }
                return false;
            }
        });
        // Clicks on these three views reach accept through the Consumer interface, throttled by
        // ViewClickUtils.
        ViewClickUtils.setThrottledClick(ivBack, this);
        ViewClickUtils.setThrottledClick(ivSearch, this);
        ViewClickUtils.setThrottledClick(ivClear, this);
        failedView.hideFailedView();

        Bundle data = lifecycleHelper.getRouteData();
        // Mode 1 starts the filter search at once, defaulting to an empty city, ages 0 to 100 and
        // sex 0 for any absent extra; any other mode, or no route data, waits for a typed keyword.
        if (data != null && data.getInt("search_mode", 0) == 1) {
            isLoading = true;
            presenter.onUserSearchResult(data.getString("search_city", ""), data.getInt("search_min_age", 0),
                    data.getInt("search_max_age", 100), data.getInt("search_sex", 0));
        } else {
            etSearchContent.requestFocus();
        }
    }

    @Override
    public void accept(View v) throws Exception {
        // Ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                searchKeyword();
                break;
            case R.id.iv_clear:
                etSearchContent.setText("");
                break;
        }
    }

    private void searchKeyword() {
        KeyboardUtils.hideSoftInput(etSearchContent);
        // The keyword is trimmed, so input of only spaces counts as empty and shows a prompt
        // instead of searching; the keyboard is hidden in either case.
        String keyword = etSearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.showShortResource(R.string.please_input_search_content);
            return;
        }
        isLoading = true;
        presenter.onUserSearchError(keyword);
    }

    /**
     * First result of a search: every user gathered for it.
     */
    @Override
    public void showUsersAppend(List<UserInfo> userInfoList, boolean lastPage) {
        isLoading = false;
        isLastPage = lastPage;
        // Replaces rather than extends the rows, and the empty view appears only when the result
        // has no users.
        users.clear();
        users.addAll(userInfoList);
        adapter.notifyDataSetChanged();
        if (users.isEmpty()) {
            failedView.showEmpty();
        } else {
            failedView.hideFailedView();
        }
    }

    /**
     * One further page, added below the rows already shown.
     */
    @Override
    public void showUsersReplace(List<UserInfo> userInfoList, boolean lastPage) {
        isLoading = false;
        isLastPage = lastPage;
        // start is taken before addAll so the announced range is right: with 20 rows shown and 10
        // new ones, positions 20 to 29 are inserted.
        int start = users.size();
        users.addAll(userInfoList);
        adapter.notifyItemRangeInserted(start, userInfoList.size());
    }

    /**
     * The first page of a search failed.
     */
    @Override
    public void showUsersDone() {
        isLoading = false;
        // Forcing isLastPage stops the scroll listener from asking for pages after a failed first
        // page.
        isLastPage = true;
        users.clear();
        adapter.notifyDataSetChanged();
        failedView.showNoNet();
    }

    /**
     * A further page failed; the rows shown stay.
     */
    @Override
    public void showUsersEmpty() {
        // isLastPage keeps its value, so the next scroll to the end calls onUserSearchEmpty again.
        isLoading = false;
    }

    public class ResultAdapter extends RecyclerView.Adapter<ResultViewHolder> {
        @Override
        @NonNull
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ResultViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
            // Reads the activity's users list directly, so the adapter holds no copy of its own.
            holder.bindData(users.get(position), position);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    public class ResultViewHolder extends BaseViewHolder<UserInfo> {
        public UserPicView ivPic;
        public ImageView ivSex;
        public TextView tvName;
        public TextView tvAddress;
        public TextView tvActiveTime;

        public ResultViewHolder(ViewGroup parent) {
            super(R.layout.item_search_user_result, parent);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivSex = itemView.findViewById(R.id.iv_sex);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvActiveTime = itemView.findViewById(R.id.tv_active_time);
        }

        @Override
        public void bindData(final UserInfo user, int position) {
            ivPic.setPicWithHeadgearSimple(user.getHeadPic(), user.getUserState(), user.getHeadgearId());
            tvName.setText(user.getNickName());
            // Only sex 1 gets the male icon; any other value, 0 included, gets the female one.
            ivSex.setImageResource(user.getSex() == 1 ? R.mipmap.ic_male : R.mipmap.ic_female);

            // Age and constellation both come from the birthday; the line reads age·constellation,
            // with ·city appended when the city is not empty.
            String ageStr = String.format(AppUtils.getString2(R.string.age_d), DateUtils.getAge(user.getBirthday()));
            String constellation = DateUtils.getConstellation(user.getBirthday());
            if (TextUtils.isEmpty(user.getCity())) {
                tvAddress.setText(ageStr + "·" + constellation);
            } else {
                tvAddress.setText(ageStr + "·" + constellation + "·" + user.getCity());
            }

            // A user hidden online shows a fixed text instead of a last active time.
            if (user.isOnlineHidden()) {
                tvActiveTime.setText("隐身中");
            } else {
                String activeStr = DateUtils.formatActiveTime(user.getLastActiveTime());
                tvActiveTime.setText(String.format(AppUtils.getString2(R.string.time_last_active), activeStr));
            }

            // Captures the bound user and opens that user's detail page, passing the fixed value 1
            // beside the user id.
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    RoomRouter.openUserDetail(lifecycleHelper, user.getUserId(), 1);
                }
            });
        }
    }
}
