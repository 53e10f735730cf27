package app.callback2;

import b.i0_2;

import app.sliding.j_2;

/**
 * Same shape as LuckyGoodsCallback, but a distinct type, so the two are not interchangeable.
 */
public interface GoodsCallback {

    void onGoods(@i0_2 j_2 config);

}
