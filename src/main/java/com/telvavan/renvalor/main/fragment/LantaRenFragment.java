package com.telvavan.renvalor.main.fragment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import api.request.RoomApi;
import app.callback.ApiObserver;
import app.social.GiftManager;
import app.util.AppUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.fragment.BaseFragment;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.main.bean.RoomListRespBean;
import com.telvavan.renvalor.main.holder.RoomInfoHolder;

/**
 * The "find" page of the rooms tab: the recommended rooms (nav key voice_recommend), a page of
 * pageSize rooms at a time, refreshed by pulling down and extended by pulling up. Tapping a room
 * enters it (RoomInfoHolder).
 */
public class LantaRenFragment extends BaseFragment implements RecyclerAdapter.PageListener<RoomListRespBean.CylaRaInfo> {

    public EasyRecyclerAndHolderView<RoomListRespBean.CylaRaInfo> recyclerView;

    public static LantaRenFragment newInstance() {
        return new LantaRenFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lantaren;
    }

    @Override
    public void initView() {
        // No generated view binding for this class, so the view is looked up here.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setPageSize(20);
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory<RoomListRespBean.CylaRaInfo>() {
            @Override
            public RecyclerAdapter.ViewHolder<RoomListRespBean.CylaRaInfo> createViewHolder(int viewType, ViewGroup parent) {
                return new RoomInfoHolder(getContext(), parent) {
                    @Override
                    public void bind(RoomListRespBean.CylaRaInfo room, int position) {
                        // Rooms visited lately show the footprint mark.
                        room.footprint = GiftManager.isFootprint(room.roomId);
                        super.bind(room, position);
                    }
                };
            }
        });
        recyclerView.setPageListener(this);
        // Starts the first load through the refresh listener.
        recyclerView.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull EasyRecyclerAndHolderView<RoomListRespBean.CylaRaInfo> view, RefreshLayout refreshLayout) {
        loadRooms(0);
    }

    @Override
    public void onLoadMore(@NonNull EasyRecyclerAndHolderView<RoomListRespBean.CylaRaInfo> view, RefreshLayout refreshLayout) {
        loadRooms(recyclerView.getLoadedCount());
    }

    /**
     * index is the number of rooms already shown (0 for the first page).
     */
    private void loadRooms(int index) {
        RoomApi.getVoiceRecommend(index, recyclerView.getPageSize(), true, new ApiObserver<RoomListRespBean>() {
            @Override
            public void onSuccess(RoomListRespBean bean) {
                if (recyclerView == null) return;
                PageBean<RoomListRespBean.CylaRaInfo> pageBean = new PageBean<>();
                pageBean.setIndex(index);
                if (bean != null) {
                    pageBean.setTotal(bean.total);
                    pageBean.setList(bean.list);
                }
                recyclerView.setPageData(pageBean);
            }

            @Override
            public void onError(ApiException e) {
                if (recyclerView == null) return;
                recyclerView.finishLoading();
                AppUtils.showRequestError(e.getCode());
            }
        });
    }

    /**
     * Back to the first room (the rooms tab tapped again).
     */
    public void scrollToTop() {
        if (recyclerView != null && recyclerView.getRecyclerView() != null) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }
}
