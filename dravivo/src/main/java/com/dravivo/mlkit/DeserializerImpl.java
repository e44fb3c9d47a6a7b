/*
 * Fills a caller-supplied primitive array of one to four dimensions from base64 text. Each
 * overload decodes the text into a ByteBuffer. It then uses doesMatch to check that the decoded
 * byte count equals the template's element count times the element width. Next it walks every
 * position from ArrayIndexIterator.indexPermutations, reading one value per position from the
 * buffer. Positions come with the last index changing fastest, and the buffer is read front to
 * back in big-endian order, the default of a wrapped ByteBuffer. The template is changed in place
 * and nothing is returned.
 */
package com.dravivo.mlkit;

import com.dravivo.systemwideinterfaces.DravivoRuntimeException;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Base64;

/**
 * Has no fields; each call builds its own buffer and index list, so calls share no state in this
 * object.
 */
final class DeserializerImpl implements DeserializerService {

    /**
     * Decodes the base64 string into a ByteBuffer. 
     * 
     * @param base64string The base64 string
     * @return ByteBuffer of the input.
     */
    private ByteBuffer toByteBuffer(String base64string) {
        // The basic decoder throws IllegalArgumentException on characters outside the standard
        // base64 alphabet or on bad padding.
        byte[] decode = Base64.getDecoder().decode(base64string);
        // The wrapped buffer starts at position 0 with remaining() equal to the decoded length,
        // and each getX call below advances the position by the element width.
        return ByteBuffer.wrap(decode);
    }

    /**
     * Checks if the ByteBuffer encoding size and the selected number of 
     * elements of the array is equal. This prevents adding a 9 element 
     * ByteBuffer into a 10 element array.
     * 
     * @param byteBuffer ByteBuffer
     * @param bytesPerElement Int
     * @param bounds number of elements the byteBuffer has to fill
     * @return boolean if the ByteBuffer has enough encoding to fill the bounds
     * @throws DravivoRuntimeException if the array is empty or there are too few or too many elements in the ByteBuffer 
     */
    private boolean doesMatch(ByteBuffer byteBuffer, int bytesPerElement, int[] bounds) throws DravivoRuntimeException {
        // Float division lets a partial element show up as a fraction: 10 bytes at 4 bytes per
        // element gives 2.5, which no element count can equal.
        float bufferElements = (float) byteBuffer.remaining() / bytesPerElement;
        // Multiplies all bounds starting from 1, so {2, 3, 4} gives 24 elements, and any zero
        // bound makes the product zero.
        float arrayElements = Arrays.stream(bounds).reduce(1, (s, t) -> s * t);
        // An empty template is rejected before the size comparison, so zero decoded bytes never
        // match a zero-size array.
        if (arrayElements == 0) {
            throw new DravivoRuntimeException(String.format("Can't decode into an empty array: %s", Arrays.toString(bounds)));
        } else if (bufferElements == arrayElements) {
            // This is the only return; every mismatch throws, so the callers' if checks never see
            // false.
            return true;
        } else {
            throw new DravivoRuntimeException(String.format(
                    "Decoded base64 result size does not match with array dimensions: %s", Arrays.toString(bounds)));
        }
    }

