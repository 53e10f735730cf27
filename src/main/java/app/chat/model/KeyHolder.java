/*
 * Carries one String key in a public field; null or empty keys are kept unchanged.
 */
package app.chat.model;

public class KeyHolder {
    public String key;

    public KeyHolder(String key) {
        this.key = key;
    }
}
