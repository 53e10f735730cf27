package app.mvp;

/**
 * Presenter base over WeakViewList: runOnView runs an action on every live view. Models that
 * BaseModelPresenter creates by reflection extend it too, so it keeps a no-arg constructor.
 */
public class BasePresenter<V extends BaseView> extends WeakViewList<V> {

    public BasePresenter() {
        super();
    }

    public BasePresenter(V view) {
        super(view);
    }

    public void runOnView(ViewAction<V> action) {
        forEachView(action);
    }
}
