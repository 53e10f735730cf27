package app.event;

public class ContractUpdateEvent {
    public int a;
    public int b;
    public int c;
}
