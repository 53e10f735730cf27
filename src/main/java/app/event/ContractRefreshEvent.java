/*
 * Carries nothing; posting it is the whole signal.
 */
package app.event;

public class ContractRefreshEvent {
}
