/*
 * Keeps one static map from int keys to strings, shared across the process. Values stay until
 * clear() is called, and MapgetHashValue falls back to the given default for a missing key.
 */
package com.belvavik.gs.util;

import java.util.HashMap;

public class ThumbnailsUtil {
    private static HashMap<Integer, String> hash = new HashMap<Integer, String>();

    /* 取该键对应的值，不存在时返回传入的默认值 */
    public static String MapgetHashValue(int str_index, String string) {
        if (hash != null && hash.containsKey(str_index)) {
            return hash.get(str_index);
        }
        return string;
    }

    /* 向hash表添加键值对 */
    public static void put(Integer index, String value) {
        hash.put(index, value);
    }

    /*清空hash表*/
    public static void clear() {
        hash.clear();
    }
}
