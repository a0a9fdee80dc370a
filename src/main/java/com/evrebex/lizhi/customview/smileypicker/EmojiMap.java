/*
 * Holds one eagerly built, insertion-ordered table of 49 emoji strings, each mapped to a one-space
 * string. Callers reach it through getInstance and read or change the live map that getEmojis
 * returns.
 */
package com.evrebex.lizhi.customview.smileypicker;

import java.util.LinkedHashMap;
import java.util.Map;

public class EmojiMap {

    /**
     * Created when the class initializes, so every caller shares this one instance.
     */
    private static EmojiMap instance = new EmojiMap();

    /**
     * LinkedHashMap keeps entries in the order they are put below, so iteration follows that
     * order.
     */
    private Map<String, String> emojis;

    private EmojiMap() {
        emojis = new LinkedHashMap<String, String>();
        // The first 37 keys are surrogate pairs written as escapes and the last 12 are single BMP
        // characters. Every value is the same one-space string.
        emojis.put("\uD83D\uDE04", " ");
        emojis.put("\uD83D\uDE0A", " ");
        emojis.put("\uD83D\uDE03", " ");
        emojis.put("\uD83D\uDE09", " ");
        emojis.put("\uD83D\uDE0D", " ");
        emojis.put("\uD83D\uDE18", " ");
        emojis.put("\uD83D\uDE1A", " ");
        emojis.put("\uD83D\uDE33", " ");
        emojis.put("\uD83D\uDE0C", " ");
        emojis.put("\uD83D\uDE01", " ");
        emojis.put("\uD83D\uDE1C", " ");
        emojis.put("\uD83D\uDE1D", " ");
        emojis.put("\uD83D\uDE12", " ");
        emojis.put("\uD83D\uDE0F", " ");
        emojis.put("\uD83D\uDE13", " ");
        emojis.put("\uD83D\uDE14", " ");
        emojis.put("\uD83D\uDE1E", " ");
        emojis.put("\uD83D\uDE16", " ");
        emojis.put("\uD83D\uDE25", " ");
        emojis.put("\uD83D\uDE30", " ");
        emojis.put("\uD83D\uDE28", " ");
        emojis.put("\uD83D\uDE23", " ");
        emojis.put("\uD83D\uDE22", " ");
        emojis.put("\uD83D\uDE2D", " ");
        emojis.put("\uD83D\uDE02", " ");
        emojis.put("\uD83D\uDE32", " ");
        emojis.put("\uD83D\uDE31", " ");
        emojis.put("\uD83D\uDE20", " ");
        emojis.put("\uD83D\uDE21", " ");
        emojis.put("\uD83D\uDE2A", " ");
        emojis.put("\uD83D\uDE37", " ");
        emojis.put("\uD83D\uDC7F", " ");
        emojis.put("\uD83D\uDC7D", " ");
        emojis.put("\uD83D\uDC94", " ");
        emojis.put("\uD83D\uDC93", " ");
        emojis.put("\uD83D\uDC4D", " ");
        emojis.put("\uD83D\uDC4E", " ");
        emojis.put("\u2648", " ");
        emojis.put("\u2649", " ");
        emojis.put("\u264A", " ");
        emojis.put("\u264B", " ");
        emojis.put("\u264C", " ");
        emojis.put("\u264D", " ");
        emojis.put("\u264E", " ");
        emojis.put("\u264F", " ");
        emojis.put("\u2650", " ");
        emojis.put("\u2651", " ");
        emojis.put("\u2652", " ");
        emojis.put("\u2653", " ");
    }

    public static EmojiMap getInstance() {
        return instance;
    }

    /**
     * Returns the field itself, so any change made through it is seen by all callers.
     */
    public Map<String, String> getEmojis() {
        return emojis;
    }
}
