// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Null-safe Parcel helpers: each value is written as a presence flag (1 or 0) followed by the
 * value, and read back in the same order.
 */
public class ParcelUtils {

    private static final int EXIST = 1;
    private static final int NOT_EXIST = 0;

    public static void writeToParcel(Parcel out, String value) {
        if (value != null) {
            out.writeInt(EXIST);
            out.writeString(value);
        } else {
            out.writeInt(NOT_EXIST);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == EXIST ? in.readString() : null;
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        if (value != null) {
            out.writeInt(EXIST);
            out.writeParcelable(value, 0);
        } else {
            out.writeInt(NOT_EXIST);
        }
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() != EXIST) {
            return null;
        }
        Parcelable value = in.readParcelable(cls.getClassLoader());
        return cls.cast(value);
    }
}
