/*
 * Declares the contracts for user applications. The model loads users by page or for a given list,
 * loads an apply count as a UserApplyNumBean, checks whether a position can apply, and sends a
 * response action. The list view shows counts, status, users, and loading and empty states.
 */
package app.room.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.main.bean.UserApplyNumBean;

import java.util.List;

public interface UserApplyContract {

    interface Model {
        void loadUsersFor(List<UserInfo> position, ApiObserver<List<UserInfo>> observer);

        void loadApplyNum(ApiObserver<UserApplyNumBean> observer);

        void loadUsers(int page, ApiObserver<List<UserInfo>> observer);

        boolean canApply(int position);

        void respondApply(int action, ApiObserver observer);
    }

    interface ApplyListView extends BaseView {
        void showApplyNum(UserApplyNumBean bean, int applyCount, boolean requesting, boolean attachedWindow);

        void setStatus(boolean status, boolean requesting);

        void showUsers(List<UserInfo> users);

        void showLoading();

        void showEmpty();

        void hideLoading();
    }

    interface ApplyActionView {
        int getApplyCount();

        void setBusy(boolean busy);

        void setButtons(boolean requesting, boolean attachedWindow);

        boolean isSelected(int position);

        void onAccept(int position);

        void onReject(int position);
    }

    /**
     * The presenter adds no methods of its own; as an ApplyActionView it answers the count, busy,
     * button, selection and accept or reject calls.
     */
    interface Presenter extends ApplyActionView {
    }
}
