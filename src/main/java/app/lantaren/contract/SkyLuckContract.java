/*
 * A view for a list of sky-luck entries and a count, a load taking its page index as a String, and
 * a selection callback keyed by a String id.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.lantaren.bean.resp.RoomSkyLuckBean;

import java.util.List;

/** 天降横财接口 */
public interface SkyLuckContract {

    interface SkyLuckView extends BaseView {
        void showSkyLuck(List<RoomSkyLuckBean> list);
        void showSkyLuckCount(int count);
    }

    interface SkyLuckOps {
        void loadSkyLuck(String pageIndex, ApiObserver<List<RoomSkyLuckBean>> callback);
    }

    /** 天降横财接口 */
    interface SkyLuckCallback {
        void onSkyLuckSelected(String id);
    }
}
