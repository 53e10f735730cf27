package app.chat.model;

/**
 * Mutable index box; the stored value is never bounds-checked here.
 */
public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
