/*
 * Checks that the document VibrationPattern and the watch-side VibrationPattern hold the same
 * pattern arrays and give equal getPatternDuration results. It also checks that
 * VibrationSetting.getTotalDuration treats a duration of 0 as the pattern's own length.
 */
package com.teldalix.wearcustomvibration.document;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The phone's VibrationPattern and the watch's one must cut and stretch alike. */
public class VibrationPatternTest {
    /**
     * Both enums are indexed by the same ordinal, so they must declare their patterns in the same
     * order.
     */
    private static void assertDuration(long[] expected, int pattern, int duration) {
        assertArrayEquals(expected, VibrationPattern.getPatternDuration(VibrationPattern.values()[pattern], duration));
        assertArrayEquals(expected, com.teldalix.wearcustomvibration.VibrationPattern.getPatternDuration(
                com.teldalix.wearcustomvibration.VibrationPattern.values()[pattern], duration));
    }

    @Test
    public void bothSidesHoldTheSamePatterns() {
        assertEquals(VibrationPattern.values().length, com.teldalix.wearcustomvibration.VibrationPattern.values().length);
        for (VibrationPattern pattern : VibrationPattern.values()) {
            assertArrayEquals(pattern.getPattern(),
                    com.teldalix.wearcustomvibration.VibrationPattern.values()[pattern.ordinal()].getPattern());
        }
    }

    @Test
    public void patternIsCutInsideAndAtABoundaryAndStretched() {
        // In each expected array the values add up to the requested duration: 10+290=300,
        // 10+100+200=310, 10+500+1490=2000, and 10+250+250+250+740=1500.
        assertDuration(new long[] {10, 290}, 0, 300);
        assertDuration(new long[] {10, 100, 200}, 3, 310);
        assertDuration(new long[] {10, 500, 1490}, 0, 2000);
        assertDuration(new long[] {10, 250, 250, 250, 740}, 1, 1500);
    }

    @Test
    public void totalDurationZeroMeansThePatternsOwnLength() {
        // A duration of 0 gives 2000 for pattern 2, while a nonzero 700 is returned unchanged.
        assertEquals(2000, new VibrationSetting(2, 0, 1).getTotalDuration());
        assertEquals(700, new VibrationSetting(2, 700, 1).getTotalDuration());
    }
}
