/*
 * Converts numeric arrays of one to four dimensions into Base64 text. Each public overload
 * flattens its input row by row through the recursive stream helper and copies the boxed elements
 * into a primitive array of the matching type. It then writes that array into an exactly sized
 * big-endian ByteBuffer and Base64-encodes its backing bytes. No shape or element type is stored,
 * so the string holds only the raw element bytes.
 */
package com.dravivo.mlkit;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.stream.IntStream;
import java.util.stream.Stream;

final class SerializerImpl implements SerializerService {
  // Recursively flattens nested arrays into a single stream of boxed elements.
  private static Stream<Object> toFlatStream(Object value) {
    // A null at any level, top-level or an inner array, becomes a single null element, which later
    // fails the unboxing step with a NullPointerException.
    if (value == null || !value.getClass().isArray()) {
      return Stream.of(value);
    } else {
      // Sub-arrays are concatenated in index order with nothing between them, so ragged input such
      // as {{1,2},{3}} flattens to 1,2,3 and an empty sub-array contributes nothing.
      return IntStream.range(0, Array.getLength(value))
          .mapToObj(idx -> Array.get(value, idx))
          .flatMap(SerializerImpl::toFlatStream);
    }
  }

  private static String encode(ByteBuffer buf) {
    // array() returns the whole backing array whatever the buffer position is, which gives the
    // right bytes because each caller allocates the buffer to exactly the payload size; Base64
    // output is ASCII, so the default charset in new String does not change it.
    byte[] bt = Base64.getEncoder().encode(buf.array());

    return new String(bt);
  }

  /**
   * The typed public overloads only pass byte arrays here, so every non-null element is a Byte and
   * the cast succeeds.
   */
  private static byte[] toFlatByteArray(Object value) {
    Object[] array = toFlatStream(value).toArray();

    byte[] buf = new byte[array.length];
    for (int i = 0; i < array.length; i++) buf[i] = (Byte) array[i];
    return buf;
  }

  private static short[] toFlatShortArray(Object value) {
    Object[] array = toFlatStream(value).toArray();

    short[] buf = new short[array.length];
    for (int i = 0; i < array.length; i++) buf[i] = (Short) array[i];
    return buf;
  }

  private static float[] toFlatFloatArray(Object value) {
    Object[] array = toFlatStream(value).toArray();

    float[] buf = new float[array.length];
    for (int i = 0; i < array.length; i++) buf[i] = (Float) array[i];
    return buf;
  }

  private static int[] toFlatIntArray(Object value) {
    // Integer.class::cast leaves the value boxed; the unboxing to int happens inside mapToInt.
    return toFlatStream(value).mapToInt(Integer.class::cast).toArray();
  }

  private static double[] toFlatDoubleArray(Object value) {
    return toFlatStream(value).mapToDouble(Double.class::cast).toArray();
  }

  private static long[] toFlatLongArray(Object value) {
    return toFlatStream(value).mapToLong(Long.class::cast).toArray();
  }

  private static String applyEncoding(byte[] value) {
    ByteBuffer buf = ByteBuffer.allocate(value.length);
    buf.put(value);

    return encode(buf);
  }

  private static String applyEncoding(short[] value) {
    // Two bytes per short; an empty array gives a zero-length buffer and so the empty string.
    ByteBuffer buf = ByteBuffer.allocate(2 * value.length);
    // The view writes through to buf's backing array without moving buf's position, which encode
    // ignores anyway because it reads array().
    buf.asShortBuffer().put(value);

    return encode(buf);
  }

  private static String applyEncoding(float[] value) {
    ByteBuffer buf = ByteBuffer.allocate(4 * value.length);
    buf.asFloatBuffer().put(value);

    return encode(buf);
  }

  private static String applyEncoding(int[] value) {
    ByteBuffer buf = ByteBuffer.allocate(4 * value.length);
    // The view uses ByteBuffer's default big-endian order, so {1} becomes bytes 00 00 00 01 and
    // encodes to AAAAAQ==.
    buf.asIntBuffer().put(value);

    return encode(buf);
  }

  private static String applyEncoding(double[] value) {
    ByteBuffer buf = ByteBuffer.allocate(8 * value.length);
    buf.asDoubleBuffer().put(value);

    return encode(buf);
  }

  private static String applyEncoding(long[] value) {
    ByteBuffer buf = ByteBuffer.allocate(8 * value.length);
    buf.asLongBuffer().put(value);

    return encode(buf);
  }

  /**
   * Even one-dimensional input goes through flattening and boxing, so the data is copied twice
   * before encoding.
   */
  @Override
  public String toBase64(byte[] value) {
    return applyEncoding(toFlatByteArray(value));
  }

  @Override
  public String toBase64(byte[][] value) {
    return applyEncoding(toFlatByteArray(value));
  }

  @Override
  public String toBase64(byte[][][] value) {
    return applyEncoding(toFlatByteArray(value));
  }

  @Override
  public String toBase64(byte[][][][] value) {
    return applyEncoding(toFlatByteArray(value));
  }

  @Override
  public String toBase64(short[] value) {
    return applyEncoding(toFlatShortArray(value));
  }

  @Override
  public String toBase64(short[][] value) {
    return applyEncoding(toFlatShortArray(value));
  }

  @Override
  public String toBase64(short[][][] value) {
    return applyEncoding(toFlatShortArray(value));
  }

  @Override
  public String toBase64(short[][][][] value) {
    return applyEncoding(toFlatShortArray(value));
  }

  @Override
  public String toBase64(float[] value) {
    return applyEncoding(toFlatFloatArray(value));
  }

  @Override
  public String toBase64(float[][] value) {
    return applyEncoding(toFlatFloatArray(value));
  }

  @Override
  public String toBase64(float[][][] value) {
    return applyEncoding(toFlatFloatArray(value));
  }

  @Override
  public String toBase64(float[][][][] value) {
    return applyEncoding(toFlatFloatArray(value));
  }

  @Override
  public String toBase64(int[] value) {
    return applyEncoding(toFlatIntArray(value));
  }

  @Override
  public String toBase64(int[][] value) {
    return applyEncoding(toFlatIntArray(value));
  }

  @Override
  public String toBase64(int[][][] value) {
    return applyEncoding(toFlatIntArray(value));
  }

  @Override
  public String toBase64(int[][][][] value) {
    return applyEncoding(toFlatIntArray(value));
  }

  @Override
  public String toBase64(double[] value) {
    return applyEncoding(toFlatDoubleArray(value));
  }

  @Override
  public String toBase64(double[][] value) {
    return applyEncoding(toFlatDoubleArray(value));
  }

  @Override
  public String toBase64(double[][][] value) {
    return applyEncoding(toFlatDoubleArray(value));
  }

  @Override
  public String toBase64(double[][][][] value) {
    return applyEncoding(toFlatDoubleArray(value));
  }

  @Override
  public String toBase64(long[] value) {
    return applyEncoding(toFlatLongArray(value));
  }

  @Override
  public String toBase64(long[][] value) {
    return applyEncoding(toFlatLongArray(value));
  }

  @Override
  public String toBase64(long[][][] value) {
    return applyEncoding(toFlatLongArray(value));
  }

  @Override
  public String toBase64(long[][][][] value) {
    return applyEncoding(toFlatLongArray(value));
  }
}
