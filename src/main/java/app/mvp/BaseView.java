package app.mvp;

/**
 * Marker for MVP views; each contract's view interface declares its own methods.
 */
public interface BaseView {
}
