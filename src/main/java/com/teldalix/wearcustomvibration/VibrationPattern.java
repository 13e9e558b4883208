/*
 * Holds fixed vibration timings and fits one to a requested length for Android's Vibrator. Each
 * array is milliseconds alternating off and on, starting with an off delay, the layout
 * vibrate(long[], int) expects; getPatternDuration truncates it at the requested duration or pads
 * any shortfall as silence.
 */
package com.teldalix.wearcustomvibration;

import java.util.ArrayList;
import java.util.List;

public enum VibrationPattern {

    PATTERN1(new int[]{10,500,490}),
    PATTERN2(new int[]{10,250,250,250,240}),
    PATTERN3(new int[]{10,500,1490}),
    PATTERN4(new int[]{10,100,200,800,190}),
    PATTERN5(new int[]{10,100,200,100,200,500,90}),
    PATTERN6(new int[]{10,1500,190});

    private int[] mPattern;
    VibrationPattern(int[] pattern) {
        mPattern = pattern;
    }
    public int[] getPattern() {
        return mPattern;
    }

    public int getTotalDuration() {
        int d = 0;
        for(int time : mPattern) {
            d+= time;
        }
        return d;
    }

    public static long[] getPatternDuration(VibrationPattern pattern, int duration) {
        List<Integer> list = new ArrayList<>();
        int currentDuration = 0;
        for (int i = 0; i < pattern.mPattern.length; i++) {
            // Reaching the limit ends the array early with only the remaining time, e.g. PATTERN1
            // at 300 ms gives {10, 290}.
            if (pattern.mPattern[i] + currentDuration >= duration) {
                list.add(duration - currentDuration);
                return listToArray(list);
            } else {
                list.add(pattern.mPattern[i]);
                currentDuration += pattern.mPattern[i];
            }
        }
        // Fill the remaining time up to the requested duration
        if ( currentDuration < duration ) {
            // An odd size means the last entry is an off gap, so it absorbs the shortfall, e.g.
            // PATTERN1 at 1200 ms gives {10, 500, 690}; otherwise a new off entry is appended.
            if( list.size()%2 == 1 ) {
                list.set( list.size() - 1, list.get( list.size() - 1 ) + ( duration - currentDuration ) );
            } else {
                list.add( duration - currentDuration );
            }
        }
        return listToArray(list);
    }

    private static long[] listToArray( List<Integer> list ) {
        long[] array = new long[list.size()];
        for (int i = 0; i < array.length ; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
