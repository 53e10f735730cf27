/*
 * Bridges a PermissionContract to share views: share hands the fragment and paths to the contract,
 * whose observer turns a granted list into showShareSuccess and an error into showShareFailure for
 * every attached view. clear and onDestroy pass straight through to the contract, and init does
 * nothing. onSubscribe and onComplete are ignored, so only onNext and onError reach the views.
 */
package app.media;

import androidx.fragment.app.Fragment;

import app.mvp.WeakViewList;
import app.permission.PermissionContract;
import com.telvavan.renvalor.base.activity.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import renvalor.contract.ShareContract;

import java.util.List;

/**
 * Runs the permission request of a PermissionFragment through a PermissionContract and tells the
 * view showShareSuccess when the permissions are granted, showShareFailure when they are denied.
 */
public class RationaleHelper extends WeakViewList<ShareContract.ShareBaseView> implements ShareContract.ShareView {

    public PermissionContract shareHelper = new PermissionContract(new Observer<List<String>>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(List<String> granted) {
            // Which permissions were granted is not inspected; any emission counts as success.
            forEachView(view -> view.showShareSuccess());
        }

        @Override
        public void onError(Throwable e) {
            forEachView(view -> view.showShareFailure());
        }

        @Override
        public void onComplete() {
        }
    });

    public RationaleHelper(ShareContract.ShareBaseView view) {
        super(view);
    }

    @Override
    public PermissionContract getShareHelper() {
        return shareHelper;
    }

    @Override
    public void share(Fragment fragment, String... path) {
        shareHelper.share(fragment, path);
    }

    @Override
    public void init(BaseActivity activity) {
    }

    @Override
    public void clear() {
        shareHelper.clear();
    }

    @Override
    public void onDestroy() {
        shareHelper.onDestroy();
    }
}
