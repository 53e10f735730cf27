/*
 * Bottom panel listing atmosphere sound tracks in a four-column grid. Each showing fetches a fresh
 * item list from the presenter before the panel appears. The adapter reads the slice's items field
 * directly, so replacing that list is enough for the next bind. A tapped track is applied by its
 * position when its state marks it as cached, or else handed to the presenter to save by URL and
 * title. Either way the panel then closes, as it also does on the stop row and on any
 * RoomRefreshEvent.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.RoomRefreshEvent;
import app.lantaren.contract.AtmosphereContract;
import app.lantaren.presenter.RoomAtmospherePresenter;
import app.page.BasePage;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Panel of atmosphere tracks played into the room. A tap plays the track (from the cache when it
 * is there); the stop row ends the playback.
 */
public class RoomAtmosphereSlice extends BasePage<RoomActivity> {

    /**
     * state: 0 not downloaded, 2 in the local cache.
     */
    public static class AtmosphereItem {
        public String title;
        public int iconRes;
        public String url;
        /**
         * Only 2 is tested; any other value takes the save path on tap.
         */
        public int state;
    }

    public AtmosphereContract.AtmosphereOps atmospherePresenter = new RoomAtmospherePresenter();
    public List<AtmosphereItem> items = new ArrayList<>();
    public RecyclerView rvAtmosphere;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_atmosphere;
    }

    @Override
    public void initData() {
        // Registered here so that RoomRefreshEvent can close the panel.
        registerEventBus();
        rvAtmosphere = rootView.findViewById(R.id.id_rv_atmosphere);
        rvAtmosphere.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvAtmosphere.setAdapter(new AtmosphereAdapter());
        ViewClickUtils.setThrottledClick(rootView.findViewById(R.id.id_tv_atmosphere_stop), v -> {
            atmospherePresenter.stop();
            hide();
        });
    }

    @Override
    public void showView(boolean isAnimation) {
        // The cache state may have changed since the last opening.
        items = atmospherePresenter.getAtmosphereItems();
        // The adapter is set in initData, so showView must not run before initData.
        rvAtmosphere.getAdapter().notifyDataSetChanged();
        super.showView(isAnimation);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }

    public class AtmosphereAdapter extends RecyclerView.Adapter<AtmosphereHolder> {

        @NonNull
        @Override
        public AtmosphereHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AtmosphereHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_room_atmosphere, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AtmosphereHolder holder, int position) {
            // The click reads state, url and title from this bound item but applies by the
            // holder's adapter position. Both refer to the same row as long as items is not
            // replaced between bind and tap.
            AtmosphereItem item = items.get(position);
            holder.ivIcon.setImageResource(item.iconRes);
            holder.tvTitle.setText(item.title);
            ViewClickUtils.setThrottledClick(holder.itemView, v -> {
                // Example: a cached track in the third cell applies position 2, while an uncached
                // one is saved by url and title instead.
                if (item.state == 2) {
                    atmospherePresenter.applyAtmosphere(holder.getAdapterPosition());
                } else {
                    atmospherePresenter.saveAtmosphere(item.url, item.title);
                }
                // Runs after either path, so a save proceeds with the panel already closing.
                hide();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class AtmosphereHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvTitle;

        public AtmosphereHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.id_iv_atmosphere_icon);
            tvTitle = itemView.findViewById(R.id.id_tv_atmosphere_title);
        }
    }
}
