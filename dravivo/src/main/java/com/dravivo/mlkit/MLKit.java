/*
 * Exposes static entry points for arg-max ranking and for base64 encoding and decoding of
 * primitive arrays of up to four dimensions. Three implementation instances are created once when
 * the class is initialised and shared by every caller. Each static method forwards its arguments
 * unchanged to the matching instance method and returns its result. fromBase64 fills the given
 * template in place, while toBase64 returns a string from the serializer.
 */
package com.dravivo.mlkit;

import com.dravivo.mlkit.argmax.ArgMax;

public final class MLKit {
    /**
     * The three fields are static finals built during class initialisation, so one instance of
     * each serves all threads; ArgMaxImpl and DeserializerImpl hold no fields of their own.
     */
    private static final SerializerService serializer = new SerializerImpl();
    private static final DeserializerService deserializer = new DeserializerImpl();
    private static final ArgMax argMax = new ArgMaxImpl();
    
    /* @mlkit argmax */
    public static int[] argMax(byte[] data, int... count) {
        // Only count[0] is used, and it is capped at data.length, so argMax(new byte[]{5, 9, 2},
        // 5) returns [1, 0, 2]; a count of 0 returns an empty array.
        return argMax.argMax(data, count);
    }

    /**
     * A negative count reaches Stream.limit and throws IllegalArgumentException; values beyond
     * count[0] are ignored.
     */
    public static int[] argMax(short[] data, int... count) {
        return argMax.argMax(data, count);
    }

    /**
     * Each int is boxed before sorting, so the cost is an Integer per element plus an O(n log n)
     * sort even when only one index is wanted.
     */
    public static int[] argMax(int[] data, int... count) {
        return argMax.argMax(data, count);
    }

    public static int[] argMax(long[] data, int... count) {
        return argMax.argMax(data, count);
    }

    /**
     * Floats compare with Float.compareTo, which ranks NaN above every number and 0.0f above
     * -0.0f, so {1f, NaN} gives [1].
     */
    public static int[] argMax(float[] data, int... count) {
        return argMax.argMax(data, count);
    }

    /**
     * Doubles follow the same ordering via Double.compareTo; a null data array throws
     * NullPointerException here, as in every argMax form.
     */
    public static int[] argMax(double[] data, int... count) {
        return argMax.argMax(data, count);
    }

    /* @mlkit deserializer */
    public static void fromBase64(String base64array, byte[] template) {
        // Writes into template and returns nothing. A size mismatch or a zero-length dimension
        // throws DravivoRuntimeException, and malformed base64 throws IllegalArgumentException.
        deserializer.fromBase64(base64array, template);
    }

    /**
     * Like the one-dimensional form, but the outer array must be non-empty, since its first row
     * supplies the second bound.
     */
    public static void fromBase64(String base64array, byte[][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, byte[][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, byte[][][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, short[] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, short[][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, short[][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, short[][][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, float[] template) {
        deserializer.fromBase64(base64array, template);
    }

    /**
     * The two-dimensional float template must be allocated at its final shape beforehand; the call
     * writes elements only and never resizes or replaces a row.
     */
    public static void fromBase64(String base64array, float[][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, float[][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, float[][][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, int[] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, int[][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, int[][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, int[][][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    /**
     * A double template of n elements expects base64 text for exactly 8n bytes; any other decoded
     * length throws DravivoRuntimeException.
     */
    public static void fromBase64(String base64array, double[] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, double[][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, double[][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, double[][][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, long[] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, long[][] template) {
        deserializer.fromBase64(base64array, template);
    }

    public static void fromBase64(String base64array, long[][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    /**
     * Like every fromBase64 here it returns void, so the caller keeps its own reference to the
     * filled template.
     */
    public static void fromBase64(String base64array, long[][][][] template) {
        deserializer.fromBase64(base64array, template);
    }

    /* @mlkit serializer */
    public static String toBase64(byte[] array) {
        // Returns whatever string the shared serializer produces; this class adds no checks or
        // conversion of its own.
        return serializer.toBase64(array);
    }

    public static String toBase64(byte[][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(byte[][][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(byte[][][][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(short[] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(short[][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(short[][][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(short[][][][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(float[] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(float[][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(float[][][] array) {
        return serializer.toBase64(array);
    }

    /**
     * Nested arrays are passed as the single array reference; no separate shape is sent alongside.
     */
    public static String toBase64(float[][][][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(int[] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(int[][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(int[][][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(int[][][][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(double[] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(double[][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(double[][][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(double[][][][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(long[] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(long[][] array) {
        return serializer.toBase64(array);
    }

    public static String toBase64(long[][][] array) {
        return serializer.toBase64(array);
    }

    /**
     * The long four-dimensional array goes straight to the serializer instance created at class
     * initialisation.
     */
    public static String toBase64(long[][][][] array) {
        return serializer.toBase64(array);
    }
}
