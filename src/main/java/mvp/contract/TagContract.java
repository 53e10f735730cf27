/*
 * Same shape as the signature contract but for a list of String tags, with View2.showTagLimit
 * taking an int.
 */
package mvp.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import java.util.List;

public interface TagContract {

    interface Presenter {
        void submitTags(List<String> tags);
    }

    interface View2 extends BaseView {
        void showTags(List<String> tags);
        void showTagLimit(int n);
    }

    interface Model {
        void saveTags(List<String> tags, ApiObserver callback);
    }
}
