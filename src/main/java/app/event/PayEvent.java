package app.event;

/** WXPayEntryActivity's answer from WeChat; RechargePresenter hears it as a PayResultEvent. */
public class PayEvent extends PayResultEvent {
    public String tradeNo;

    public PayEvent(String tradeNo, int resultCode) {
        this.tradeNo = tradeNo;
        this.code = resultCode;
    }
}
