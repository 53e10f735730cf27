// Stand-in for TinyPinyin's Chinese city dictionary (com.github.promeg.tinypinyin.lexicons.android.cncity, not
// served): the readings of city names whose characters are usually read otherwise (a small table in place of the
// library's asset file).
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CnCityDict implements PinyinDict {

    private static final String[][] CITIES = {
            {"重庆", "CHONG QING"}, {"长沙", "CHANG SHA"}, {"长春", "CHANG CHUN"}, {"长治", "CHANG ZHI"},
            {"厦门", "XIA MEN"}, {"蚌埠", "BENG BU"}, {"六安", "LU AN"}, {"乐山", "LE SHAN"},
            {"朝阳", "CHAO YANG"}, {"曲靖", "QU JING"}, {"东莞", "DONG GUAN"}, {"丽水", "LI SHUI"},
            {"丽江", "LI JIANG"}, {"台州", "TAI ZHOU"}, {"亳州", "BO ZHOU"}, {"番禺", "PAN YU"},
            {"荥阳", "XING YANG"}, {"洪洞", "HONG TONG"}, {"铅山", "YAN SHAN"}, {"蔚县", "YU XIAN"},
            {"单县", "SHAN XIAN"}, {"莘县", "SHEN XIAN"}, {"大都会", "DA DU HUI"}, {"都匀", "DU YUN"},
            {"成都", "CHENG DU"}, {"京都", "JING DU"}, {"宿州", "SU ZHOU"}, {"宿迁", "SU QIAN"},
            {"会理", "HUI LI"}, {"会泽", "HUI ZE"}, {"会昌", "HUI CHANG"}, {"藏", "ZANG"},
            {"西藏", "XI ZANG"}, {"和田", "HE TIAN"}, {"济南", "JI NAN"}, {"济宁", "JI NING"},
            {"解放", "JIE FANG"}, {"阿坝", "A BA"}, {"阿勒泰", "A LE TAI"}, {"阿拉善", "A LA SHAN"},
            {"阿里", "A LI"}, {"阿克苏", "A KE SU"}, {"石家庄", "SHI JIA ZHUANG"}, {"大庆", "DA QING"}
    };

    private static CnCityDict instance;

    private final Map<String, String[]> words = new HashMap<>();

    private CnCityDict() {
        for (String[] city : CITIES) {
            words.put(city[0], city[1].split(" "));
        }
    }

    /**
     * The context is ignored in this stub, since the table is built from the constant above; the
     * library uses it to load its dictionary from the app's assets.
     */
    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Set<String> words() {
        return words.keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return words.get(word);
    }
}
