package app.sliding;

/**
 * Listener that a PanelConfig (setListener) hands on to its PanelCallback (attachListener).
 */
public interface PanelStateListener {
}
