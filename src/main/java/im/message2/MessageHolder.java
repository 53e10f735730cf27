/*
 * Holds no fields; its constructor takes a data string and reads nothing from it.
 */
package im.message2;

public class MessageHolder {

    public MessageHolder(String data) {
    }
}
