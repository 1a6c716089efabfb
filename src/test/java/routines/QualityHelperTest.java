/*
 * isThresholdMet tells whether a count reaches a percentage of a target count. Here 95 of 100
 * meets 95 percent and 94 does not.
 */
package routines;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class QualityHelperTest {

    @Test
    void checksThresholdAgainstPercentageReached() {
        assertTrue(QualityHelper.isThresholdMet(95, 100, new BigDecimal("95")));
        assertFalse(QualityHelper.isThresholdMet(94, 100, new BigDecimal("95")));
    }

    @Test
    void zeroTargetIsAlwaysMet() {
        assertTrue(QualityHelper.isThresholdMet(5, 0, new BigDecimal("100")));
    }

    @Test
    void invalidThresholdIsNeverMet() {
        assertFalse(QualityHelper.isThresholdMet(10, 10, null));
        assertFalse(QualityHelper.isThresholdMet(10, 10, new BigDecimal("-1")));
        // A null or negative threshold is never met, nor one above 100 when the fourth argument is
        // true.
        assertFalse(QualityHelper.isThresholdMet(10, 10, new BigDecimal("100.5"), true));
    }

    @Test
    void hundredPercentNeedsExactTarget() {
        assertTrue(QualityHelper.isThresholdMet(10, 10, new BigDecimal("100")));
        // At 100 percent a count above the target fails, so the count must equal it.
        assertFalse(QualityHelper.isThresholdMet(11, 10, new BigDecimal("100")));
    }

}
