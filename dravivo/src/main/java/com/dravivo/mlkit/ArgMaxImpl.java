package com.dravivo.mlkit;

import com.dravivo.mlkit.argmax.ArgMax;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class ArgMaxImpl implements ArgMax {
    /**
     * Returns the indices of the largest values ordered descending. Optionally
     * you can pass a `count` int parameter that sets how many indices are
     * returned; by default only one is returned.
     */
    @Override
    public int[] argMax(byte[] data, int... count) {
        // Arrays.stream has no byte, short or float overloads, so these types are boxed by hand.
        // The int, long and double forms use boxed streams instead.
        Byte[] convert = new Byte[data.length];
        for (int i = 0; i < convert.length; i++) {
            convert[i] = data[i];
        }
        return argMaxIndex(convert, count);
    }

    @Override
    public int[] argMax(short[] data, int... count) {
        Short[] convert = new Short[data.length];
        for (int i = 0; i < convert.length; i++) {
            convert[i] = data[i];
        }
        return argMaxIndex(convert, count);

    }

    @Override
    public int[] argMax(int[] data, int... count) {
        return argMaxIndex(Arrays.stream(data).boxed().toArray(Integer[]::new), count);
    }

    @Override
    public int[] argMax(long[] data, int... count) {
        return argMaxIndex(Arrays.stream(data).boxed().toArray(Long[]::new), count);
    }

    @Override
    public int[] argMax(float[] data, int... count) {
        Float[] convert = new Float[data.length];
        for (int i = 0; i < convert.length; i++) {
            convert[i] = data[i];
        }
        return argMaxIndex(convert, count);
    }

    @Override
    public int[] argMax(double[] data, int... count) {
        return argMaxIndex(Arrays.stream(data).boxed().toArray(Double[]::new), count);
    }

    /**
     * Returns the indices of the top `count` elements if defined, otherwise
     * returns the index of the biggest element.
     * 
     * @param <T>   a comparable element type
     * @param values the input values
     * @param count the optional return count
     * @return the indices
     */
    private <T extends Comparable<? super T>> int[] argMaxIndex(T[] values, int... count) {
        // Empty data returns an empty array, whatever count is.
        if (values.length == 0) {
            return new int[0];
        }
        // Only count[0] is read and any further values are ignored. A count above values.length is
        // capped, and a negative count makes limit throw IllegalArgumentException.
        int returnCount = Math.min(count.length > 0 ? count[0] : 1, values.length);
        // Every index is kept, listed from the last one down, and the stable sort by value keeps
        // the higher index first among equal values. Example: {3, 7, 7, 1} with count 2 gives [2, 1].
        List<Integer> indices = new ArrayList<>();

        for (int index = values.length - 1; index >= 0; index--) {
            indices.add(index);
        }
        return indices.stream()
                .sorted(Comparator.comparing((Integer index) -> values[index], Comparator.reverseOrder()))
                .limit(returnCount)
                .mapToInt(i -> i)
                .toArray();
    }
}
