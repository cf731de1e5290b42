// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A kit screen driven by a rong:// Uri (set before the fragment is shown; kept in its
 * arguments). initFragment(uri) runs once its view exists.
 */
public abstract class UriFragment extends Fragment {

    public static final String RONG_URI = "RONG_URI";

    private Uri mUri;

    public void setUri(Uri uri) {
        mUri = uri;
        if (!isStateSaved()) {
            Bundle arguments = getArguments();
            if (arguments == null) {
                arguments = new Bundle();
                setArguments(arguments);
            }
            arguments.putParcelable(RONG_URI, uri);
        }
    }

    public Uri getUri() {
        if (mUri == null && getArguments() != null) {
            mUri = getArguments().getParcelable(RONG_URI);
        }
        return mUri;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment(getUri());
    }

    protected abstract void initFragment(Uri uri);
}
