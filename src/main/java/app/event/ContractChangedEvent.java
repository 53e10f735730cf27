package app.event;

public class ContractChangedEvent {
}
