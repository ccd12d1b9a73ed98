/*
 * Decimal rounding for float values.
 */
package com.rscja.utility;

import java.math.BigDecimal;

public class NumberTool {
    /** value rounded half-up to scale decimal places, e.g. (2, 45.678f) gives 45.68. */
    public static float getPointFloat(int scale, float value) {
        // Going through Float.toString rounds the printed digits, not the float's longer binary
        // expansion.
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
