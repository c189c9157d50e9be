/*
 * Stand-in for TinyPinyin 2.x com.github.promeg.pinyinhelper.PinyinDict: a word list whose
 * entries give the UPPER-CASE toneless reading of each character of the word.
 */
package com.github.promeg.pinyinhelper;

import java.util.Map;

/**
 * The library's PinyinDict has words() and toPinyin(word) instead; mapping() belongs to its
 * PinyinMapDict.
 */
public interface PinyinDict {

    /** Word -> one syllable per character. */
    Map<String, String[]> mapping();
}
