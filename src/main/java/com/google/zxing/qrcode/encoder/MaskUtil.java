/*
 * Scores a QR matrix, whose cells hold 1 for dark, against four penalty rules. The rules cover
 * long runs of one colour, 2x2 blocks of one colour, 1011101 patterns with a light margin, and the
 * imbalance between dark and light cells. Each rule is an independent static call that reads the
 * same ByteMatrix without changing it, and a lower score means fewer of these features.
 * getDataMaskBit separately tells whether the cell at (x, y) matches each of the eight mask
 * patterns.
 */
package com.google.zxing.qrcode.encoder;

/**
 * 二维码mask图案计算penalty分数，找出最合适的mask图案
 */
final class MaskUtil {
    //连续N个颜色相同的单元，每多一个单元多加一分，从5个开始（包括5个）
    private static final int N1 = 3;
    //2*2的色块，每个小矩形加三分
    private static final int N2 = 3;
    //黑白模块形如：10111010000或00001011101扣40分
    private static final int N3 = 40;
    //深色单元所占比例偏离50%，每偏离5%多加10分
    private static final int N4 = 10;

    /**
     * Only static helpers live here, and the private constructor stops anyone from creating an
     * instance.
     */
    private MaskUtil() {
    }

    /**
     * Sum of the run penalty over every row and every column.
     */
    static int applyMaskPenaltyRule1(ByteMatrix matrix) {
        // The two passes are independent, so a long block of one colour can score in both
        // directions.
        return applyMaskPenaltyRule1Internal(matrix, true) + applyMaskPenaltyRule1Internal(matrix, false);
    }

    static int applyMaskPenaltyRule2(ByteMatrix matrix) {
        int blockCount = 0;//刚好是个block的个数
        // The first index is the row: array[y][x].
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // Bounds stop one short of each edge because each cell is compared with its right, lower
        // and diagonal neighbours. Windows overlap, so a 3x3 block of one colour counts 4 times:
        // 12 points.
        for(int y = 0; y < height - 1; ++y) {
            for(int x = 0; x < width - 1; ++x) {
                byte value = array[y][x];
                // The colour doesn't matter, only that all four cells agree.
                if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    ++blockCount;
                }
            }
        }

