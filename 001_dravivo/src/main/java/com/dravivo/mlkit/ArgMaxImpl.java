package com.dravivo.mlkit;

import com.dravivo.mlkit.argmax.ArgMax;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

class ArgMaxImpl implements ArgMax {
    @Override
    /**
     * Returns the indicies of the largest values ordered descending. Optionally
     * you can pass a `count` int parameter that sets how many indicies are
     * returned; by default only one is returned.
     */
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
     * Returns the indicies of the top `count` elements if defined, otherwise
     * returns the index of the biggest element.
     * 
     * @param <T>   a comparable element type
     * @param values the input values
     * @param count the optional return count
     * @return the indicies
     */
    private <T extends Comparable<? super T>> int[] argMaxIndex(T[] values, int... count) {
        // Empty data returns an empty array, whatever count is.
        if (values.length == 0) {
            return new int[0];
        }
        // Only count[0] is read and any further values are ignored. A count above values.length is
        // capped, and a negative count makes limit throw IllegalArgumentException.
        int returnCount = Math.min(count.length > 0 ? count[0] : 1, values.length);
        // Keyed by value, so equal values collapse into one entry and the later put wins. Example:
        // {3, 7, 7, 1} with count 2 gives the map {3=0, 7=2, 1=3} and the result [2, 0]. Repeated
        // values can make the result shorter than count.
        Map<T, Integer> indexValue = new HashMap<>();

        for (int index = 0; index < values.length; index++) {
            indexValue.put(values[index], index); // Only keeps duplicate highest index
        }
        return indexValue.entrySet().stream()
                .sorted(Map.Entry.comparingByKey(Comparator.reverseOrder()))
                .map(Map.Entry::getValue)
                .limit(returnCount)
                .mapToInt(i -> i)
                .toArray();
    }
}
