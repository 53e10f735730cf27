package app.listener;

import io.reactivex.functions.Consumer;

/**
 * Click callback handed to ViewClickUtils' throttled clicks, which take an Rx Consumer.
 */
public interface OnViewClickListener<T> extends Consumer<T> {

    void onClick(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        onClick(t);
    }
}
