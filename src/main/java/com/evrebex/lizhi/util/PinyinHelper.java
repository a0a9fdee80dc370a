/*
 * Converts Chinese text to toneless lower-case pinyin through pinyin4j, giving the joined
 * syllables and their first letters. One lazily created instance, guarded by a lock, holds the
 * format set in its constructor. getPinyinAndHead walks the text one char at a time.
 */
package com.evrebex.lizhi.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of school, city and major names, for the search filter.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /**
     * Returns {full pinyin, initials} in lower case, e.g. "北京大学" gives {"beijingdaxue", "bjdx"};
     * other characters are kept as they are (lower-cased).
     */
    public String[] getPinyinAndHead(String text) {
        StringBuilder pinyin = new StringBuilder();
        StringBuilder head = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // A character with several readings gets only its first, so its spelling never
                // varies between calls.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                Logger.logError(e.toString());
            }
            if (readings != null && readings.length > 0) {
                pinyin.append(readings[0]);
                head.append(readings[0].charAt(0));
            } else {
                // Chars pinyin4j has no reading for, such as digits or Latin letters, go into both
                // strings, so "A1" gives {"a1", "a1"}.
                String s = String.valueOf(c).toLowerCase();
                pinyin.append(s);
                head.append(s);
            }
        }
        return new String[]{pinyin.toString(), head.toString()};
    }
}
