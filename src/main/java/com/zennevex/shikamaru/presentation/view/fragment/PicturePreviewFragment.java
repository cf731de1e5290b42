/*
 * Shows one picture in a PhotoView, loaded from the picUrl argument through ImageLoaderManager;
 * tapping the picture finishes the host activity. onCreateView inflates the layout and keeps the
 * PhotoView. onViewCreated reads the argument and, only for a non-empty URL, loads the image and
 * installs the tap handler. An empty or missing URL therefore leaves a blank view that ignores
 * taps.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.github.chrisbanes.photoview.PhotoView;

public class PicturePreviewFragment extends BaseFragment {

    private PhotoView mPhotoView;

    private final int duration = 300;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with mActivity and no parent, so no container's layout parameters
        // are applied to its root.
        View fragmentView = View.inflate(mActivity, R.layout.fragment_preview, null);
        mPhotoView = (PhotoView) fragmentView.findViewById(R.id.dpv_picture_preview);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String picUrl = getArguments().getString("picUrl");
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoaderManager.getInstance().loadImageView(mActivity, picUrl, mPhotoView);
            startListener();
        }
    }

    private void startListener() {
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    public void exit() {
        getActivity().finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
