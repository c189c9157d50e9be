/*
 * Stand-in for TinyPinyin's cncity lexicon (com.github.promeg.tinypinyin.lexicons.android.cncity):
 * a small list of Chinese place names whose polyphonic characters pinyin4j's first reading gets
 * wrong (e.g. 重庆 CHONG QING, 长沙 CHANG SHA, 厦门 XIA MEN), so their first letters sort right.
 */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CnCityDict implements PinyinDict {

    private static final String[] WORDS = {
            "重庆 CHONG QING", "长沙 CHANG SHA", "长春 CHANG CHUN", "长治 CHANG ZHI", "长安 CHANG AN",
            "长宁 CHANG NING", "长兴 CHANG XING", "长乐 CHANG LE", "长汀 CHANG TING", "长垣 CHANG YUAN",
            "长葛 CHANG GE", "长丰 CHANG FENG", "长岭 CHANG LING", "长寿 CHANG SHOU", "长阳 CHANG YANG",
            "长白山 CHANG BAI SHAN", "成都 CHENG DU", "宁都 NING DU", "都江堰 DU JIANG YAN", "都匀 DU YUN",
            "都安 DU AN", "都兰 DU LAN", "都昌 DU CHANG", "厦门 XIA MEN", "蚌埠 BENG BU", "六安 LU AN",
            "六合 LU HE", "番禺 PAN YU", "单县 SHAN XIAN", "乐清 YUE QING", "乐亭 LAO TING", "铅山 YAN SHAN",
            "泌阳 BI YANG", "蔚县 YU XIAN", "莘县 SHEN XIAN", "荥阳 XING YANG", "繁峙 FAN SHI",
            "黄陂 HUANG PI", "涡阳 GUO YANG", "浚县 XUN XIAN", "解州 XIE ZHOU", "那曲 NA QU",
            "会稽 KUAI JI", "喀什 KA SHI", "调兵山 TIAO BING SHAN",
    };

    private static volatile CnCityDict instance;

    private final Map<String, String[]> mapping;

    private CnCityDict() {
        Map<String, String[]> map = new HashMap<>();
        for (String entry : WORDS) {
            int space = entry.indexOf(' ');
            map.put(entry.substring(0, space), entry.substring(space + 1).split(" "));
        }
        mapping = Collections.unmodifiableMap(map);
    }

    /**
     * The context is ignored; the library's CnCityDict reads its much longer word list from an app
     * asset through it.
     */
    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            synchronized (CnCityDict.class) {
                if (instance == null) instance = new CnCityDict();
            }
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mapping;
    }
}
