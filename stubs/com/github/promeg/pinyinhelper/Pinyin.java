// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper, promeg/TinyPinyin, not served): converts Chinese characters to upper-case
// pinyin without tones. Words of the dictionaries given in the Config are matched first (longest match); other
// Chinese characters are converted one by one with ICU's Han-Latin transliterator (android.icu); any other
// character is kept as it is. toPinyin(String, separator) joins the parts with the separator.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Pinyin {

    private static final List<PinyinDict> dicts = new ArrayList<>();
    private static Transliterator hanLatin;
    private static Transliterator toAsciiUpper;

    private Pinyin() {
    }

    public static final class Config {

        private final List<PinyinDict> pinyinDicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinDict dict) {
            if (dict != null) {
                pinyinDicts.add(dict);
            }
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    public static synchronized void init(Config config) {
        dicts.clear();
        if (config != null) {
            dicts.addAll(config.pinyinDicts);
        }
    }

    public static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == '\u3007';
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        return transliterate(String.valueOf(c));
    }

    public static synchronized String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        List<String> parts = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            String[] matched = null;
            int matchedLength = 0;
            for (PinyinDict dict : dicts) {
                for (String word : dict.words()) {
                    if (word.length() > matchedLength && str.startsWith(word, i)) {
                        String[] pinyin = dict.toPinyin(word);
                        if (pinyin != null && pinyin.length == word.length()) {
                            matched = pinyin;
                            matchedLength = word.length();
                        }
                    }
                }
            }
            if (matched != null) {
                for (String p : matched) {
                    parts.add(p.toUpperCase(Locale.ROOT));
                }
                i += matchedLength;
            } else {
                parts.add(toPinyin(str.charAt(i)));
                i++;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < parts.size(); k++) {
            if (k > 0) {
                sb.append(separator);
            }
            sb.append(parts.get(k));
        }
        return sb.toString();
    }

    /**
     * Characters are converted here with ICU's Han-Latin rules, unlike TinyPinyin, which looks
     * each character up in its own built-in tables. Readings of some characters, such as those
     * with several readings, may therefore differ from the library's.
     */
    private static synchronized String transliterate(String s) {
        if (hanLatin == null) {
            hanLatin = Transliterator.getInstance("Han-Latin");
            toAsciiUpper = Transliterator.getInstance("Latin-ASCII; Any-Upper");
        }
        // TinyPinyin writes ü as V (绿 -> LV).
        String latin = hanLatin.transliterate(s).replace("\u00fc", "v").replace("\u01d6", "v").replace("\u01d8", "v")
                .replace("\u01da", "v").replace("\u01dc", "v");
        return toAsciiUpper.transliterate(latin).trim();
    }
}
