/*
 * Declares base64 deserialization into caller-supplied primitive arrays: byte, short, float, int,
 * double and long, each in one to four dimensions, for 24 overloads in all. Each returns nothing,
 * so results appear only in the template passed in, whose shape sets how many values are expected.
 */
package com.dravivo.mlkit;

/**
 * DeserializerImpl implements this, and MLKit forwards its static fromBase64 methods to one shared
 * instance.
 */
public interface DeserializerService {
    /* @mlkit deserializer */
    public void fromBase64(String base64array, byte[] template);

    /**
     * For nested forms DeserializerImpl reads each dimension from the first element at each level,
     * so the template must be rectangular.
     */
    public void fromBase64(String base64array, byte[][] template);

    public void fromBase64(String base64array, byte[][][] template);

    public void fromBase64(String base64array, byte[][][][] template);

    public void fromBase64(String base64array, short[] template);

    public void fromBase64(String base64array, short[][] template);

    public void fromBase64(String base64array, short[][][] template);

    public void fromBase64(String base64array, short[][][][] template);

    public void fromBase64(String base64array, float[] template);

    public void fromBase64(String base64array, float[][] template);

    public void fromBase64(String base64array, float[][][] template);

    public void fromBase64(String base64array, float[][][][] template);

    public void fromBase64(String base64array, int[] template);

    public void fromBase64(String base64array, int[][] template);

    public void fromBase64(String base64array, int[][][] template);

    public void fromBase64(String base64array, int[][][][] template);

    public void fromBase64(String base64array, double[] template);

    public void fromBase64(String base64array, double[][] template);

    public void fromBase64(String base64array, double[][][] template);

    public void fromBase64(String base64array, double[][][][] template);

    public void fromBase64(String base64array, long[] template);

    public void fromBase64(String base64array, long[][] template);

    public void fromBase64(String base64array, long[][][] template);

    public void fromBase64(String base64array, long[][][][] template);
}
