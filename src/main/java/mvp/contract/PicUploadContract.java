/*
 * Offers three upload paths, each a Presenter method matched by a Model method with the same
 * arguments plus a raw ApiObserver: pictures with type, page and description; the same with an
 * extra subType; and a description with a mode. View2 receives percent progress and success.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.userCenter.bean.PicListBean;

import java.util.List;

public interface PicUploadContract {

    interface Presenter {
        void submitPics(int type, int page, String desc, List<PicListBean> pics);
        void submitPicsTagged(int type, int page, int subType, String desc, List<PicListBean> pics);
        void submitPicUrl(String desc, String mode);
    }

    interface View2 extends BaseView {
        void onUploadSuccess();
        void showProgress(int percent);
    }

    interface Model {
        void uploadPics(int type, int page, String desc, List<PicListBean> pics, ApiObserver callback);
        void uploadPicsTagged(int type, int page, int subType, String desc, List<PicListBean> pics, ApiObserver callback);
        void uploadPicUrl(String desc, String mode, ApiObserver callback);
    }
}
