/*
 * Immutable pair of ints, set once by the constructor and readable as fields or through getters.
 */
package app.display;

/**
 * 整数对
 */
public final class IntPair {
    public final int first;
    public final int second;

    public final int getFirst() { return first; }
    public final int getSecond() { return second; }

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
