/*
 * An empty marker interface and a BaseView extension that receives the selected user.
 */
package app.lantaren.contract;

import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;

/** 用户选择接口 */
public interface UserSelectContract {

    /** 标志接口 */
    interface Marker {}

    /** 用户选中回调 */
    interface Listener2 extends BaseView {
        void onUserSelected(UserInfo user);
    }
}
