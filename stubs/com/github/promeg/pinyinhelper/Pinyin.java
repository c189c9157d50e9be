/*
 * Stand-in for TinyPinyin 2.x (com.github.promeg.pinyinhelper.Pinyin), backed by the served
 * pinyin4j 2.5.1: toPinyin(text, separator) gives UPPER-CASE toneless pinyin (u-umlaut as V), one
 * unit per character joined by the separator (null counts as ""); characters without a reading
 * (letters, digits, signs) stay unchanged. A polyphonic character takes pinyin4j's first reading,
 * unless it starts a word of a dictionary given through init(newConfig().with(dict)), which then
 * supplies the readings of the whole word (longest word first).
 */
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private static volatile Map<String, String[]> words = Collections.emptyMap();
    private static volatile int longestWord = 0;

    private Pinyin() {
    }

    public static void init(Config config) {
        Map<String, String[]> all = new HashMap<>();
        int longest = 0;
        if (config != null) {
            for (PinyinDict dict : config.dicts) {
                for (Map.Entry<String, String[]> e : dict.mapping().entrySet()) {
                    all.put(e.getKey(), e.getValue());
                    longest = Math.max(longest, e.getKey().length());
                }
            }
        }
        words = all;
        longestWord = longest;
    }

    public static Config newConfig() {
        return new Config();
    }

    public static String toPinyin(String str, String separator) {
        if (str == null) return null;
        String sep = separator == null ? "" : separator;
        Map<String, String[]> dict = words;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int len = Math.min(longestWord, str.length() - i);
            while (len >= 2 && (word = dict.get(str.substring(i, i + len))) == null) len--;
            if (word != null) {
                for (String syllable : word) {
                    if (out.length() > 0) out.append(sep);
                    out.append(syllable);
                }
                i += len;
            } else {
                if (out.length() > 0) out.append(sep);
                out.append(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return out.toString();
    }

    /**
     * Private here, while the library's Pinyin offers toPinyin(char) publicly.
     */
    private static String toPinyin(char c) {
        String[] readings;
        try {
            readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
        if (readings == null || readings.length == 0) return String.valueOf(c);
        // pinyin4j writes a few readings with marks (e.g. "E^"); only the letters are kept.
        String letters = readings[0].replaceAll("[^A-Z]", "");
        return letters.isEmpty() ? String.valueOf(c) : letters;
    }

    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinDict dict) {
            if (dict != null) dicts.add(dict);
            return this;
        }
    }
}
