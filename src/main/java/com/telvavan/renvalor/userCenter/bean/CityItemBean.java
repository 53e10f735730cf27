/*
 * Pairs a city name with an index key and supplies a comparator that sorts items by that key, with
 * two marker keys pinned to the ends.
 */
package com.telvavan.renvalor.userCenter.bean;

import java.util.Comparator;

public class CityItemBean {
    public String name;
    public String index;

    /**
     * Both items must have a non-null index, because equals is called on it directly.
     */
    public static class PinyinComparator implements Comparator<CityItemBean> {
        @Override
        public int compare(CityItemBean o1, CityItemBean o2) {
            // "@" entries sort first, "#" entries sort last
            if (o1.index.equals(o2.index)) {
                return 0;
            } else if (o1.index.equals("@") || o2.index.equals("#")) {
                return -1;
            } else if (o1.index.equals("#") || o2.index.equals("@")) {
                return 1;
            } else {
                // Other keys compare by String.compareTo, so the order is case-sensitive: "A"
                // precedes "B", and "Z" precedes "a".
                return o1.index.compareTo(o2.index);
            }
        }
    }
}
