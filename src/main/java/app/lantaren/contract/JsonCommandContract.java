/*
 * A view with ready and status hooks, an operation that sends a JSONObject and a status string
 * through an observer, and a callback receiving a category and a JSONObject.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import org.json.JSONObject;

/** JSON 命令接口 */
public interface JsonCommandContract {

    interface JsonCommandView extends BaseView {
        void onReady();
        void showStatus(int status);
    }

    interface JsonCommandOps {
        void sendJsonRequest(String status, JSONObject data, ApiObserver callback);
    }

    /** JSON 命令接口 */
    interface JsonCommandCallback {
        void onJsonEvent(String category, JSONObject key);
    }
}
