package app.event;

import im.message2.ContractMessageBase;

/** A contract made in the room (room command 50004): a its type, b and c the pair's users. */
public class ContractUpdateEvent {
    public int a;
    public int b;
    public int c;

    public ContractUpdateEvent(ContractMessageBase message) {
        a = message.contractType;
        b = message.userId;
        c = message.toUserId;
    }
}