    /**
     * One byte per element; a template of length 5 needs exactly 5 decoded bytes, which is 8
     * base64 characters with padding.
     */
    @Override
    public void fromBase64(String base64array, byte[] template) {
        // Decoding happens before the size check, so malformed text fails with
        // IllegalArgumentException even when the template is empty.
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        var bounds = new int[] { template.length };
        if (doesMatch(byteBuffer, 1, bounds)) {
            // For one dimension the positions are just {0}, {1}, ... in order, so bytes are copied
            // in the same order they were decoded.
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)] = byteBuffer.get();
            }
        }
    }

    /**
     * The shape is read from template[0], so every row must have the same length as the first; an
     * empty outer array throws ArrayIndexOutOfBoundsException at template[0] before any decoding.
     */
    @Override
    public void fromBase64(String base64array, byte[][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var bounds = new int[] { x_dim, y_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 1, bounds)) {
            // Positions run {0,0}, {0,1}, ... {0,y-1}, {1,0}, so the buffer fills the first row
            // completely before moving to the next.
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)] = byteBuffer.get();
            }
        }
    }

    /**
     * Bounds come from template, template[0] and template[0][0]; a byte[2][3][4] template takes 24
     * decoded bytes, with the last index changing fastest.
     */
    @Override
    public void fromBase64(String base64array, byte[][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 1, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)] = byteBuffer.get();

            }
        }
    }

    /**
     * Four-dimensional form of the same walk; the fourth bound is read from template[0][0][0], so
     * each level must be non-empty to get past the shape lookup.
     */
    @Override
    public void fromBase64(String base64array, byte[][][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var zz_dim = template[0][0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim, zz_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 1, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)][index.get(3)] = byteBuffer.get();
            }
        }
    }

    /**
     * Two bytes per element, read with getShort in big-endian order; a short[3] template needs 6
     * decoded bytes, and 7 bytes would give 3.5 elements and throw.
     */
    @Override
    public void fromBase64(String base64array, short[] template) {
        var bounds = new int[] { template.length };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 2, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)] = byteBuffer.getShort();
            }
        }
    }

    /**
     * Same row-by-row walk as the byte form, with each position consuming two bytes; a short[2][2]
     * needs 8 bytes.
     */
    @Override
    public void fromBase64(String base64array, short[][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var bounds = new int[] { x_dim, y_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 2, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)] = byteBuffer.getShort();

            }
        }
    }

    /**
     * A short[2][3][4] template needs 24 elements times 2, so 48 decoded bytes.
     */
    @Override
    public void fromBase64(String base64array, short[][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 2, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)] = byteBuffer.getShort();

            }
        }
    }

    /**
     * A short[1][1][1][2] template holds 2 elements, so it accepts exactly 4 decoded bytes.
     */
    @Override
    public void fromBase64(String base64array, short[][][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var zz_dim = template[0][0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim, zz_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 2, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)][index.get(3)] = byteBuffer.getShort();

            }
        }
    }

    /**
     * Four bytes per element decoded as IEEE 754 floats via getFloat; a float[3] needs 12 decoded
     * bytes, which is 16 base64 characters.
     */
    @Override
    public void fromBase64(String base64array, float[] template) {
        var bounds = new int[] { template.length };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 4, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)] = byteBuffer.getFloat();
            }
        }
    }

    /**
     * A float[2][3] needs 6 × 4 = 24 bytes; the first 4 bytes go to [0][0] and the last 4 to
     * [1][2].
     */
    @Override
    public void fromBase64(String base64array, float[][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var bounds = new int[] { x_dim, y_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 4, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)] = byteBuffer.getFloat();
            }
        }
    }

    @Override
    public void fromBase64(String base64array, float[][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 4, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)] = byteBuffer.getFloat();

            }
        }
    }

    /**
     * Four levels of 4-byte floats; a float[1][2][2][2] takes 8 × 4 = 32 bytes.
     */
    @Override
    public void fromBase64(String base64array, float[][][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var zz_dim = template[0][0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim, zz_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 4, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)][index.get(3)] = byteBuffer.getFloat();

            }
        }
    }

    /**
     * Ints share the 4-byte width of floats, so the same decoded text passes the size check for
     * either type, but here getInt reads it as big-endian two's-complement values.
     */
    @Override
    public void fromBase64(String base64array, int[] template) {
        var bounds = new int[] { template.length };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 4, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)] = byteBuffer.getInt();
            }
        }
    }

    /**
     * An int[3][2] needs 24 bytes; row 0 takes bytes 0 to 7, row 1 bytes 8 to 15 and row 2 bytes
     * 16 to 23.
     */
    @Override
    public void fromBase64(String base64array, int[][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var bounds = new int[] { x_dim, y_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 4, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)] = byteBuffer.getInt();

            }
        }
    }

    @Override
    public void fromBase64(String base64array, int[][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 4, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)] = byteBuffer.getInt();
            }
        }
    }

    @Override
    public void fromBase64(String base64array, int[][][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var zz_dim = template[0][0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim, zz_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 4, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)][index.get(3)] = byteBuffer.getInt();

            }
        }
    }

    /**
     * Eight bytes per element read with getDouble; a double[2] needs 16 decoded bytes, and 12
     * bytes would give 1.5 elements and throw.
     */
    @Override
    public void fromBase64(String base64array, double[] template) {
        var bounds = new int[] { template.length };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 8, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)] = byteBuffer.getDouble();
            }
        }
    }

    /**
     * A double[2][2] needs 32 bytes; a zero-length row such as new double[2][0] makes the product
     * zero and throws the empty-array error.
     */
    @Override
    public void fromBase64(String base64array, double[][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var bounds = new int[] { x_dim, y_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 8, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)] = byteBuffer.getDouble();

            }
        }
    }

    @Override
    public void fromBase64(String base64array, double[][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 8, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)] = byteBuffer.getDouble();
            }
        }
    }

    @Override
    public void fromBase64(String base64array, double[][][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var zz_dim = template[0][0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim, zz_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 8, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)][index.get(3)] = byteBuffer.getDouble();
            }
        }
    }

    /**
     * Longs share the 8-byte width of doubles, so the size checks are identical and only the
     * getLong read differs.
     */
    @Override
    public void fromBase64(String base64array, long[] template) {
        var bounds = new int[] { template.length };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 8, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)] = byteBuffer.getLong();
            }
        }
    }

    @Override
    public void fromBase64(String base64array, long[][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var bounds = new int[] { x_dim, y_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 8, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)] = byteBuffer.getLong();

            }
        }
    }

    /**
     * A long[2][2][2] needs 8 elements × 8 = 64 bytes.
     */
    @Override
    public void fromBase64(String base64array, long[][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 8, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)] = byteBuffer.getLong();
            }
        }
    }

    /**
     * The same four-level walk with 8-byte longs; as in every overload, an exception from
     * doesMatch leaves the template untouched because no value is written before the check.
     */
    @Override
    public void fromBase64(String base64array, long[][][][] template) {
        var x_dim = template.length;
        var y_dim = template[0].length;
        var z_dim = template[0][0].length;
        var zz_dim = template[0][0][0].length;
        var bounds = new int[] { x_dim, y_dim, z_dim, zz_dim };
        ByteBuffer byteBuffer = toByteBuffer(base64array);
        if (doesMatch(byteBuffer, 8, bounds)) {
            for (var index : ArrayIndexIterator.indexPermutations(bounds)) {
                template[index.get(0)][index.get(1)][index.get(2)][index.get(3)] = byteBuffer.getLong();
            }
        }
    }
}
