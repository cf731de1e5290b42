/*
 * Calls WelcomeFragment's requestGPS only when fine and coarse location are granted. If both are
 * already held, requestGPS runs at once; otherwise both are requested under code 2. The fragment
 * must pass its permission result to onRequestPermissionsResult.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class WelcomeFragmentPermissionsDispatcher {
    private static final int REQUEST_REQUESTGPS = 2;
    private static final String[] PERMISSION_REQUESTGPS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private WelcomeFragmentPermissionsDispatcher() {
    }

    static void requestGPSWithPermissionCheck(WelcomeFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTGPS)) {
            target.requestGPS();
        } else {
            target.requestPermissions(PERMISSION_REQUESTGPS, REQUEST_REQUESTGPS);
        }
    }

    static void onRequestPermissionsResult(WelcomeFragment target, int requestCode, int[] grantResults) {
        switch(requestCode) {
        case REQUEST_REQUESTGPS:
            // requestGPS runs only if verifyPermissions accepts the results; a denial does
            // nothing.
            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.requestGPS();
            }
            break;
        // Results for other request codes are ignored.
        default:
            break;
        }
    }
}
