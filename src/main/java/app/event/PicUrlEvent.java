package app.event;

/** Posted by SystemMessageHandler (309, background passed); UserDetailActivity hears it as UserBackgroundChangeEvent. */
public class PicUrlEvent extends UserBackgroundChangeEvent {

    public PicUrlEvent(String picUrl) {
        backgroundUrl = picUrl;
    }
}
