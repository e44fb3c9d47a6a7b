/*
 * Tests MLKit's argMax over six primitive array types and its Base64 codec for arrays of rank one
 * to four. argMax returns indices ordered from the largest value down, with the count capped at
 * the array length. toBase64 writes each element big-endian and flattens nested arrays row-major.
 * fromBase64 fills a caller-built template in place and throws DravivoRuntimeException when the
 * byte count does not fit the template or a dimension is zero, leaving the template untouched.
 */
package com.dravivo.mlkit;

import com.dravivo.systemwideinterfaces.DravivoRuntimeException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class MLKitTest {

    @Test
    void argMaxGivesIndicesOfTheLargestValuesLargestFirst() {
        assertArrayEquals(new int[] { 1 }, MLKit.argMax(new byte[] { 3, 9, 1 }));
        assertArrayEquals(new int[] { 1, 0 }, MLKit.argMax(new short[] { 3, 9, 1 }, 2));
        // The top three of {3, 9, 1, 7} are 9 at index 1, then 7 at index 3, then 3 at index 0, so
        // the smallest value drops out.
        assertArrayEquals(new int[] { 1, 3, 0 }, MLKit.argMax(new int[] { 3, 9, 1, 7 }, 3));
        assertArrayEquals(new int[] { 2 }, MLKit.argMax(new long[] { 3, 1, 9 }));
        assertArrayEquals(new int[] { 0, 2 }, MLKit.argMax(new float[] { 0.9f, 0.05f, 0.5f }, 2));
        assertArrayEquals(new int[] { 2, 1, 0 }, MLKit.argMax(new double[] { -1.5, 0.0, 2.5 }, 3));
    }

    @Test
    void argMaxCapsCountAtTheLengthAndKeepsEveryIndexOfARepeatedValue() {
        // A count of 10 on two elements is cut to 2, so both indices come back rather than an
        // exception.
        assertArrayEquals(new int[] { 0, 1 }, MLKit.argMax(new int[] { 5, 2 }, 10));
        // Both 7s appear, and the tied pair comes out with the later index 2 ahead of index 1.
        assertArrayEquals(new int[] { 2, 1, 0 }, MLKit.argMax(new int[] { 3, 7, 7, 1 }, 3));
        assertArrayEquals(new int[0], MLKit.argMax(new double[0], 3));
    }

    @Test
    void toBase64WritesEachElementBigEndian() {
        assertEquals("AQ==", MLKit.toBase64(new byte[] { 1 }));
        // Each element takes its type's width, so one short encodes as two bytes and one long as
        // eight.
        assertEquals("AAE=", MLKit.toBase64(new short[] { 1 }));
        assertEquals("AAAAAQ==", MLKit.toBase64(new int[] { 1 }));
        assertEquals("AAAAAAAAAAE=", MLKit.toBase64(new long[] { 1 }));
        assertEquals("P4AAAA==", MLKit.toBase64(new float[] { 1.0f }));
        assertEquals("P/AAAAAAAAA=", MLKit.toBase64(new double[] { 1.0 }));
    }

    @Test
    void toBase64FlattensEveryRankRowMajor() {
        String flat = MLKit.toBase64(new short[] { 1, 2, 3, 4 });
        // Every shape holding 1, 2, 3, 4 in that order must encode to the same string as the flat
        // array.
        assertEquals(flat, MLKit.toBase64(new short[][] { { 1, 2 }, { 3, 4 } }));
        assertEquals(flat, MLKit.toBase64(new short[][][] { { { 1, 2 } }, { { 3, 4 } } }));
        assertEquals(flat, MLKit.toBase64(new short[][][][] { { { { 1 }, { 2 } } }, { { { 3 }, { 4 } } } }));
    }

    @Test
    void fromBase64FillsTheTemplateInPlace() {
        byte[] bytes = new byte[3];
        MLKit.fromBase64(MLKit.toBase64(new byte[] { -1, 0, 7 }), bytes);
        assertArrayEquals(new byte[] { -1, 0, 7 }, bytes);

        float[][] floats = new float[2][2];
        MLKit.fromBase64(MLKit.toBase64(new float[] { 1.5f, -2f, 0f, 3.25f }), floats);
        assertArrayEquals(new float[][] { { 1.5f, -2f }, { 0f, 3.25f } }, floats);

        long[][][] longs = new long[1][2][1];
        // Long.MIN_VALUE checks that the sign bit survives the round trip.
        MLKit.fromBase64(MLKit.toBase64(new long[] { Long.MIN_VALUE, 42 }), longs);
        assertArrayEquals(new long[][][] { { { Long.MIN_VALUE }, { 42 } } }, longs);

        double[][][][] doubles = new double[1][1][1][2];
        // Fixed text checks the reader against the big-endian layout without relying on toBase64.
        MLKit.fromBase64("P/AAAAAAAADAAAAAAAAAAA==", doubles);
        assertArrayEquals(new double[] { 1.0, -2.0 }, doubles[0][0][0]);
    }

    @Test
    void fromBase64ReadsRowMajorAcrossRanks() {
        String text = MLKit.toBase64(new int[] { 1, 2, 3, 4, 5, 6, 7, 8 });
        int[][][] cube = new int[2][2][2];
        MLKit.fromBase64(text, cube);
        // Eight ints fill the 2x2x2 cube with the last index varying fastest.
        assertArrayEquals(new int[][][] { { { 1, 2 }, { 3, 4 } }, { { 5, 6 }, { 7, 8 } } }, cube);

        short[][][][] four = new short[2][1][2][1];
        MLKit.fromBase64(MLKit.toBase64(new short[] { 1, 2, 3, 4 }), four);
        assertArrayEquals(new short[][][][] { { { { 1 }, { 2 } } }, { { { 3 }, { 4 } } } }, four);
    }

    @Test
    void fromBase64RejectsASizeThatDoesNotMatchAndLeavesTheTemplate() {
        int[][] template = { { 9, 9 }, { 9, 9 } };
        String threeInts = MLKit.toBase64(new int[] { 1, 2, 3 });
        // Three ints cannot fill four slots, and the check runs before any write, so the nines
        // stay.
        assertThrows(DravivoRuntimeException.class, () -> MLKit.fromBase64(threeInts, template));
        assertArrayEquals(new int[][] { { 9, 9 }, { 9, 9 } }, template);

        // Five bytes are not a whole number of four-byte floats.
        float[] floats = { 9f };
        assertThrows(DravivoRuntimeException.class, () -> MLKit.fromBase64("AAAAAAA=", floats));
        assertArrayEquals(new float[] { 9f }, floats);
    }

    @Test
    void fromBase64RejectsAZeroLengthDimension() {
        // This still throws even though the empty text and the empty array agree in size.
        assertThrows(DravivoRuntimeException.class, () -> MLKit.fromBase64("", new byte[0]));
        assertThrows(DravivoRuntimeException.class, () -> MLKit.fromBase64("AAAAAQ==", new int[1][0]));
    }
}
