package com.dravivo.mlkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * An array iterator helper interface to iterate over the index bounds of a
 * multi-dimensional array of arbitrary dimensions size
 */
interface ArrayIndexIterator {
    /**
     * Return a list of all index positions of an array with the given bounds,
     * each position being a list of ``bounds.length`` indices.
     * 
     * @param bounds of the ndim array {7, 42, 9}
     * @return the index locations for a ndim array
     *         {{0,0,0},{0,0,1}, ..., {6,41,7}, {6,41,8}}
     */
    static List<List<Integer>> indexPermutations(int[] bounds) {
        // Positions come in row-major order, with the last index changing fastest: {2, 2} gives
        // [0,0], [0,1], [1,0], [1,1].
        List<List<Integer>> indexList = new ArrayList<>();
        var length = bounds.length;
        var arrayIndex = new int[length];
        var posIndex = length - 1;        
        var hasPositions = Arrays.stream(bounds).noneMatch(bound -> bound == 0);
        while (hasPositions) {            
            indexList.add(Arrays.stream(arrayIndex).boxed().collect(Collectors.toList()));
            for (posIndex = length - 1; posIndex >= 0; posIndex--) {
                arrayIndex[posIndex]++;
                if (arrayIndex[posIndex] < bounds[posIndex]) {
                    break;
                }
                arrayIndex[posIndex] = 0;
            }
            // posIndex only drops below zero once every position has wrapped back to zero. An
            // empty bounds array yields one empty position, and a zero bound yields none.
            if (posIndex < 0) {
                break;
            }
        }
        return indexList;
    }
}
