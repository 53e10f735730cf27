/*
 * Event carrying the SongInfo of a removed song, set by the constructor.
 */
package app.event;

import com.telvavan.renvalor.bussinessModel.bean.SongInfo;

public class SongRemovedEvent {
    public SongInfo songInfo;

    public SongRemovedEvent(SongInfo songInfo) {
        this.songInfo = songInfo;
    }
}
