/*
 * Does arithmetic and formatting on doubles by first turning each one into a BigDecimal through
 * Double.toString, so the short decimal form is used rather than the exact binary value. Results
 * come back either as doubles or as plain strings truncated toward zero. NaN or infinite inputs
 * make the BigDecimal constructor throw NumberFormatException.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtils {


    /** 加法 */
    public static double add2(double a, double b) {
         // With decimal operands 0.1 + 0.2 gives 0.3, whereas plain double addition gives
         // 0.30000000000000004.
         BigDecimal big = (new BigDecimal(Double.toString(a))).add(new BigDecimal(Double.toString(b)));
         return big.doubleValue();
    }

    public static double add(double a, double b) {
        return add2(a, b);
    }

    /** 乘法 */
    public static double multiply2(double a, double b) {
        return (new BigDecimal(Double.toString(a))).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /** 除法保留两位小数点后 */
    public static double divide2(double a, double b) {
        // Rounds half up to two places, e.g. 2 / 3 gives 0.67 and 1 / 3 gives 0.33; b equal to 0
        // throws ArithmeticException.
        return (new BigDecimal(Double.toString(a))).divide(new BigDecimal(Double.toString(b)), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 按十进制字符串转换，保留原有小数位 */
    public static double normalize(double source) {
        return (new BigDecimal(Double.toString(source))).doubleValue();
    }

    /** 转换成以万为单位，并且保留两位小数 */
    public static String formatWan(double source) {
        // Negative values always take this branch, so they never get the 万 suffix.
        if(source < 10000) {
            return (new BigDecimal(Double.toString(source))).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
        }
        // The division happens in double before truncation: 123456 becomes 12.3456 and prints as
        // 12.34万.
        return (new BigDecimal(Double.toString(source/10000))).setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "万";
    }

    /** 转换成以万为单位，并且保留两位小数 */
    public static String formatWanW(double source) {
        if(source < 10000) {
            return (new BigDecimal(Double.toString(source))).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
        }
        return (new BigDecimal(Double.toString(source/10000))).setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "w";
    }


    /** 转换后保留两位 */
    public static String formatTwoDecimals(double source) {
        // ROUND_DOWN truncates toward zero, so 1.239 gives 1.23 and -1.239 gives -1.23;
        // toPlainString never uses exponent notation.
        return (new BigDecimal(Double.toString(source))).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public static String formatMoney(double source) {
        return formatTwoDecimals(source);
    }

    public static String formatScale(int scale, double source) {
        // scale is the number of digits kept after the point, truncating, e.g. scale 1 turns 3.99
        // into 3.9.
        return (new BigDecimal(Double.toString(source))).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
    }
}
