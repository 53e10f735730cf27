/*
 * Single-method listener that receives the RefreshLayout an event concerns.
 */
package app.callback2;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface GoodsCallback {

    void onGoods(@NonNull RefreshLayout config);

}
