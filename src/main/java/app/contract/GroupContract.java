/*
 * Groups the group-screen roles: a loader that fetches a group or its members by groupId through
 * an untyped ApiObserver, a listener for each load, and a view for name, count, message and error
 * code.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface GroupContract {
    interface GroupLoader {
        void loadGroup(String groupId, ApiObserver observer);
        void loadGroupMembers(String groupId, ApiObserver observer);
    }

    interface GroupListener {
        void onGroupLoaded(String groupId);
        void onGroupMembers(String groupId);
    }

    interface GroupView extends BaseView {
        void showGroupName(String groupId);
        void showGroupCount(int count);
        void showGroupMessage(String groupId);
        void showGroupError(int code);
    }
}
