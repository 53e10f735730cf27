package app.event;

public class PicUrlEvent {
    public String picUrl;

    public PicUrlEvent(String picUrl) {
        this.picUrl = picUrl;
    }
}
