/*
 * Holds six fixed vibration timing sequences in milliseconds and fits any of them to a requested
 * length. Each constant keeps its int array, getTotalDuration sums that array, and the static
 * getPatternDuration walks it entry by entry to build a long array whose sum equals the requested
 * duration.
 */
package com.teldalix.wearcustomvibration.document;

import java.util.ArrayList;
import java.util.List;

public enum VibrationPattern {
	PATTERN1(new int[] { 10, 500, 490 }),
	PATTERN2(new int[] { 10, 250, 250, 250, 240 }),
	PATTERN3(new int[] { 10, 500, 1490 }),
	PATTERN4(new int[] { 10, 100, 200, 800, 190 }),
	PATTERN5(new int[] { 10, 100, 200, 100, 200, 500, 90 }),
	PATTERN6(new int[] { 10, 1500, 190 })
	;
	/**
	 * Every entry is a millisecond step, and getPattern returns this same array reference.
	 */
	private int mPattern[];
	private VibrationPattern(int[] pattern) {
		mPattern = pattern;
	}

	public int[] getPattern() {
		return mPattern;
	}

	public int getTotalDuration() {
		int duration = 0;
		for (int time : mPattern) {
			duration += time;
		}
		return duration;
	}

	// Cuts the pattern at the given duration, or stretches its last step to reach it.
	public static long[] getPatternDuration(VibrationPattern pattern, int duration) {
		List<Integer> patternDurationList = new ArrayList<Integer>();
		int currentDuration = 0;
		
		for (int i = 0; i < pattern.mPattern.length; i++) {
			// For PATTERN1 with duration 600, the steps 10 and 500 fit (running total 510), then
			// 490 would pass 600, so 90 is added and {10, 500, 90} is returned.
			if (pattern.mPattern[i] + currentDuration >= duration) {
				patternDurationList.add(duration - currentDuration);
				return listToArray(patternDurationList);
			}
			patternDurationList.add(pattern.mPattern[i]);
			currentDuration += pattern.mPattern[i];
		}

		// This is reached only when the whole pattern falls short: for PATTERN1 and 1200 the loop
		// ends at 1000 with three entries, so the last entry grows to 690; with an even count a
		// new step is appended instead.
		if (currentDuration < duration) {
			if (patternDurationList.size() % 2 == 1) {
				patternDurationList.set(patternDurationList.size() - 1,
						patternDurationList.get(patternDurationList.size() - 1)
								+ duration - currentDuration);
			} else {
				patternDurationList.add(duration - currentDuration);
			}
		}
		return listToArray(patternDurationList);
	}

	private static long[] listToArray(List<Integer> patternDurationList) {
		long[] patternDuration = new long[patternDurationList.size()];
		for (int i = 0; i < patternDuration.length; i++) {
			patternDuration[i] = patternDurationList.get(i);
		}
		return patternDuration;
	}
}
