/*
 * Fills a recycler view once, in initView, with the door items held by StaticResourceManager, each
 * row drawn by the inner DoorHolder. DoorHolder shows the door's picture, name and description,
 * and on a throttled tap puts the door's tag, name and picture into the Intent that starts
 * RoomMatchActivity. This class sets the list only when the view is built and never reloads it.
 */
package com.telvavan.renvalor.main.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.config2.StaticResourceManager;
import app.net.AppConfig;
import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.fragment.BaseFragment;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;
import com.telvavan.renvalor.common.bean.RandomDoorItemBean;
import com.telvavan.renvalor.main.activity.RoomMatchActivity;

import io.reactivex.functions.Consumer;

/**
 * The "random door" page of the rooms tab: one door per room kind from the static resources;
 * tapping a door starts a quick match into a room of that kind (RoomMatchActivity).
 */
public class VoiceRandomFragment extends BaseFragment {

    public EasyRecyclerAndHolderView<RandomDoorItemBean> recyclerView;

    /**
     * Takes no arguments; everything the page shows comes from the static resources.
     */
    public static VoiceRandomFragment newInstance() {
        return new VoiceRandomFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_voice_random;
    }

    @Override
    public void initView() {
        // No generated view bindings for this class, so views are looked up directly.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory<RandomDoorItemBean>() {
            @Override
            public RecyclerAdapter.ViewHolder<RandomDoorItemBean> createViewHolder(int viewType, ViewGroup parent) {
                // Every row uses the same holder, so viewType is not looked at.
                return new DoorHolder(parent);
            }
        });
        // Replaces the adapter's data with the door list as it is now; doors added to the static
        // resources later appear only when the view is built again.
        recyclerView.resetData(StaticResourceManager.getInstance().getRandomDoorItems());
    }

    /**
     * An inner, non-static class, so a row can reach the fragment's getContext() and
     * startActivity().
     */
    public class DoorHolder extends RecyclerAdapter.ViewHolder<RandomDoorItemBean> {

        public ImageView ivPic;
        public TextView tvName;
        public TextView tvDesc;

        public DoorHolder(ViewGroup parent) {
            super(R.layout.item_random_door, parent);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }

        @Override
        public void bind(RandomDoorItemBean door, int position) {
            // The stored picture path is resolved by AppConfig.resolveImageUrl only for display;
            // the unresolved value is what goes into the intent below.
            ImageLoader2.load(ivPic, AppConfig.resolveImageUrl(door.getPic()));
            tvName.setText(door.getName());
            tvDesc.setText(door.getDesc());
            // A new listener is set on every bind and captures this call's door, so a recycled row
            // always opens the door it currently shows.
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    Intent intent = new Intent(getContext(), RoomMatchActivity.class);
                    // The extra keys are constants of RoomMatchActivity, so sender and receiver
                    // use the same names.
                    intent.putExtra(RoomMatchActivity.roomTagKey, door.getTag());
                    intent.putExtra(RoomMatchActivity.roomTitleKey, door.getName());
                    intent.putExtra(RoomMatchActivity.picUrlKey, door.getPic());
                    startActivity(intent);
                }
            });
        }
    }
}
