/*
 * Decides whether an actual count reaches a given percentage of a target count. The checks run in
 * a fixed order: a zero target passes, a null or out-of-range threshold fails, and a threshold of
 * exactly 100 demands exact equality. Otherwise the ratio actual/target, rounded to six decimals
 * and scaled by 100, must be at least the threshold. The debug flag only adds trace lines on
 * standard error, and the three-argument overload passes false.
 */
package routines;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class QualityHelper {

    /**
     * Upper bound for valid thresholds and the factor that turns the ratio into a percentage.
     */
    static BigDecimal oneHundred = new BigDecimal(100);

    public static Boolean isThresholdMet(int actual, int target, BigDecimal percentageThreshold, boolean debug) {
        // Division by zero check - a zero target is always treated as met
        if (target == 0) {
            if (debug) {
                System.err.println(String.format("QualityHelper.isThresholdMet: target: zero: %d", target));
            }
            return true;
        }

        // Threshold bounds check
        if (percentageThreshold == null || percentageThreshold.compareTo(BigDecimal.ZERO) < 0 || percentageThreshold.compareTo(oneHundred) > 0) {
            if (debug) {
                System.err.println(String.format("QualityHelper.isThresholdMet: percentageThreshold: invalid: %f", percentageThreshold));
            }
            return false;
        }

        // 100% of actual values should meet 100% of their target
        if (actual != target && percentageThreshold.compareTo(oneHundred) == 0) {
            if (debug) {
                System.err.println("QualityHelper.isThresholdMet: " +
                                   "actual: " + actual + " " +
                                   "target: " + target + " " +
                                   "absoluteDiff: " + (actual - target) + " " +
                                   "percentageThreshold: " + percentageThreshold);
            }
            return false;
        }

        // 100% of actual values should meet 100% of their target
        if (actual == target && percentageThreshold.compareTo(oneHundred) == 0) {
            if (debug) {
                System.err.println("QualityHelper.isThresholdMet: " +
                                   "actual: " + actual + " " +
                                   "target: " + target + " " +
                                   "absoluteDiff: " + (actual - target) + " " +
                                   "percentageThreshold: " + percentageThreshold + " " +
                                   "percentage reached: 100");
            }
            return true;
        }

        // Six decimal places with HALF_DOWN, then scaled: actual 45 and target 60 give 0.750000,
        // then 75.000000.
        BigDecimal percentageReached = new BigDecimal(actual).divide(new BigDecimal(target), 6, RoundingMode.HALF_DOWN).multiply(oneHundred);

        if (debug) {
            System.err.println("QualityHelper.isThresholdMet: " +
                               "actual: " + actual + " " +
                               "target: " + target + " " +
                               "absoluteDiff: " + (actual - target) + " " +
                               "percentageThreshold: " + percentageThreshold + " " +
                               "percentageReached: " + percentageReached);
        }

        // compareTo ignores scale, so 75.000000 against a threshold of 75 counts as met.
        if (percentageReached.compareTo(percentageThreshold) < 0) {
            return false;
        }
        else {
            return true;
        }
    }

    public static Boolean isThresholdMet(int value, int target, BigDecimal percentageThreshold) {
        return isThresholdMet(value, target, percentageThreshold, false);
    }

}
