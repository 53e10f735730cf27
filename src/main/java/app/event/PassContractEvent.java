/*
 * Holds three public ints, a, d and e, each assigned directly.
 */
package app.event;

public class PassContractEvent {
    public int a;
    public int d;
    public int e;
}
