/*
 * Same shape as GoodsCallback: one method receiving the affected RefreshLayout.
 */
package app.callback2;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface LuckyGoodsCallback {

    void onGoods(@NonNull RefreshLayout config);

}
