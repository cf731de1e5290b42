/*
 * Gates the fragment's requestGPS behind both fine and coarse location permission. The check call
 * runs requestGPS at once when both are held; otherwise it asks through the fragment with request
 * code 1. The fragment must pass its permission result back through onRequestPermissionsResult,
 * which runs requestGPS only when the grant results pass verifyPermissions.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class HomeSearchFragmentPermissionsDispatcher {
    private static final int REQUEST_REQUESTGPS = 1;
    private static final String[] PERMISSION_REQUESTGPS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private HomeSearchFragmentPermissionsDispatcher() {
    }

    static void requestGPSWithPermissionCheck(HomeSearchFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTGPS)) {
            target.requestGPS();
        } else {
            target.requestPermissions(PERMISSION_REQUESTGPS, REQUEST_REQUESTGPS);
        }
    }

    /**
     * A denial, or any other request code, ends here with no call on the fragment.
     */
    static void onRequestPermissionsResult(HomeSearchFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_REQUESTGPS:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.requestGPS();
            }
            break;
        default:
            break;
        }
    }
}
