package com.dravivo.examples;

import com.dravivo.mlkit.MLKit;

import java.util.Arrays;

/**
 * What a caller of MLKit writes: pick the top classes of a model's scores, send a tensor as
 * Base64 and read it back into an array of the same shape.
 */
public class MLKitExample {
    public static void main(String[] args) {
        float[] scores = { 0.05f, 0.7f, 0.1f, 0.15f };
        System.out.println("scores:            " + Arrays.toString(scores));
        System.out.println("argMax:            " + Arrays.toString(MLKit.argMax(scores)));
        System.out.println("argMax, top 3:     " + Arrays.toString(MLKit.argMax(scores, 3)));

        int[][] tensor = { { 1, 2, 3 }, { 4, 5, 6 } };
        String text = MLKit.toBase64(tensor);
        System.out.println("tensor:            " + Arrays.deepToString(tensor));
        System.out.println("toBase64:          " + text);

        int[][] template = new int[2][3];
        MLKit.fromBase64(text, template);
        System.out.println("fromBase64 (2x3):  " + Arrays.deepToString(template));
    }
}
