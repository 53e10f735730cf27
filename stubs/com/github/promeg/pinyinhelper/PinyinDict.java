// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper, promeg/TinyPinyin, not served): a dictionary of words whose reading differs
// from the usual reading of their characters.
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {

    Set<String> words();

    String[] toPinyin(String word);
}
