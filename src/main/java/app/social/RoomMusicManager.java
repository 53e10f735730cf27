/*
 * Drives room background music: the room owner's saved songs in the local database, a playlist
 * walked in order, shuffled or with repeat-one over an AudioPlayer, and announcing what plays to
 * the room server and to EventBus subscribers. A GoodsNumChangeEvent reads the room's current
 * music; for the owner it also loads the saved songs into a new playlist and player. Mic, mute and
 * stop events tear playback down. Add, delete and clear calls change the database first and update
 * the in-memory playlist in the success callback. Playback changes set the shared currentSong,
 * playState and sourceType and post a MusicStateEvent, and a handler posts a progress event every
 * second while the source is the server.
 */
package app.social;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import api.request.LantaRenApi;
import app.callback.ApiObserver;
import app.data.DatabaseManager;
import app.event.GoodsNumChangeEvent;
import app.event.MusicListChangeEvent;
import app.event.MusicMuteEvent;
import app.event.MusicProgressEvent;
import app.event.MusicStateEvent;
import app.event.MicChangeEvent;
import app.event.StopMusicEvent;
import app.session.UserSession;
import app.util.EventBusHelper;
import app.util.Logger;
import cylara.AudioPlayer;
import com.greendao.gen.SongInfoDao;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.bean.SongInfo;
import im.message2.ExternMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomMusicManager {
    /**
     * sourceType takes one of these values. MODE_LOCAL is set by playLocal and by messages without
     * a music id; MODE_SERVER is set when a playlist song is announced with its database id. The
     * value decides whether progress ticks continue and how onFinished reacts.
     */
    public final static int MODE_LOCAL = 1001;
    public final static int MODE_SERVER = 1002;
    public final static String TAG = "RoomMusicManager_";
    /**
     * These keys build the JSON extern sent with play requests and are read back by
     * parseMusicExtern and the ExternMessage handler, so both sides must use the same names.
     */
    public final static String KEY_MUSIC_ID = "music_id";
    public final static String KEY_SONG_NAME = "song_name";
    public final static String KEY_SINGER = "singer";
    /**
     * playState values, carried in each MusicStateEvent.
     */
    public final static int STATUS_STOPPED = 0;
    public final static int STATUS_PAUSED = 1;
    public final static int STATUS_PLAYING = 2;


    /**
     * switchPlayMode cycles through these in the order order, shuffle, repeat-one, then back to
     * order. Repeat-one keeps playOrder in natural index order and changes only what onFinished
     * does.
     */
    public final static int PLAY_MODE_ORDER = 0;
    public final static int PLAY_MODE_SHUFFLE = 1;
    public final static int PLAY_MODE_REPEAT_ONE = 2;

    public static RoomMusicManager instance;

    /**
     * playState is set to stopped by stopLocalMusic and the mute handler, to paused by pause, and
     * to playing by sendServerSong, playLocal, the resume path and incoming messages.
     */
    public int playState;
    public int sourceType;
    public Playlist playlist;

    /**
     * Last announced song: set by sendServerSong, the room's music extern or an incoming message,
     * and set to null by stopLocalMusic.
     */
    public SongInfo currentSong;
    /**
     * new Handler() binds to the looper of the thread that builds the manager, so progress ticks
     * run on that thread.
     */
    public Handler handler = new Handler();

    public RoomMusicManager() {
        EventBusHelper.register(this);
        playlist = new Playlist();
    }

    public static RoomMusicManager getInstance() {
        if (instance == null)
            instance = new RoomMusicManager();
        return instance;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getPlayState() {
        return playState;
    }

    public SongInfo getCurrentSong() {
        return currentSong;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    //服务端播放时每秒发送一次进度事件
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (sourceType == MODE_SERVER) {
                EventBus.getDefault().post(new MusicProgressEvent());
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void startProgressUpdates() {
        // Removing first leaves at most one pending tick, so repeated play calls never run
        // parallel one-second chains.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 1000);
    }

    private void removeProgressCallbacks() {
        handler.removeCallbacks(progressRunnable);
    }

    private void postStateEvent() {
        EventBus.getDefault().post(new MusicListChangeEvent());
    }

    private void stopRoomMusicRemote() {
        // The server's answer is ignored, and local playback is stopped at once without waiting
        // for it.
        LantaRenApi.stopMusic(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2(), new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        stopLocalMusic();
    }

    /**
     * Deletes the song's row from the database session and reports success at once; deleteSong
     * then drops the song from the playlist.
     */
    private void saveSong(SongInfo songInfo, ApiObserver<Object> callback) {
        DatabaseManager.getInstance().getDaoSession().delete(songInfo);
        callback.onSuccess(songInfo);
    }

    /**
     * queryUserSongs runs synchronously, so callback fires before this method returns.
     */
    private void loadUserSongs(ApiObserver<List<SongInfo>> callback) {
        queryUserSongs(UserSession.getInstance().getUser().userId, new ApiObserver<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> songInfos) {
                callback.onSuccess(songInfos);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    private void saveSongToDb(int userId, SongInfo songInfo, ApiObserver<Object> callback) {
        songInfo.setUserId(userId);
        // The row id from insert is written back onto songInfo. deleteSong then removes the same
        // row, and sendServerSong sends this id as the music id.
        long id = DatabaseManager.getInstance().getDaoSession().insert(songInfo);
        songInfo.setId(id);
        callback.onSuccess(songInfo);
    }

    private void queryUserSongs(int userId, ApiObserver<List<SongInfo>> callback) {
        List<SongInfo> result = DatabaseManager.getInstance().getDaoSession().queryBuilder(SongInfo.class)
                .where(SongInfoDao.Properties.UserId.eq(userId)).list();
        callback.onSuccess(result);
    }

    /**
     * Each song gets the user id and its new row id; the callback receives the same list object.
     */
    private void saveSongsToDb(int userId, List<SongInfo> songInfos, ApiObserver<Object> callback) {
        for (SongInfo songInfo : songInfos) {
            songInfo.setUserId(userId);
            long id = DatabaseManager.getInstance().getDaoSession().insert(songInfo);
            songInfo.setId(id);
        }
        callback.onSuccess(songInfos);
    }

    /**
     * Loads every row for userId and deletes them one at a time. The callback gets a placeholder
     * object, not the removed songs.
     */
    private void clearSongsFromDb(int userId, ApiObserver<Object> callback) {
        List<SongInfo> old = DatabaseManager.getInstance().getDaoSession().queryBuilder(SongInfo.class)
                .where(SongInfoDao.Properties.UserId.eq(userId)).list();
        for (SongInfo songInfo : old) {
            DatabaseManager.getInstance().getDaoSession().delete(songInfo);
        }
        callback.onSuccess(new Object());
    }

    /**
     * currentSong is set to null before posting, so subscribers see a stopped state with no song.
     * sourceType and the playlist's playing flag are left unchanged.
     */
    public void stopLocalMusic() {
        Logger.d(TAG, "playAtmosphere：停止本地音乐：stopLocalMusic");
        currentSong = null;
        playState = STATUS_STOPPED;
        if (playlist.player != null) {
            playlist.player.stop();
        }
        EventBus.getDefault().post(new MusicStateEvent(currentSong, playState, sourceType));
    }

    public void release() {
    }

    public void playLocal(String path, String songName) {
        getPlaylist().playLocal(path, songName);
    }

    /**
     * The database is written first and the playlist second, so in-memory songs already carry a
     * row id. The caller's callback runs after both.
     */
    public void addSong(final SongInfo songInfo, final ApiObserver callback) {
        saveSongToDb(UserSession.getInstance().getUser().userId, songInfo, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                playlist.addSongInternal(songInfo);
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    public void deleteSong(final SongInfo songInfo, final ApiObserver callback) {
        saveSong(songInfo, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                playlist.removeSongInternal(songInfo);
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    public void addSongs(List<SongInfo> list, final ApiObserver callback) {
        saveSongsToDb(UserSession.getInstance().getUser().userId, list, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                playlist.addSongs(list);
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * playlist.clear, run on success, also asks the server to stop room music and posts a
     * list-change event.
     */
    public void clearUserSongs(final ApiObserver callback) {
        clearSongsFromDb(UserSession.getInstance().getUser().userId, new ApiObserver<Object>() {
            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(Object object) {
                playlist.clear();
                callback.onSuccess(object);
            }
        });
    }

    /**
     * songs holds the tracks. playOrder is a permutation of their indexes that next and previous
     * walk through. playOrderPosition is the current slot in playOrder and currentIndex is the
     * song index in that slot; -1 in either means nothing is chosen yet. Each edit to songs has to
     * keep playOrder a permutation of 0..songs.size()-1, or playOrder.get can return a stale
     * index.
     */
    public class Playlist implements AudioPlayer.PlayerListener {
        public List<SongInfo> songs = new ArrayList<>();
        public AudioPlayer player;
        /**
         * playing is the playlist's own flag, apart from playState. pause and stopPlayback clear
         * it; play, next, previous and resume set it.
         */
        public boolean playing;
        public int currentIndex;
        public int playMode;
        public List<Integer> playOrder = new ArrayList<>();
        public int playOrderPosition;

        public List<SongInfo> getSongs() {
            return songs;
        }

        /**
         * Position and duration read 0 while no player exists.
         */
        public long getPosition() {
            long result = 0;
            if (player != null) {
                result = player.getCurrentPosition();
            }
            return result;
        }

        public long getDuration() {
            long result = 0;
            if (player != null) {
                result = player.getDuration();
            }
            return result;
        }

        public void seekToPosition(long position) {
            if (player != null) {
                player.seekTo(position);
            }
        }

        /**
         * Reports 50 when there is no player to ask.
         */
        public int getVolume() {
            int result = 50;
            if (player != null) {
                result = player.getVolume();
            }
            return result;
        }

        /**
         * Sets the player's volume, not a position; does nothing without a player.
         */
        public void seekTo(int volume) {
            if (player != null) {
                player.setVolume(volume);
            }
        }

        public boolean isPlaying() {
            return playing;
        }

        public int getCurrentIndex() {
            return currentIndex;
        }

        public int getPlayMode() {
            return playMode;
        }

        /**
         * The indexes are always reset, and the remote stop and list-change event always run.
         */
        private void clear() {
            songs.clear();
            if (playing) {
                playing = false;
                // isActive is checked only when the playing flag was set. The progress chain is
                // removed only when an active player was stopped here.
                if (player.isActive()) {
                    player.stop();
                    RoomMusicManager.this.removeProgressCallbacks();
                }
            }
            currentIndex = -1;
            playOrder.clear();
            playOrderPosition = -1;

            RoomMusicManager.this.stopRoomMusicRemote();
            RoomMusicManager.this.postStateEvent();
        }

        private void replaceSongsInternal(List<SongInfo> list) {
            // The old player reference is dropped and the shuffle state is reset, so each reload
            // starts in order mode.
            playMode = PLAY_MODE_ORDER;
            currentIndex = -1;
            playing = false;
            player = null;
            playOrderPosition = -1;
            songs.clear();
            songs.addAll(list);
            // currentIndex is -1 at this point, so rebuildPlayOrder makes playOrder 0..n-1 and
            // sets playOrderPosition to 0.
            rebuildPlayOrder();
            RoomMusicManager.this.postStateEvent();
            // The player is built after the list-change event, so a subscriber that reads player
            // during that event still finds null.
            player = new AudioPlayer(this);
        }

        private void addSongInternal(SongInfo song) {
            songs.add(song);
            Random rand = new Random();
            // In shuffle mode the new index goes into a random slot. A slot at or before the
            // current one pushes the current song right, so the position is bumped to follow it.
            // Example: playOrder [2,0,1] at position 1 (song 0); inserting index 3 at slot 0 gives
            // [3,2,0,1], and position 2 still points at song 0.
            if (playMode == PLAY_MODE_SHUFFLE && playOrder.size() > 0) {
                int position = rand.nextInt(playOrder.size());
                playOrder.add(position, songs.size() - 1);
                if (position <= playOrderPosition) {
                    playOrderPosition++;
                }
            } else {
                // PLAY_MODE_ORDER
                playOrder.add(songs.size() - 1);
            }
            RoomMusicManager.this.postStateEvent();
        }

        private void addSongs(List<SongInfo> list) {
            for (SongInfo song : list) {
                songs.add(song);
                Random rand = new Random();
                // In shuffle mode an empty playOrder still takes this branch and inserts at slot
                // 0, whereas addSongInternal appends in that case.
                if (playMode == PLAY_MODE_SHUFFLE) {
                    int position = 0;
                    if (playOrder.size() > 0) {
                        position = rand.nextInt(playOrder.size());
                    }
                    playOrder.add(position, songs.size() - 1);
                    if (position <= playOrderPosition) {
                        playOrderPosition++;
                    }
                } else {
                    // PLAY_MODE_ORDER
                    playOrder.add(songs.size() - 1);
                }
            }
            RoomMusicManager.this.postStateEvent();
        }

        private void removeSongInternal(SongInfo song) {
            int index = songs.indexOf(song);
            if (index >= 0) {
                // Removing the only song goes through clear, which also stops music on the server.
                if (songs.size() == 1) {
                    clear();
                    return;
                }
            }
            songs.remove(song);
            // pos is the song's slot, taken before it is removed. Indexes above the removed one
            // then shift down to match the shorter songs list. Example: songs a,b,c,d with
            // playOrder [3,1,0,2]; removing b (index 1) leaves [3,0,2], then [2,0,1].
            int pos = playOrder.indexOf(Integer.valueOf(index));
            playOrder.remove(Integer.valueOf(index));
            for (int i = 0; i < playOrder.size(); i++) {
                if (playOrder.get(i) > index) {
                    playOrder.set(i, playOrder.get(i) - 1);
                }
            }
            // A removal at or before the current slot moves the position back one, wrapping to the
            // last slot below zero.
            if (pos <= playOrderPosition) {
                playOrderPosition--;
                if (playOrderPosition < 0) {
                    playOrderPosition = playOrder.size() - 1;
                }
            }
            // If the current song was removed, the position has just moved back one and playNext
            // steps forward again, landing on the song that took the removed slot. Example:
            // position 2 on the removed song becomes 1, then playNext plays slot 2. playNext also
            // sets playing and starts playback even if playback was paused. A later song only
            // shifts currentIndex down.
            if (currentIndex == index) {
                if (player.isActive()) {
                    player.stop();
                }
                playNext();
            } else if (currentIndex > index) {
                currentIndex--;
            }
            RoomMusicManager.this.postStateEvent();
        }

        /**
         * Afterwards player is null, so playCurrent, playLocal, resume and onFinished do nothing
         * until replaceSongsInternal builds a new player.
         */
        private void releasePlayer() {
            if (player != null) player.release();
            RoomMusicManager.this.removeProgressCallbacks();
            player = null;
        }

        public void switchPlayMode() {
            if (playMode == PLAY_MODE_ORDER) {
                playMode = PLAY_MODE_SHUFFLE;
            } else if (playMode == PLAY_MODE_SHUFFLE) {
                playMode = PLAY_MODE_REPEAT_ONE;
            } else {
                playMode = PLAY_MODE_ORDER;
            }
            // Rebuilding keeps the current song: when currentIndex is set, playOrderPosition moves
            // to wherever that index lands in the new order.
            rebuildPlayOrder();
        }

        private void rebuildPlayOrder() {
            playOrder.clear();
            // For an empty list, playOrder stays empty and playOrderPosition is left as it was.
            if (songs == null || songs.size() == 0)
                return;
            List<Integer> indexes = new ArrayList<Integer>();
            for (int i = 0; i < songs.size(); i++) {
                indexes.add(i);
            }
            // Each round draws a random remaining index, so each index appears exactly once.
            // Example: indexes [0,1,2] with draws 1, 1 and 0 give playOrder [1,2,0].
            if (playMode == PLAY_MODE_SHUFFLE) {
                int size = indexes.size();
                Random rand = new Random();
                for (int i = 0; i < size; i++) {
                    int randI = rand.nextInt(indexes.size());
                    playOrder.add(indexes.remove(randI));
                }
            } else {
                // PLAY_MODE_ORDER
                playOrder.addAll(indexes);
            }
            // A chosen song keeps its slot; with no song chosen the walk starts at slot 0.
            if (currentIndex >= 0) {
                playOrderPosition = playOrder.indexOf(currentIndex);
            } else {
                playOrderPosition = 0;
            }
        }

        public void playSong(SongInfo song) {
            int position = songs.indexOf(song);
            // indexOf relies on SongInfo equality; a song not in the list is ignored.
            if (songs.size() == 0 || position < 0 || position > songs.size() - 1) {
                return;
            }
            if (!playing) {
                playing = true;
            }
            currentIndex = position;
            int index = playOrder.indexOf(currentIndex);
            if (index == -1) {
                // A song missing from playOrder falls back to slot 0.
                index = 0;
            }
            // In shuffle mode the chosen song moves to the slot right after the current one, which
            // keeps the rest of the shuffle and lets previous return to the song heard before.
            // Example: playOrder [2,0,3,1] at position 0, picking song 1 (slot 3): position
            // becomes 1 and playOrder [2,1,0,3].
            if (playMode == PLAY_MODE_SHUFFLE) {
                playOrderPosition += 1;
                // 随机模式下把选中的歌曲移到播放顺序中的当前位置
                if (playOrderPosition < index) {
                    playOrder.remove(index);
                    playOrder.add(playOrderPosition, new Integer(currentIndex));
                } else if (playOrderPosition > index) {
                    playOrder.remove(index);
                    playOrderPosition -= 1;
                    playOrder.add(playOrderPosition, new Integer(currentIndex));
                }
            } else {
                // PLAY_MODE_ORDER
                playOrderPosition = index;
            }
            playCurrent();
        }

        public void pause() {
            Logger.d(TAG, "playAtmosphere：暂停");
            //有在播放的时候才处理
            if (!playing || songs.size() == 0) {
                return;
            }
            // Progress ticks stop only if an active player was paused; the flag, playState and
            // event change either way.
            if (player != null && player.isActive()) {
                player.pause();
                RoomMusicManager.this.removeProgressCallbacks();
            }
            playing = false;
            playState = STATUS_PAUSED;
            EventBus.getDefault().post(new MusicStateEvent(currentSong, playState, sourceType));
        }

        public void resume() {
            // Returns early when server playback is already running, when the list is empty, or
            // when there is no player.
            if ((sourceType == MODE_SERVER && playing) || songs.size() == 0 || player == null)
            {
                return;
            }
            if (playOrderPosition == -1) {
                playOrderPosition = 0;
            }
            playing = true;
            // An active player in server mode resumes in place. Otherwise the song at
            // playOrderPosition is started fresh through playCurrent, which announces it to the
            // server.
            if (player.isActive() && sourceType == MODE_SERVER) {
                player.resume();
                RoomMusicManager.this.startProgressUpdates();
                //没在服务端播放就发送到服务器
                if (playState == STATUS_STOPPED) {
                    // currentIndex is held within the list so songs.get stays in range after songs
                    // were removed.
                    if (songs.size() <= currentIndex) currentIndex = songs.size() - 1;
                    RoomMusicManager.this.sendServerSong(songs.get(currentIndex));
                } else {
                    sourceType = MODE_SERVER;
                    playState = STATUS_PLAYING;
                    EventBus.getDefault().post(new MusicStateEvent(currentSong, playState, sourceType));
                }
            } else {
                currentIndex = playOrder.get(playOrderPosition);
                playCurrent();
            }
        }

        /**
         * Stops any active track first, then plays the song at currentIndex, restarts the
         * one-second progress chain and announces the song. An out-of-range currentIndex leaves
         * the player stopped and sends nothing.
         */
        private void playCurrent() {
            if (player == null) return;
            if (player.isActive()) {
                player.stop();
            }
            if (songs != null && currentIndex >= 0 && currentIndex < songs.size()) {
                player.play(songs.get(currentIndex).getPath());
                RoomMusicManager.this.startProgressUpdates();
                //发送到服务器
                RoomMusicManager.this.sendServerSong(songs.get(currentIndex));
            }
        }

        public void stopPlayback(boolean isRequestServer) {
            Logger.d(TAG, "playAtmosphere：停止播放：isRequestServer:" + isRequestServer);
            playing = false;
            // stopRoomMusicRemote also calls stopLocalMusic. With isRequestServer the server is
            // asked to stop as well; without it only local state is cleared and a stopped event
            // posted.
            if (isRequestServer)
                RoomMusicManager.this.stopRoomMusicRemote();
            else
                RoomMusicManager.this.stopLocalMusic();
        }

        public void stop() {
            stopPlayback(true);
        }

        public void playNext() {
            if (songs.size() == 0) {
                return;
            }
            if (!playing) {
                playing = true;
            }
            // Example: three slots at position 2 go to 3, wrap to 0, and play playOrder[0]. This
            // does not look at repeat-one; only onFinished repeats a track.
            playOrderPosition += 1;
            // 到playOrder列表尾部了，应该跳转至playOrder列表头部
            if (playOrderPosition >= playOrder.size()) {
                playOrderPosition = 0;
            }
            currentIndex = playOrder.get(playOrderPosition);
            playCurrent();
        }

        public void playPrevious() {
            if (songs.size() == 0) {
                return;
            }
            if (!playing) {
                playing = true;
            }
            // Position 0 or -1 both wrap to the last slot.
            playOrderPosition -= 1;
            // 已经到playOrder列表头部了，应该跳转至playOrder列表尾部
            if (playOrderPosition < 0) {
                playOrderPosition = playOrder.size() - 1;
            }
            currentIndex = playOrder.get(playOrderPosition);
            playCurrent();
        }

        /**
         * Plays a file path outside the playlist. The extern sent to the server has only the song
         * name and music id 0, and the ExternMessage handler here reads a missing id as
         * MODE_LOCAL.
         */
        public void playLocal(String path, String songName) {
            Logger.d(TAG, "playAtmosphere：用户操作：播放氛围");
            if (player == null) return;
            player.stop();
            playing = true;
            player.play(path);
            //发送到服务器
            int roomId = RoomController.getInstance().getRoomIdValue();
            int roomType = RoomController.getInstance().getRoomType2();
            JSONObject object = new JSONObject();
            try {
                object.put(KEY_SONG_NAME, songName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LantaRenApi.playMusic(roomId, roomType, 0, object.toString(), new ApiObserver<Object>() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(ApiException e) {

                }
            });

            // currentSong is not changed here; the event carries a temporary SongInfo. Switching
            // to MODE_LOCAL ends the progress chain at its next tick and makes onFinished restart
            // this clip.
            playState = STATUS_PLAYING;
            SongInfo info = new SongInfo();
            info.setName(songName);
            info.setPath(path);
            sourceType = MODE_LOCAL;
            EventBus.getDefault().post(new MusicStateEvent(info, playState, sourceType));
        }

        @Override
        public void onProgress(long progress) {
        }

        /**
         * In server mode with REPEAT_ONE, and always in local mode, the same track goes to
         * player.restart() instead of advancing.
         */
        @Override
        public void onFinished() {
            if (player == null) return;
            if (sourceType == MODE_SERVER) {
                if (playMode == PLAY_MODE_REPEAT_ONE) {
                    player.restart();
                } else {
                    playNext();
                }
            } else if (sourceType == MODE_LOCAL) {
                player.restart();
            }
        }
    }

    /**
     * The song must have a database id: getId() is unboxed for the request. A fixed song name is
     * sent in place of the song's own. The request result is ignored, and the fields and state
     * event update at once.
     */
    private void sendServerSong(SongInfo info) {
        int roomId = RoomController.getInstance().getRoomIdValue();
        int roomType = RoomController.getInstance().getRoomType2();
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_MUSIC_ID, info.getId());
            object.put(KEY_SONG_NAME, "音乐");
            object.put(KEY_SINGER, info.getSinger());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LantaRenApi.playMusic(roomId, roomType, info.getId().intValue(), object.toString(), new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(ApiException e) {

            }
        });
        currentSong = info;
        playState = STATUS_PLAYING;
        sourceType = MODE_SERVER;
        EventBus.getDefault().post(new MusicStateEvent(currentSong, playState, sourceType));
    }

    /**
     * Returns null when the room has no music extern or it is not valid JSON. Keys that are absent
     * leave the matching SongInfo field unset.
     */
    private SongInfo parseMusicExtern() {
        if (!TextUtils.isEmpty(RoomController.getInstance().getCurrentRoom().getMusicExtern())) {
            try {
                JSONObject object = new JSONObject(RoomController.getInstance().getCurrentRoom().getMusicExtern());
                SongInfo info = new SongInfo();
                if (object.has(KEY_MUSIC_ID)) {
                    info.setId(object.getLong(KEY_MUSIC_ID));
                }
                if (object.has(KEY_SONG_NAME)) {
                    info.setName(object.getString(KEY_SONG_NAME));
                }
                if (object.has(KEY_SINGER)) {
                    info.setSinger(object.getString(KEY_SINGER));
                }
                return info;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the device audio library synchronously, ordered by title key, and passes the list to
     * callback on the calling thread; a null cursor yields an empty list.
     */
    public void loadLocalSongs(Context context, ApiObserver<List<SongInfo>> callback) {
        List<SongInfo> result = new ArrayList<>();
        //查询歌曲
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null,
                MediaStore.Audio.Media.TITLE_KEY);
        String musicPath;
        String artist;
        long size;
        if (null != cursor) {
            while (cursor.moveToNext()) {
                try {
                    SongInfo songInfo = new SongInfo();
                    String mimetype = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                    String disName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    //flac这种音频流，不播放
                    if ("audio/flac".equals(mimetype) && !TextUtils.isEmpty(disName) && disName.contains(".flac")) {
                        continue;
                    }
                    artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    musicPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    songInfo.setName(disName);
                    songInfo.setSinger(artist);
                    songInfo.setPath(musicPath);
                    //超过10kb的文件才算音乐
                    if (size > 10000) {
                        result.add(songInfo);
                    }
                } catch (IllegalStateException e) {
                    Logger.d("解析音乐文件崩溃");
                }
            }
            cursor.close();
        }
        callback.onSuccess(result);
    }

    /**
     * Every client takes the room's current song from its extern. Only the owner reaches
     * replaceSongsInternal, the one place an AudioPlayer is created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsNumChangeEvent event) {
        currentSong = parseMusicExtern();
        //只有房主才加载播放列表
        if (!RoomController.getInstance().isRoomOwner()) return;
        loadUserSongs(new ApiObserver<List<SongInfo>>() {
            @Override
            public void onSuccess(List<SongInfo> list) {

                playlist.replaceSongsInternal(list);
            }

            @Override
            public void onError(ApiException e) {
                // A failed load still builds an empty playlist and a fresh player.
                playlist.replaceSongsInternal(new ArrayList<SongInfo>());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicChangeEvent event) {
        //下麦 停止播放
        if (event.type == 1 && !RoomController.getInstance().isOnMic()) {
            if (playlist.playing) {
                playlist.stop();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicMuteEvent event) {
        // Owner only: drops the player and progress ticks and marks the state stopped without
        // posting an event or clearing the playing flag.
        if (!RoomController.getInstance().isRoomOwner()) return;
        playlist.releasePlayer();
        playState = STATUS_STOPPED;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopMusicEvent event) {
        if (playlist.playing) {
            playlist.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExternMessage event) {
        String extern = event.messageExtern;
        // Empty externs are ignored. A malformed one leaves all state unchanged, because the
        // fields are assigned only after parsing succeeds.
        if (TextUtils.isEmpty(extern)) return;
        SongInfo info = new SongInfo();
        try {
            JSONObject object = new JSONObject(extern);
            if (object.has(RoomMusicManager.KEY_MUSIC_ID))
                info.setId(object.getLong(RoomMusicManager.KEY_MUSIC_ID));
            if (object.has(RoomMusicManager.KEY_SONG_NAME))
                info.setName(object.getString(RoomMusicManager.KEY_SONG_NAME));
            if (object.has(RoomMusicManager.KEY_SINGER))
                info.setSinger(object.getString(RoomMusicManager.KEY_SINGER));
            currentSong = info;
            //没有music id判断为本地
            if (info.getId() == null) {
                sourceType = MODE_LOCAL;
            } else {
                sourceType = MODE_SERVER;
            }
            // Any parsed message counts as playing; this handler never derives a stopped or paused
            // state.
            playState = STATUS_PLAYING;
            EventBus.getDefault().post(new MusicStateEvent(getCurrentSong(), playState, sourceType));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
