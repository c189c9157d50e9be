package com.cybevo.common.utils.common;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;

/**
 * 集合工具
 */
public class ListUtils {

    public interface GroupBy<T, K> {
        K groupBy(T row);
    }

    /**
     * Groups rows by key, keys in order of first appearance; a null list gives an empty map.
     */
    public static <K, T> Map<K, List<T>> groupBy(List<T> list, GroupBy<T, K> keyFn) {
        Map<K, List<T>> result = new LinkedHashMap<>();
        if (list == null) return result;
        for (T row : list) {
            K key = keyFn.groupBy(row);
            List<T> group = result.get(key);
            if (group == null) {
                group = new ArrayList<>();
                result.put(key, group);
            }
            group.add(row);
        }
        return result;
    }
}
