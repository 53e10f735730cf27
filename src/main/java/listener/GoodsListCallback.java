package listener;

/**
 * Callback of a goods list panel, kept in PanelConfig.
 */
public interface GoodsListCallback {
}
