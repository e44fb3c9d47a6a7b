/*
 * Declares Base64 conversion for byte, short, float, int, double and long arrays of one to four
 * dimensions, twenty-four overloads in all. SerializerImpl flattens input row by row into
 * big-endian bytes, so callers must track shape and element type to decode.
 */
package com.dravivo.mlkit;

public interface SerializerService {
  public String toBase64(byte[] value);

  public String toBase64(byte[][] value);

  public String toBase64(byte[][][] value);

  public String toBase64(byte[][][][] value);

  public String toBase64(short[] value);

  public String toBase64(short[][] value);

  public String toBase64(short[][][] value);

  public String toBase64(short[][][][] value);

  public String toBase64(float[] value);

  public String toBase64(float[][] value);

  public String toBase64(float[][][] value);

  public String toBase64(float[][][][] value);

  public String toBase64(int[] value);

  public String toBase64(int[][] value);

  public String toBase64(int[][][] value);

  public String toBase64(int[][][][] value);

  public String toBase64(double[] value);

  public String toBase64(double[][] value);

  public String toBase64(double[][][] value);

  public String toBase64(double[][][][] value);

  public String toBase64(long[] value);

  public String toBase64(long[][] value);

  public String toBase64(long[][][] value);

  public String toBase64(long[][][][] value);
}
