/*
 * Builds a fixed list of eight atmosphere tracks, marks each one whose file is already in the
 * atmosphere cache, and plays or stops tracks through the RoomMusicManager singleton. The list is
 * rebuilt and the cache rechecked on every getAtmosphereItems call. applyAtmosphere indexes into a
 * fresh copy, so list order is what links a view position to the track played. The cache path for
 * a track is the atmosphere dir plus FileNameUtil.fromUrl of its url, in both the listing and
 * playback.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;
import app.social.RoomMusicManager;
import app.util.FileUtils;
import app.util.FileNameUtil;
import app.lantaren.contract.AtmosphereContract;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.slice.RoomAtmosphereSlice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the room atmosphere tracks and controls their playback.
 */
public class RoomAtmospherePresenter extends WeakViewList implements AtmosphereContract.AtmosphereOps {

    @Override
    public List<RoomAtmosphereSlice.AtmosphereItem> getAtmosphereItems() {
        // A new list on each call, so each item's state reflects the cache at the moment of the
        // call.
        List<RoomAtmosphereSlice.AtmosphereItem> items = new ArrayList<>();

        // Position 0 for applyAtmosphere. The title, icon and url together define the track.
        RoomAtmosphereSlice.AtmosphereItem item1 = new RoomAtmosphereSlice.AtmosphereItem();
        item1.title = "围炉夜话";
        item1.iconRes = R.mipmap.ic_weiluyehua;
        item1.url = "http://download.example/music/weiluyehua.mp3";

        // state 2: the track is already in the local cache
        File file = new File(FileUtils.getAtmosphereDir() + "/" + FileNameUtil.fromUrl(item1.url));
        // Without a cached file, state keeps the AtmosphereItem default; this method never sets
        // any other state.
        if (file.exists()) {
            item1.state = 2;
        }
        items.add(item1);

        // Position 1. Each later block repeats the same title, icon, url and cache-check pattern.
        RoomAtmosphereSlice.AtmosphereItem item2 = new RoomAtmosphereSlice.AtmosphereItem();
        item2.title = "街角咖啡";
        item2.iconRes = R.mipmap.ic_jiejiaokafei;
        item2.url = "http://download.example/music/jiejiaokafei.mp3";

        // Must build the same path as applyAtmosphere, or a cached track would show as missing or
        // be played from a different file.
        File file2 = new File(FileUtils.getAtmosphereDir() + "/" + FileNameUtil.fromUrl(item2.url));
        if (file2.exists()) {
            item2.state = 2;
        }
        items.add(item2);

        // Position 2, cached under the name that fromUrl derives from its url.
        RoomAtmosphereSlice.AtmosphereItem item3 = new RoomAtmosphereSlice.AtmosphereItem();
        item3.title = "深海探险";
        item3.iconRes = R.mipmap.ic_shenhaitanxian;
        item3.url = "http://download.example/music/shenhaimitan.mp3";

        File file3 = new File(FileUtils.getAtmosphereDir() + "/" + FileNameUtil.fromUrl(item3.url));
        if (file3.exists()) {
            item3.state = 2;
        }
        items.add(item3);

        // Positions 3 to 7 follow in the same way. Adding or reordering blocks shifts the track
        // that each applyAtmosphere position plays.
        RoomAtmosphereSlice.AtmosphereItem item4 = new RoomAtmosphereSlice.AtmosphereItem();
        item4.title = "林中小屋";
        item4.iconRes = R.mipmap.ic_linzhongxiaowu;
        item4.url = "http://download.example/music/linzhongxiaowu.mp3";

        File file4 = new File(FileUtils.getAtmosphereDir() + "/" + FileNameUtil.fromUrl(item4.url));
        if (file4.exists()) {
            item4.state = 2;
        }
        items.add(item4);

        RoomAtmosphereSlice.AtmosphereItem item5 = new RoomAtmosphereSlice.AtmosphereItem();
        item5.title = "夏夜故事";
        item5.iconRes = R.mipmap.ic_xiayegushi;
        item5.url = "http://download.example/music/xiayegushi.mp3";

        File file5 = new File(FileUtils.getAtmosphereDir() + "/" + FileNameUtil.fromUrl(item5.url));
        if (file5.exists()) {
            item5.state = 2;
        }
        items.add(item5);

        RoomAtmosphereSlice.AtmosphereItem item6 = new RoomAtmosphereSlice.AtmosphereItem();
        item6.title = "雨一直下";
        item6.iconRes = R.mipmap.ic_yuyizhixia;
        item6.url = "http://download.example/music/yuyizhixia.mp3";

        File file6 = new File(FileUtils.getAtmosphereDir() + "/" + FileNameUtil.fromUrl(item6.url));
        if (file6.exists()) {
            item6.state = 2;
        }
        items.add(item6);

        RoomAtmosphereSlice.AtmosphereItem item7 = new RoomAtmosphereSlice.AtmosphereItem();
        item7.title = "归乡旅途";
        item7.iconRes = R.mipmap.ic_guixianglvtu;
        item7.url = "http://download.example/music/guixianglvtu.mp3";

        File file7 = new File(FileUtils.getAtmosphereDir() + "/" + FileNameUtil.fromUrl(item7.url));
        if (file7.exists()) {
            item7.state = 2;
        }
        items.add(item7);

        RoomAtmosphereSlice.AtmosphereItem item8 = new RoomAtmosphereSlice.AtmosphereItem();
        item8.title = "惬意沙滩";
        item8.iconRes = R.mipmap.ic_qieyishatan;
        item8.url = "http://download.example/music/shatanmanzu.mp3";

        File file8 = new File(FileUtils.getAtmosphereDir() + "/" + FileNameUtil.fromUrl(item8.url));
        if (file8.exists()) {
            item8.state = 2;
        }
        items.add(item8);

        // Always eight items, at positions 0 to 7.
        return items;
    }

    /**
     * Plays the cached track at position through the RoomMusicManager singleton, with no bounds
     * check here, so every caller of getInstance shares this playback.
     */
    @Override
    public void applyAtmosphere(int position) {
        // Rebuilds the whole list, checking eight files, to read one url and title. A position
        // outside 0 to 7 makes get throw IndexOutOfBoundsException.
        RoomAtmosphereSlice.AtmosphereItem item = getAtmosphereItems().get(position);
        RoomMusicManager.getInstance().playLocal(FileUtils.getAtmosphereDir() + "/" + FileNameUtil.fromUrl(item.url), item.title);
    }

    /**
     * Only forwards url and name to the music manager's playLocal; this method stores nothing
     * itself.
     */
    @Override
    public void saveAtmosphere(String url, String name) {
        RoomMusicManager.getInstance().playLocal(url, name);
    }

    @Override
    public void stop() {
        // Stops through the playlist rather than through playLocal; nothing in this class records
        // which track was playing.
        RoomMusicManager.getInstance().getPlaylist().stop();
    }
}
