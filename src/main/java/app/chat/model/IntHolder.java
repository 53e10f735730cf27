/*
 * Mutable box for one int, read and written through its public field.
 */
package app.chat.model;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
