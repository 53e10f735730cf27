/*
 * Reports a song with an int state and an int code, all three set once by the constructor.
 */
package app.event;

import com.telvavan.renvalor.bussinessModel.bean.SongInfo;

public class MusicStateEvent {
    public SongInfo song;
    public int state;
    public int code;

    public MusicStateEvent(SongInfo song, int state, int code) {
        this.song = song;
        this.state = state;
        this.code = code;
    }
}
