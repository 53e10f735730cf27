/*
 * Holds two user ids as a pair, assigned directly by the poster.
 */
package app.event;

public class ContractRelationEvent {
    public int firstUserId;
    public int secondUserId;
}
