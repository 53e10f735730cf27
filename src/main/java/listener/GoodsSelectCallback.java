package listener;

/**
 * Callback of a goods selection panel, kept in PanelConfig.
 */
public interface GoodsSelectCallback {
}
