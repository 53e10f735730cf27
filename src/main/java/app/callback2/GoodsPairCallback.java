package app.callback2;

import b.i0_2;
import b.q0_2;

import app.sliding.j_2;
import rb.b_2;

public interface GoodsPairCallback {

    /**
     * Restricted through q0_2 to library, library-group and subclass use; gets both b_2 states.
     */
    @q0_2({q0_2.a_2.LIBRARY, q0_2.a_2.LIBRARY_GROUP, q0_2.a_2.SUBCLASSES})
    void onGoodsPair(@i0_2 j_2 config, @i0_2 b_2 oldState, @i0_2 b_2 newState);

}
