/*
 * Declares argMax over flat arrays of six numeric element types, each taking a varargs int
 * numClasses and returning an int array.
 */
package com.dravivo.mlkit.argmax;

public interface ArgMax {

  int[] argMax(byte[] values, int... numClasses);

  int[] argMax(short[] values, int... numClasses);

  int[] argMax(int[] values, int... numClasses);

  int[] argMax(long[] values, int... numClasses);

  int[] argMax(float[] values, int... numClasses);

  int[] argMax(double[] values, int... numClasses);
}
