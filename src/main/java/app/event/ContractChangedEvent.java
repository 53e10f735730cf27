package app.event;

/** Posted by the contract cache after it changes; the seats hear it as a ContractChangeEvent. */
public class ContractChangedEvent extends ContractChangeEvent {
}
