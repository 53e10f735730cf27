package app.listener;

import io.reactivex.functions.Consumer;

/**
 * Click callback handed to ViewClickUtils' throttled clicks, which take an Rx Consumer.
 * Implementers override onClick or onViewClick; either one receives the click.
 */
public interface OnViewClickListener<T> extends Consumer<T> {

    default void onClick(T t) throws Exception {
        onViewClick(t);
    }

    default void onViewClick(T t) throws Exception {
    }

    @Override
    default void accept(T t) throws Exception {
        onClick(t);
    }
}
