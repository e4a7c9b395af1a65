// Stand-in for PictureSelector (com.wildma.pictureselector): only what this app calls.
package com.wildma.pictureselector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The picked picture, put in the result Intent under "picture_result".
 */
public class PictureBean implements Parcelable {

    private final String path;

    PictureBean(String path) {
        this.path = path;
    }

    private PictureBean(Parcel in) {
        path = in.readString();
    }

    /** Absolute path of the (cropped) picture file in the app's cache dir. */
    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
