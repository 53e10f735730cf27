/*
 * Mutable holder for one boolean, read and written through the public enabled field.
 */
package app.model;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
