/*
 * Gives sizes and emptiness checks that accept null for object arrays, byte, short, int, long,
 * float, double and char arrays, and raw collections and maps. Each getSize overload counts null
 * as size 0. Each isEmpty overload defers to the getSize with the same parameter type, so null and
 * empty give the same answer.
 */
package com.lanterix.club.utils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {
    public static int getSize(float[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * Overload resolution sends any reference-type array, such as String[], to getSize(Object[]).
     * Both a zero-length array and null give true.
     */
    public static boolean isEmpty(Object[] array) {
        return getSize(array) == 0;
    }

    public static int getSize(double[] array) {
        return array == null ? 0 : array.length;
    }

    public static boolean isEmpty(short[] array) {
        return getSize(array) == 0;
    }

    public static int getSize(short[] array) {
        return array == null ? 0 : array.length;
    }

    public static boolean isEmpty(double[] array) {
        return getSize(array) == 0;
    }

    public static int getSize(byte[] array) {
        return array == null ? 0 : array.length;
    }

    public static boolean isEmpty(float[] array) {
        return getSize(array) == 0;
    }

    public static int getSize(long[] array) {
        return array == null ? 0 : array.length;
    }

    public static boolean isEmpty(char[] array) {
        return getSize(array) == 0;
    }

    public static int getSize(char[] array) {
        return array == null ? 0 : array.length;
    }

    public static boolean isEmpty(long[] array) {
        return getSize(array) == 0;
    }

    public static int getSize(int[] array) {
        return array == null ? 0 : array.length;
    }

    public static boolean isEmpty(byte[] array) {
        return getSize(array) == 0;
    }

    public static int getSize(Object[] array) {
        return array == null ? 0 : array.length;
    }

    public static boolean isEmpty(int[] array) {
        return getSize(array) == 0;
    }

    /**
     * The parameter is a raw Collection, so a list or set of any element type matches. Only the
     * collection's own size() counts, and null elements still count toward it.
     */
    public static int getSize(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmpty(Collection collection) {
        return getSize(collection) == 0;
    }

    /**
     * The count is the number of map entries; keys and values are not checked for null.
     */
    public static int getSize(Map map) {
        return map == null ? 0 : map.size();
    }

    public static boolean isEmpty(Map map) {
        return getSize(map) == 0;
    }
}
