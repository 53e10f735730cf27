/*
 * One-method callback that hands a String result, named path, back to the caller.
 */
package app.util;

public interface StringCallback {

    void onResult(String path);
}
