/*
 * Wraps one int so it can be passed wherever a Parcelable is expected. writeToParcel writes the
 * single int, and CREATOR reads it back in the same order.
 */
package com.teldalix.wearcustomvibration.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelで受け渡しできる整数値です.
 */
public class ParcelableInt implements Parcelable {
	private int mValue;

	public ParcelableInt(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

    // parcelableのインタフェース

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mValue);
    }

    /**
     * Parcel rebuilds instances through this required static field. It reads exactly the one int
     * that writeToParcel wrote.
     */
    public static final Parcelable.Creator<ParcelableInt> CREATOR = new Parcelable.Creator<ParcelableInt>() {
        public ParcelableInt createFromParcel(Parcel in) {
            return new ParcelableInt(in.readInt());
        }

        public ParcelableInt[] newArray(int size) {
            return new ParcelableInt[size];
        }
    };
}
