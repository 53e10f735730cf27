package app.callback2;

import b.i0_2;

import app.sliding.j_2;

public interface LuckyGoodsCallback {

    void onGoods(@i0_2 j_2 config);

}
