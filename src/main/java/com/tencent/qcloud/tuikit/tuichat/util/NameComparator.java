/*
 * Orders display names, with null or blank names first. Other names are grouped by the kind of
 * their first character after trimming: digits, then letters, then CJK ideographs, then anything
 * else. Names within one group are compared by their text. One shared instance is exposed through
 * INSTANCE.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class NameComparator implements Comparator<String> {
    public static final NameComparator INSTANCE = new NameComparator();

    private NameComparator() {}

    @Override
    public int compare(String s1, String s2) {
        if (s1 == null || s1.trim().isEmpty()) return (s2 == null || s2.trim().isEmpty()) ? 0 : -1;
        if (s2 == null || s2.trim().isEmpty()) return 1;

        s1 = s1.trim();
        s2 = s2.trim();

        int c1 = charType(s1.charAt(0));
        int c2 = charType(s2.charAt(0));
        // For example, "1a" against "b" gives 0 - 1 = -1, so the digit-led name sorts first; only
        // the first character decides the group.
        if (c1 != c2) return c1 - c2;

        switch (c1) {
            case 0:
                return s1.compareToIgnoreCase(s2);
            case 1:
                return s1.compareToIgnoreCase(s2);
            case 2:
                // Ideographs are ordered by a Collator for Locale.CHINA, which is fetched on each
                // comparison.
                Collator collator = Collator.getInstance(Locale.CHINA);
                return collator.compare(s1, s2);
            default:
                return s1.compareTo(s2);
        }
    }

    private int charType(char ch) {
        // This check comes before isLetter because CJK ideographs also count as letters and would
        // otherwise land in group 1.
        if (isChinese(ch)) return 2;
        if (Character.isDigit(ch)) return 0;
        if (Character.isLetter(ch)) return 1;
        return 3;
    }

    private boolean isChinese(char ch) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
               ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
               ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }
}
