/*
 * Shows a user's pond screen: initialize() reads a user id and nickname from the route data, fills
 * the list with nine identical string items and adds spacing that repeats every three positions.
 * setupToolBar titles the screen with the nickname plus a fixed suffix and adds a menu item that
 * opens a web page. Each row is a Siimple_HodlerView built from item_catch, and tapping a row
 * opens FeedingDialog.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.RoomRouter;
import app.util.ScreenUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.userCenter.dialog.FeedingDialog;

import java.util.ArrayList;
import java.util.List;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import io.reactivex.functions.Consumer;

public class GoFishingActivity extends BaseActivity {

    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_NICK_NAME = "nike_name";
    @BindView(R.id.recycler_view)
    public EasyRecyclerAndHolderView recyclerView;

    public int userId;
    public String nickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_fishing;
    }

    @Override
    public void initialize(@Nullable Bundle state) {
        // Bundle.getInt returns 0 and getString returns null when a key is missing.
        Bundle bundle = lifecycleHelper.getRouteData();
        userId = bundle.getInt(EXTRA_USER_ID);
        nickName = bundle.getString(EXTRA_NICK_NAME);


        // The view type is passed on but the holder ignores it, so every row uses the same item
        // layout.
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {
            @Override
            public RecyclerAdapter.ViewHolder createViewHolder(int type, ViewGroup parent) {
                return new Siimple_HodlerView(type, parent);
            }
        });

        // Nine entries with the same text; each becomes one row whose name label shows it.
        List<String> list=new ArrayList<>();
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        recyclerView.resetData(list);
        
        recyclerView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets a 10dp top gap; the side insets depend on the adapter position
                // modulo 3.
                outRect.top = ScreenUtils.dpToPx(10.0F);
                // Example: position 4 gives 1, so left 30dp and right 10dp; position 5 gives 2, so
                // left 25dp and no right inset. Cases 0 and 1 set identical insets.
                int position=parent.getChildAdapterPosition(view) % 3;
                if (position == 0) {
                    outRect.left = ScreenUtils.dpToPx(30.0F);
                    outRect.right = ScreenUtils.dpToPx(10.0F);
                }
                if (position == 1) {
                    outRect.left = ScreenUtils.dpToPx(30.0F);
                    outRect.right = ScreenUtils.dpToPx(10.0F);
                }
                if (position == 2) {
                    outRect.left = ScreenUtils.dpToPx(25.0F);
                }
            }
        });


    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        super.setupToolBar(toolBar);
        // Reads nickName, so initialize() must have stored it before the toolbar is set up.
        toolBar.setTitle(nickName + "的鱼塘");
        toolBar.setMenuTextColor(R.color.c_ffcc45);
        // The menu item opens a fixed web page through RoomRouter.
        toolBar.setMenuText("说明", new Consumer<View>() {

            @Override
            public void accept(View view) throws Exception {
                String url = "http://www.fishpond.example/2003fish.html";
                RoomRouter.openWebPage(GoFishingActivity.this, url);
            }
        });
    }


    public class Siimple_HodlerView extends RecyclerAdapter.ViewHolder<String> {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_No)
        public TextView tvNo;
        @BindView(R.id.iv_icon_baby)
        public ImageView ivIconBaby;
        @BindView(R.id.iv_icon_label)
        public TextView ivIconLabel;

        public Siimple_HodlerView(int type, ViewGroup parent) {
            // Every holder inflates item_catch regardless of the type argument.
            super(R.layout.item_catch, parent);
        }

        @Override
        public void bindData(String bean, int position) {
            tvName.setText(bean);
            // The number label is fixed text, the same on every row.
            tvNo.setText("编号46433456");
            // A new throttled listener is attached on every bind; the tap opens FeedingDialog with
            // the holder's context.
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    FeedingDialog.showDialog(getContext());
                }
            });
        }
    }
}