        // Each matching window scores 3, so a 2x3 block of one colour has two windows and scores
        // 6.
        return blockCount * 3;
    }

    static int applyMaskPenaltyRule3(ByteMatrix matrix) {
        int penalty = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // Every cell is tried as the start of the pattern both across and down, which means
        // roughly 2 x width x height checks per call.
        for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
                // A hit needs 1011101 plus four light cells on one side, all inside the grid. A
                // pattern at the edge without that room scores nothing. Rows and columns are
                // checked separately, 40 each.
                if (x + 6 < width && array[y][x] == 1 && array[y][x + 1] == 0 && array[y][x + 2] == 1 && array[y][x + 3] == 1 && array[y][x + 4] == 1 && array[y][x + 5] == 0 && array[y][x + 6] == 1 && ((x + 10 < width && array[y][x + 7] == 0 && array[y][x + 8] == 0 && array[y][x + 9] == 0 && array[y][x + 10] == 0) || (x - 4 >= 0 && array[y][x - 1] == 0 && array[y][x - 2] == 0 && array[y][x - 3] == 0 && array[y][x - 4] == 0))) {
                    penalty += 40;
                }

                // The vertical test mirrors the horizontal one, stepping the row index instead of
                // the column.
                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1 && ((y + 10 < height && array[y + 7][x] == 0 && array[y + 8][x] == 0 && array[y + 9][x] == 0 && array[y + 10][x] == 0) || (y - 4 >= 0 && array[y - 1][x] == 0 && array[y - 2][x] == 0 && array[y - 3][x] == 0 && array[y - 4][x] == 0))) {
                    penalty += 40;
                }
            }
        }

        return penalty;
    }

    static int applyMaskPenaltyRule4(ByteMatrix matrix) {
        int darkCells = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        for(int y = 0; y < height; ++y) {
            byte[] row = array[y];

            for(int x = 0; x < width; ++x) {
                // Only the value 1 counts as dark; any other value counts as light.
                if (row[x] == 1) {
                    ++darkCells;
                }
            }
        }

        int totalCells = matrix.getHeight() * matrix.getWidth();
        double darkRatio = (double)darkCells / (double)totalCells;
        // The cast truncates. 5 of 8 cells dark gives 0.125 * 20 = 2.5, then 2, then 20. 3 of 4
        // dark gives 5, then 50. An empty matrix gives 0/0 = NaN, which casts to 0.
        return (int)(Math.abs(darkRatio - 0.5D) * 20.0D) * 10;
    }

    static boolean getDataMaskBit(int maskPattern, int x, int y) {
        // Every case either overwrites this value or throws, so the initial true is never
        // returned.
        boolean result = true;
        switch(maskPattern) {
            case 0:
                // & binds looser than +, so this is (x + y) & 1.
                result = (x + y & 1) == 0;
                break;
            case 1:
                // Case 1 matches every even y; case 2 matches every third x.
                result = (y & 1) == 0;
                break;
            case 2:
                result = x % 3 == 0;
                break;
            case 3:
                // Example: (1, 2) sums to 3 and matches, while (1, 1) sums to 2 and does not.
                result = (x + y) % 3 == 0;
                break;
            case 4:
                // The sum of x / 3 and y >>> 1 is tested for evenness.
                result = (x / 3 + (y >>> 1) & 1) == 0;
                break;
            case 5: {
                int product = x * y;
                // For non-negative x and y both terms are non-negative, so this holds only when x
                // * y is a multiple of 6, e.g. 2 * 3.
                result = (product & 1) + product % 3 == 0;
                break;
            }
            case 6: {
                int product = x * y;
                // Here + binds tighter than &, so this tests the parity of (x * y & 1) + x * y %
                // 3. x = y = 1 gives 1 + 1 = 2 and matches, while x = y = 2 gives 0 + 1 and does
                // not.
                result = ((product & 1) + product % 3 & 1) == 0;
                break;
            }
            case 7:
                // The same precedence gives (x * y % 3 + (x + y & 1)) & 1. x = 1, y = 3 gives 0 +
                // 0 and matches, while x = 1, y = 1 gives 1 + 0 and does not.
                result = ((x * y % 3 + (x + y & 1) & 1) == 0);
                break;
            default:
                // Only patterns 0 to 7 exist; any other value throws.
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }

        return result;
    }
    /*计算所有水平行或垂直列惩罚分数*/
    private static int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean isHorizontal) {
        // A run of 5 adds 3 and each extra cell adds 1 more, so a run of 7 adds 5.
        int outerLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        // The horizontal pass walks each row, with outer as y and inner as x; the vertical pass
        // swaps them, so array[inner][outer] reads down a column.
        int innerLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        int penalty = 0;

        for(int outer = 0; outer < outerLimit; ++outer) {
            // The counters restart for each line, so a run never joins the end of one line to the
            // start of the next.
            int runLength = 0;
            // -1 stands for no previous cell. The first cell starts a run of length 1 on either
            // branch.
            byte previous = -1;

            for(int inner = 0; inner < innerLimit; ++inner) {
                byte value = isHorizontal ? array[outer][inner] : array[inner][outer];
                if (value == previous) {
                    ++runLength;
                } else {
                    // A colour change closes the run before it; a run of 6 closing here adds 3 + 1
                    // = 4.
                    if (runLength >= 5) {
                        penalty += 3 + (runLength - 5);
                    }

                    previous = value;
                    runLength = 1;
                }
            }

            // A run reaching the end of the line has no colour change to close it, so it is scored
            // here.
            if (runLength >= 5) {
                penalty += 3 + (runLength - 5);
            }
        }

        return penalty;
    }
}
