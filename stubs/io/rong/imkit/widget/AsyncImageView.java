// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that loads its picture from a Uri through Glide.
 */
public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null clears the picture.
     */
    public void setResource(Uri uri) {
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        try {
            Glide.with(getContext()).load(uri).into(this);
        } catch (IllegalArgumentException e) {
            // the activity is gone: nothing to draw into
        }
    }

    /**
     * A portrait; the same loading as setResource.
     */
    public void setAvatar(Uri uri) {
        setResource(uri);
    }
}
