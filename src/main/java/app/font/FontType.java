package app.font;

/**
 * Custom fonts shipped in assets, applied through FontTextView.setFont.
 */
public enum FontType {
    GameFont("fonts/game_font.ttf");

    public final String assetPath;

    FontType(String assetPath) {
        this.assetPath = assetPath;
    }
}
