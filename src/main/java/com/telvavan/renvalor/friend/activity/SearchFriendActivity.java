/*
 * Searches the user's cached friend list by name and lists the matches, with the matching part of
 * each name highlighted. The keyboard's search action, Enter and the search icon all lead to
 * showNoticeView. It filters FriendManager's friends against the trimmed keyword and stores both
 * the keyword and the results in activity fields. ResultAdapter reads those fields for its count
 * and rows, and each ResultViewHolder uses the same keyword to colour the match, so both fields
 * must be updated before the adapter is notified. Tapping a row opens a chat with that friend.
 */
package com.telvavan.renvalor.friend.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ToastHelper;
import app.util.KeyboardUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.social.FriendManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.chat.activity.ChatActivity;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import java.util.ArrayList;
import java.util.List;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import io.reactivex.functions.Consumer;

/**
 * 搜索好友
 */

public class SearchFriendActivity extends BaseActivity implements Consumer<View> {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.et_search_content)
    public EditText etSearchContent;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.failed_view)
    public FailedView failedView;

    public ResultAdapter adapter;
    /**
     * Last keyword searched for. Rows need it to find and colour the match, so it is only set
     * together with friendResults.
     */
    public String keyword;
    /**
     * Matches from the last search, or null when there are none; null makes the adapter report
     * zero rows.
     */
    public List<FriendInfoBean> friendResults;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ResultAdapter();
        recyclerView.setAdapter(adapter);

        // Treats the IME search action, and also any Enter key event, as a search request;
        // returning true consumes the event.
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    showNoticeView();
                    return true;
                }
                return false;
            }
        });

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Back, search and clear taps all reach accept through the throttled click helper.
        ViewClickUtils.setThrottledClick(ivBack, this);
        ViewClickUtils.setThrottledClick(ivSearch, this);
        ViewClickUtils.setThrottledClick(ivClear, this);

        // Starts with no empty-state view; the list shows nothing because friendResults is still
        // null.
        failedView.hideFailedView();
        etSearchContent.requestFocus();
    }

    @Override
    public void accept(View v) throws Exception {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                showNoticeView();
                break;
            case R.id.iv_clear:
                etSearchContent.setText("");
                break;
        }
    }

    private void showNoticeView() {
        KeyboardUtils.hideSoftInput(etSearchContent);
        // The keyboard is hidden before the checks, so it closes even when the input is rejected.
        if (TextUtils.isEmpty(etSearchContent.getText())) {
            ToastHelper.showShortResource(R.string.please_input_search_content);
            return;
        }

        String searchKeyword = etSearchContent.getText().toString().trim();
        // Text made only of spaces passes the first check but trims to empty; the box is then
        // cleared and the same prompt is shown.
        if (TextUtils.isEmpty(searchKeyword)) {
            etSearchContent.setText("");
            ToastHelper.showShortResource(R.string.please_input_search_content);
            return;
        }
        keyword = searchKeyword;
        // Results are reset first, so every early return below leaves an empty list after
        // notifyDataSetChanged.
        friendResults = null;

        List<FriendInfoBean> allFriends = FriendManager.getInstance().getFriends();
        if (allFriends == null || allFriends.size() == 0) {
            adapter.notifyDataSetChanged();
            failedView.showEmpty();
            return;
        }

        List<FriendInfoBean> searchResult = new ArrayList<>();
        // Matches against the remark name when one is set, else the nickname, case-insensitively
        // and anywhere in the name; e.g. keyword "li" matches the remark "Alice".
        for (FriendInfoBean info : allFriends) {
            String name = info.getRemarks();
            if (TextUtils.isEmpty(name)) {
                name = info.getUser().getNickName();
            }

            if (name.toLowerCase().contains(keyword.toLowerCase())) {
                searchResult.add(info);
            }
        }

        // 搜索到的列表为空
        if (searchResult.size() == 0) {
            adapter.notifyDataSetChanged();
            failedView.showEmpty();
            return;
        }

        // Only a non-empty result hides the empty view; the adapter then redraws from the new
        // list.
        friendResults = searchResult;
        failedView.hideFailedView();
        adapter.notifyDataSetChanged();
    }

    public class ResultAdapter extends RecyclerView.Adapter<ResultViewHolder> {
        @Override
        @NonNull
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ResultViewHolder(R.layout.item_search_user_result, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, final int position) {
            holder.bindData(friendResults.get(position), position);
        }

        @Override
        public int getItemCount() {
            return friendResults == null ? 0 : friendResults.size();
        }
    }

    public class ResultViewHolder extends BaseViewHolder<FriendInfoBean> {
        @BindView(R.id.iv_pic)
        public UserPicView ivPic;
        @BindView(R.id.iv_sex)
        public ImageView ivSex;
        @BindView(R.id.tv_name)
        public FontTextView tvName;
        @BindView(R.id.tv_address)
        public TextView tvAddress;
        @BindView(R.id.tv_active_time)
        public TextView tvActiveTime;

        public ResultViewHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bindData(final FriendInfoBean info, int position) {
            ivPic.setPicWithHeadgearSimple(info.getUser().getHeadPic(), info.getUser().getUserState(), info.getUser().getHeadgearId());
            // Uses the same remark-or-nickname choice as the filter, so the keyword is known to
            // occur somewhere in this name.
            String name = info.getRemarks();
            if (TextUtils.isEmpty(name)) {
                name = info.getUser().getNickName();
            }

            // Splits the name around the first case-insensitive match. For the name "Alice Wang"
            // and the keyword "ce", start is 2, giving "Al", "ce" and " Wang", which are coloured
            // over [0,2), [2,4) and [4,10): the middle part in the highlight colour, the sides in
            // the main text colour.
            int start = name.toLowerCase().indexOf(keyword.toLowerCase());
            String leftStr = name.substring(0, start);
            String midStr = name.substring(start, start + keyword.length());
            String rightStr = name.substring(start + keyword.length());

            SpannableStringBuilder builder = new SpannableStringBuilder(leftStr + midStr + rightStr);
            ForegroundColorSpan span = new ForegroundColorSpan(AppUtils.getColor2(R.color.c_text_main_color));
            builder.setSpan(span, 0, leftStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span = new ForegroundColorSpan(AppUtils.getColor2(R.color.c_bt_main_color));
            builder.setSpan(span, leftStr.length(), leftStr.length()+midStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span = new ForegroundColorSpan(AppUtils.getColor2(R.color.c_text_main_color));
            builder.setSpan(span, leftStr.length()+midStr.length(), name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvName.setText(builder);
            // A sex value of 1 shows the male icon; every other value shows the female one.
            ivSex.setImageResource(info.getUser().getSex() == 1
                    ? R.mipmap.ic_male : R.mipmap.ic_female);

            // Builds the address line from the age text, the star sign for the same birthday and,
            // when set, the city, joined by middle dots.
            String cityStr = String.format(AppUtils.getString2(R.string.age_d), DateUtils.getAge(info.getUser().getBirthday()));
            String constellation = DateUtils.getConstellation(info.getUser().getBirthday());

            if (TextUtils.isEmpty(info.getUser().getCity())) {
                tvAddress.setText(cityStr + "·" + constellation);
            } else {
                tvAddress.setText(cityStr + "·" + constellation + "·" + info.getUser().getCity());
            }

            // Users hidden from online status show a fixed hidden label instead of their last
            // active time.
            if (info.getUser().isOnlineHidden()) {
                tvActiveTime.setText("隐身中");
            } else {
                String activeStr = DateUtils.formatActiveTime(info.getUser().getLastActiveTime());
                tvActiveTime.setText(String.format(AppUtils.getString2(R.string.time_last_active), activeStr));
            }

            // The click listener is set again on each bind, so a recycled row opens the chat for
            // the friend it now shows.
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    ChatActivity.startChatActivity(SearchFriendActivity.this,
                            String.valueOf(info.getUserId()));
                }
            });
        }
    }
}
