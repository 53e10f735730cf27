package pinyin;

import com.github.promeg.pinyinhelper.Pinyin;

/** Pinyin of Chinese text (TinyPinyin), used to index friend names by first letter. */
public class PinyinConverter {

    public static String toPinyin(String text, String separator) {
        return Pinyin.toPinyin(text, separator);
    }
}
