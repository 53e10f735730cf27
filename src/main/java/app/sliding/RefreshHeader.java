package app.sliding;

/**
 * The header panel of a sliding panel layout (DrawerPanel is the footer one); it adds nothing to
 * SlidingPanel.
 */
public interface RefreshHeader extends SlidingPanel {
}
