package app.event;

public class PayEvent {
    public String tradeNo;
    public int resultCode;

    public PayEvent(String tradeNo, int resultCode) {
        this.tradeNo = tradeNo;
        this.resultCode = resultCode;
    }
}
