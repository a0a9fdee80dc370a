/*
 * Scans text for bracketed tokens listed in EmotionRegistry and attaches an EmotionSpan to each
 * match, either over the whole text or over a given range.
 */
package com.evrebex.lizhi.customview.smileypicker;

import android.text.Spannable;
import android.text.SpannableString;

public class EmotionSpans {

    public static void applySpans(final Spannable workable, int emotionSize) {
        applySpansInRange(0, workable.length(), workable, emotionSize);
    }

    /**
     * 在指定范围内的表情贴上span
     * @param workable
     * @param emotionSize
     * @param start
     * @param end
     */
    public static void applySpansInRange(final int start, final int end, final Spannable workable, int emotionSize) {
        long time = System.currentTimeMillis();
        for (int i = start; i < end; i++) {
            char charAt = workable.charAt(i);
            // On a '[', the scan looks for the first ']' before end, and the text between is
            // looked up whether or not it turns out to match.
            if (charAt == '[') {
                int found = 0;
                for (int j = i + 1; j < end; j++) {
                    char inner = workable.charAt(j);
                    if (inner == ']') {
                        // E.g. in "hi[哈哈]x", a '[' at 2 and a ']' at 5 give found 3 and a span
                        // over 2..6. i then jumps to 5, and the loop's i++ resumes after the ']'.
                        found = j - i;
                        CharSequence emoticon = workable.subSequence(i, j + 1);
                        if (null != emoticon) {
                            if (EmotionRegistry.getInstance().getEmotionMap().containsKey(emoticon.toString())) {

                                // EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge out of
                                // the span.
                                workable.setSpan(new EmotionSpan(emoticon.toString(), emotionSize, EmotionRegistry.TYPE_EMOTION), i,
                                        j + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (EmotionRegistry.getInstance().getStickerMap().containsKey(emoticon.toString())) {

                                workable.setSpan(new EmotionSpan(emoticon.toString(), emotionSize, EmotionRegistry.TYPE_STICKER), i,
                                        j + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        // Stopping at the first ']' makes "[[哈哈]" a single unmatched token. With
                        // no ']' before end, found stays 0 and scanning resumes at the next
                        // character.
                        break;
                    }

                }

                i += found;
            }
        }
    }

}
