/*
 * Carries one vibration choice as three ints and can be passed through a Parcel. pattern is an
 * index into VibrationPattern's constants, and a duration of 0 means the pattern's own total
 * length is used.
 */
package com.teldalix.wearcustomvibration.document;

import android.os.Parcel;
import android.os.Parcelable;

public class VibrationSetting implements Parcelable {

	public int pattern;
	public int duration;
	public int repeat;
	
	public VibrationSetting(int pattern, int duration, int repeat) {
		this.pattern = pattern;
		this.duration = duration;
		this.repeat = repeat;
	}
	
	@Override
	public String toString() {
		String result = "pattern:" + pattern + ", duration:" + duration + ", repeat:" + repeat;
		return result;
	}
	
	public VibrationPattern getVibrationPattern() {
		// Any pattern value outside 0 to 5 throws ArrayIndexOutOfBoundsException.
		return VibrationPattern.values()[pattern];
	}
	
	public int getTotalDuration() {
		int totalDuration;
		if (duration == 0) {
			VibrationPattern vibPattern = getVibrationPattern();
			totalDuration = vibPattern.getTotalDuration();
		} else {
			totalDuration = duration;
		}
		return totalDuration;
	}

	public static VibrationSetting createDefault() {
		// The default is the first pattern at its natural length, with repeat set to 3.
		return new VibrationSetting(0, 0, 3);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The private Parcel constructor reads these ints back in this same order, so both must
		// change together.
		out.writeInt(pattern);
		out.writeInt(duration);
		out.writeInt(repeat);
	}
	
	public static final Parcelable.Creator<VibrationSetting> CREATOR
			= new Parcelable.Creator<VibrationSetting>() {
		public VibrationSetting createFromParcel(Parcel in) {
			return new VibrationSetting(in);
		}

		public VibrationSetting[] newArray(int size) {
			return new VibrationSetting[size];
		}
	};
	
	private VibrationSetting(Parcel in) {
		pattern = in.readInt();
		duration = in.readInt();
		repeat = in.readInt();
	}
}
