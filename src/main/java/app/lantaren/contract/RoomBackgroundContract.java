/*
 * A view for the background list, selected index, progress, empty and error states. Operations
 * load backgrounds, upload a file and apply a background. Callbacks report a selection, a ready
 * file and progress.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.lantaren.bean.resp.RoomBgListBean;

import java.io.File;
import java.util.List;

/** 房间背景接口 */
public interface RoomBackgroundContract {

    interface RoomBackgroundView extends BaseView {
        void showBackgrounds(List<RoomBgListBean> list);
        void showBackgroundIndex(int index);
        void showProgress(int roomId);
        void showEmpty();
        void showBackgroundError(int errorCode);
        void hideLoading();
    }

    interface RoomBackgroundOps {
        void loadBackgrounds(int seatNo, int pageIndex, ApiObserver<List<RoomBgListBean>> callback);
        /**
         * The upload reports through an ErrorHandlingObserver, while the load and apply operations
         * use ApiObserver; all three observers are typed.
         */
        void uploadBackground(File file, ErrorHandlingObserver<Object> callback);
        void setBackground(int url, int sex, int position, ApiObserver<Object> callback);
    }

    /** 房间背景接口 */
    interface RoomBackgroundCallback {
        void onBackgroundSelected(int position, RoomBgListBean item, int count);

        void onFileReady(File file);

        void onBackgroundProgress(int roomRole, int roomId);
    }
}
