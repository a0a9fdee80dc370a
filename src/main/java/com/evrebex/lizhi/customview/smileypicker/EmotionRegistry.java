/*
 * Keeps two insertion-ordered tables that map bracketed tokens to image file names: 43 emotion
 * tokens, and 43 numbered sticker tokens from [01] to [43]. EmotionSpans looks a token up in the
 * emotion table first, then in the sticker table, and tags the resulting span TYPE_EMOTION or
 * TYPE_STICKER. EmotionSpan uses that type to pick which application drawable map to read, keyed
 * by the same token. The single instance is built at class load, and the getters return the live
 * maps.
 */
package com.evrebex.lizhi.customview.smileypicker;

import java.util.LinkedHashMap;
import java.util.Map;

public class EmotionRegistry {
    /**
     * Eager creation means both tables exist before any text is scanned for tokens.
     */
    private static EmotionRegistry instance = new EmotionRegistry();
    private Map<String, String> emotionMap;
    private Map<String, String> stickerMap;
    /**
     * EmotionSpan's switch picks its drawable source by these values.
     */
    public static final int TYPE_EMOTION = 0;
    public static final int TYPE_STICKER = 1;
    /**
     * EmotionSpan's switch has no case for this value, so a span of this type gets no drawable
     * from either map.
     */
    public static final int TYPE_OTHER= 2;

    private EmotionRegistry() {
        // Each key must start with '[' and end at its first ']', because EmotionSpans matches
        // exactly the text from a '[' to the first ']' after it. A key with an inner ']' could
        // never match.
        emotionMap = new LinkedHashMap<String, String>();
        emotionMap.put("[亲亲]", "xlz_qinqin.png");
        emotionMap.put("[减肥]", "xlz_jianfei.png");
        emotionMap.put("[加油]", "xlz_jiayou.png");
        emotionMap.put("[呆萌]", "xlz_daimeng.png");
        emotionMap.put("[呜呜]", "xlz_wuwu.png");
        emotionMap.put("[哈哈]", "xlz_haha.png");
        emotionMap.put("[啊]", "xlz_a.png");
        emotionMap.put("[嘻嘻]", "xlz_xixi.png");
        emotionMap.put("[失落]", "xlz_shiluo.png");
        emotionMap.put("[女亲亲]", "xlz_nvqinqin.png");
        emotionMap.put("[女王大人]", "xlz_nvwangdaren.png");
        emotionMap.put("[女神]", "xlz_nvshen.png");
        emotionMap.put("[害羞]", "xlz_haixiu.png");
        emotionMap.put("[开心]", "xlz_kaixin.png");
        emotionMap.put("[怒吼]", "xlz_nuhou.png");
        emotionMap.put("[悲催]", "xlz_beicui.png");
        emotionMap.put("[愉快]", "xlz_yukuai.png");
        emotionMap.put("[我晕]", "xlz_woyun.png");
        emotionMap.put("[打招呼]", "xlz_dazhaohu.png");
        emotionMap.put("[抠鼻]", "xlz_koubi.png");
        emotionMap.put("[报到证1]", "xlz_baodaozheng1.png");
        emotionMap.put("[报到证2]", "xlz_baodaozheng2.png");
        emotionMap.put("[拜拜]", "xlz_baibai.png");
        emotionMap.put("[晚安]", "xlz_wanan.png");
        emotionMap.put("[泣]", "xlz_qi.png");
        emotionMap.put("[泪奔]", "xlz_leiben.png");
        emotionMap.put("[猜猜我是谁]", "xlz_caicaiwoshishui.png");
        emotionMap.put("[猪头]", "xlz_zhutou.png");
        emotionMap.put("[生气]", "xlz_shengqi.png");
        emotionMap.put("[男亲亲]", "xlz_nanqinqin.png");
        emotionMap.put("[睡着]", "xlz_shuizhao.png");
        emotionMap.put("[羞羞]", "xlz_xiuxiu.png");
        emotionMap.put("[臭美]", "xlz_choumei.png");
        emotionMap.put("[苦闷]", "xlz_kumen.png");
        emotionMap.put("[荡秋千]", "xlz_dangqiuqian.png");
        emotionMap.put("[表演]", "xlz_biaoyan.png");
        emotionMap.put("[要钱]", "xlz_yaoqian.png");
        emotionMap.put("[认真]", "xlz_renzhen.png");
        emotionMap.put("[贱贱]","xlz_jianjian.png");
        emotionMap.put("[走你]", "xlz_zouni.png");
        emotionMap.put("[跳舞]", "xlz_tiaowu.png");
        emotionMap.put("[闭嘴]", "xlz_bizui.png");
        emotionMap.put("[鼻血]", "xlz_bixie.png");
        // Keys are two-digit numbers in brackets, so "[1]" does not match "[01]". A token present
        // in both tables would be tagged as an emotion, because that table is checked first.
        stickerMap = new LinkedHashMap<String, String>();
        stickerMap.put("[01]", "01.png");
        stickerMap.put("[02]", "02.png");
        stickerMap.put("[03]", "03.png");
        stickerMap.put("[04]", "04.png");
        stickerMap.put("[05]", "05.png");
        stickerMap.put("[06]", "06.png");
        stickerMap.put("[07]", "07.png");
        stickerMap.put("[08]", "08.png");
        stickerMap.put("[09]", "09.png");
        stickerMap.put("[10]", "10.png");
        stickerMap.put("[11]", "11.png");
        stickerMap.put("[12]", "12.png");
        stickerMap.put("[13]", "13.png");
        stickerMap.put("[14]", "14.png");
        stickerMap.put("[15]", "15.png");
        stickerMap.put("[16]", "16.png");
        stickerMap.put("[17]", "17.png");
        stickerMap.put("[18]", "18.png");
        stickerMap.put("[19]", "19.png");
        stickerMap.put("[20]", "20.png");
        stickerMap.put("[21]", "21.png");
        stickerMap.put("[22]", "22.png");
        stickerMap.put("[23]", "23.png");
        stickerMap.put("[24]", "24.png");
        stickerMap.put("[25]", "25.png");
        stickerMap.put("[26]", "26.png");
        stickerMap.put("[27]", "27.png");
        stickerMap.put("[28]", "28.png");
        stickerMap.put("[29]", "29.png");
        stickerMap.put("[30]", "30.png");
        stickerMap.put("[31]", "31.png");
        stickerMap.put("[32]", "32.png");
        stickerMap.put("[33]", "33.png");
        stickerMap.put("[34]", "34.png");
        stickerMap.put("[35]", "35.png");
        stickerMap.put("[36]", "36.png");
        stickerMap.put("[37]", "37.png");
        stickerMap.put("[38]", "38.png");
        stickerMap.put("[39]", "39.png");
        stickerMap.put("[40]", "40.png");
        stickerMap.put("[41]", "41.png");
        stickerMap.put("[42]", "42.png");
        stickerMap.put("[43]", "43.png");
    }

    public static EmotionRegistry getInstance() {
        return instance;
    }

    /**
     * Returns the field itself, so edits through it change what every later scan matches; the same
     * holds for getStickerMap.
     */
    public Map<String, String> getEmotionMap() {
        return emotionMap;
    }

    public Map<String, String> getStickerMap() {
        return stickerMap;
    }
}
