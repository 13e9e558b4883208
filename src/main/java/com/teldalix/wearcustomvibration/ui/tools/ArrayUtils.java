/*
 * Copies a List<Float> into a float array of the same length and order.
 */
package com.teldalix.wearcustomvibration.ui.tools;

import java.util.List;

/**
 * 配列変換の小物クラス.
 */
public class ArrayUtils {
    /**
     * Floatのリストをfloat配列にします.
     * @param list		リスト
     * @return			同じ順のfloat配列
     */
    public static float[] floatListToArray(List<Float> list) {
        float[] array = new float[list.size()];
        for (int i = 0; i < array.length; i++) {
            // Auto-unboxing means a null element throws NullPointerException.
            array[i] = list.get(i);
        }
        return array;
    }
}
