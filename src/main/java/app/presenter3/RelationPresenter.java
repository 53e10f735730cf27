/*
 * Asks the model to apply a level change and shows the requested level on the views once it
 * succeeds. The success reply itself is ignored. A failure passes only the error code to
 * showLevel.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.PayStatusImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import mvp.contract.LevelContract;

public class RelationPresenter extends WeakViewList<LevelContract.View2> implements LevelContract.Presenter {
    public LevelContract.Model model;

    public RelationPresenter(LevelContract.View2 view) {
        super(view);
        model = new PayStatusImpl();
    }

    @Override
    public void requestLevel(int member, int limitype, final int level) {
        model.fetchLevel(member, limitype, level, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object obj) {
                forEachView(view -> view.showLevelUp(level));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showLevel(apiException.getCode()));
            }
        });
    }
}
