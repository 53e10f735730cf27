/*
 * Issues two group requests by id through a GroupLoaderImpl and reports each outcome to the
 * attached GroupView views. Both success paths echo the groupId given by the caller, since the
 * response data is ignored, and both failure paths pass only the ApiException code.
 */
package app.notify;

import app.contract.GroupContract;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

import app.callback.ApiObserver;

import loader.GroupLoaderImpl;

public class RemarkPresenter extends WeakViewList<GroupContract.GroupView> implements GroupContract.GroupListener {
    public GroupContract.GroupLoader model = new GroupLoaderImpl();

    public RemarkPresenter(GroupContract.GroupView view) {
        super(view);
    }

    @Override
    public void onGroupLoaded(String groupId) {
        // Loads the group itself, and on success calls showGroupMessage with that id.
        model.loadGroup(groupId, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                dispatch(r -> r.showGroupMessage(groupId));
            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showGroupCount(apiException.getCode()));
            }
        });

    }

    @Override
    public void onGroupMembers(String groupId) {
        // Loads the members of the same group id; success calls showGroupName and failure calls
        // showGroupError.
        model.loadGroupMembers(groupId, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                dispatch(r -> r.showGroupName(groupId));
            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showGroupError(apiException.getCode()));
            }
        });

    }

}
