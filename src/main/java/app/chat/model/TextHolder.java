/*
 * Wraps one String in a mutable public field, stored as given without a null check.
 */
package app.chat.model;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
