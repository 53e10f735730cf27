/*
 * Builds and caches a map from each asset folder under emoj to the emojis it contains, read once
 * when the singleton is first created. Each emoji's id, name, type and mic flag come from its
 * folder name. Its animation, result images and picture paths are assembled from the same folder,
 * and findEmojById searches the cached map.
 */
package app.social;

import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.lantaren.bean.EmojInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.ApiObserver;

public class EmojiCache {

    public static EmojiCache instance;

    public Map<String, List<EmojInfo>> emojMap;

    public EmojiCache() {
        loadEmojis(null);
    }

    public static EmojiCache getInstance() {
        if (instance == null) {
            instance = new EmojiCache();
        }
        return instance;
    }

    public void loadEmojis(ApiObserver<Map<String, List<EmojInfo>>> callback) {
        // Loading happens only while emojMap is null. The map is assigned before reading, so an
        // IOException part way leaves a partial map that later calls return without retrying.
        if (emojMap == null) {
            emojMap = new HashMap<>();

            try {
                String[] categories = App.appContext.getAssets().list("emoj");

                for (String category : categories) {
                    List<EmojInfo> emojList = new ArrayList<>();

                    String[] files = App.appContext.getAssets().list("emoj/" + category);
                    for (String file : files) {
                        // The name is split on dashes and parts 1 to 4 are read, so a folder named
                        // a-12-smile-0-false gives id 12, name smile, type 0 and mic false. Fewer
                        // parts or non-numeric fields throw unchecked exceptions that the
                        // IOException catch does not cover.
                        String[] parts = file.split("-");

                        EmojInfo emoji = new EmojInfo();
                        emoji.setEmojId(Integer.valueOf(parts[1]));
                        emoji.setEmojName(parts[2]);
                        emoji.setEmojType(Integer.valueOf(parts[3]));
                        emoji.setSpecialForMic(Boolean.valueOf(parts[4]));

                        // Type 0 uses an SVGA file plus its image folder and a 4000 ms result
                        // time, except for id 123. Any other type uses data.gif and 0.
                        if (emoji.getEmojType() == 0) {
                            emoji.setAnim("emoj/" + category + "/" + file + "/anim.svga");
                            emoji.setAnimImagesFolder("emoj/" + category + "/" + file + "/anim/images");
                            if (emoji.getEmojId() != 123) {
                                emoji.setResultShowTime(4000);
                            } else {
                                emoji.setResultShowTime(0);
                            }
                        } else {
                            emoji.setAnim("emoj/" + category + "/" + file + "/anim/data.gif");
                            emoji.setResultShowTime(0);
                        }

                        // The asset listing returns bare file names, so each is prefixed to form a
                        // full asset path.
                        String[] resultFiles = App.appContext.getAssets().list("emoj/" + category + "/" + file + "/png");
                        for (int i = 0; i < resultFiles.length; i++) {
                            resultFiles[i] = "emoj/" + category + "/" + file + "/png/" + resultFiles[i];
                        }

                        emoji.setResults(resultFiles);
                        emoji.setEmojPic("emoj/" + category + "/" + file + "/img.png");
                        emojList.add(emoji);
                    }
                    emojMap.put(category, emojList);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The callback runs even when loading failed, with whatever the map holds.
        if (callback != null) {
            callback.onSuccess(emojMap);
        }
    }

    public EmojInfo findEmojById(int emojId) {
        if (emojMap != null) {
            // Returns the first match in HashMap iteration order, so if two categories share an
            // id, which one wins is not defined; null when no emoji matches.
            for (String category : emojMap.keySet()) {
                for (EmojInfo emoj : emojMap.get(category)) {
                    if (emoj.getEmojId() == emojId) {
                        return emoj;
                    }
                }
            }
        }
        return null;
    }
}
