/*
 * Keeps the library's image-picker click behaviour, then records a photo-send click tracking event
 * against the current fragment's activity.
 */
package com.zennevex.shikamaru.presentation.im.plugins;

import android.support.v4.app.Fragment;

import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;

import io.rong.imkit.RongExtension;

public class ImagePlugin extends io.rong.imkit.plugin.ImagePlugin {
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        super.onClick(currentFragment, extension);
        TrackEventUtils.trachEvent(currentFragment.getActivity(), "v1_message_send_photo_click");
    }
}
