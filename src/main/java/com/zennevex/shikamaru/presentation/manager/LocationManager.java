package com.zennevex.shikamaru.presentation.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.model.LocationModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's position through the AMap location client, and the app's current position: the
 * latest of the last good fix and the point the user or a nearby answer set.
 */
public class LocationManager {

    /**
     * Told once per getLocation request, on the main thread, whether a fix came back.
     */
    public interface GDLocationListener {
        void onLocationSuccess(AMapLocation aMapLocation);

        void onLocationFailed();
    }

    /**
     * A request the client has not answered by then counts as failed (the client's own network
     * timeout is 10 s).
     */
    private static final long LOCATION_TIMEOUT_MS = 20000L;

    private static LocationManager instance;

    private Context context;
    private AMapLocationClient locationClient;
    /**
     * The current position, null until a fix or a selected point is known.
     */
    private AMapLocation location;
    private final List<GDLocationListener> waitingListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.d("location timed out");
            onLocationResult(null);
        }
    };

    private LocationManager() {
    }

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * Builds the location client for one-shot, high-accuracy fixes with an address. If the client
     * cannot be built, every later request fails through onLocationFailed.
     */
    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        if (locationClient != null && appContext == this.context) {
            return;
        }
        // A new application (a new process start) gets a client of its own.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        this.context = appContext;
        try {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            option.setHttpTimeOut(10000);
            locationClient = new AMapLocationClient(this.context);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    onLocationResult(aMapLocation);
                }
            });
        } catch (Throwable e) {
            Logger.e("location client unavailable: " + e);
            locationClient = null;
        }
    }

    /**
     * Asks for a new fix; the listener hears once, at the latest after LOCATION_TIMEOUT_MS.
     * Requests made while one is running share its answer.
     */
    public void getLocation(GDLocationListener listener) {
        boolean running;
        synchronized (waitingListeners) {
            running = !waitingListeners.isEmpty();
            if (listener != null) {
                waitingListeners.add(listener);
            }
        }
        if (running) {
            return;
        }
        if (locationClient == null) {
            onLocationResult(null);
            return;
        }
        try {
            mainHandler.postDelayed(timeoutTask, LOCATION_TIMEOUT_MS);
            locationClient.startLocation();
        } catch (Throwable e) {
            Logger.e("location start failed: " + e);
            onLocationResult(null);
        }
    }

    /**
     * The current position: the last good fix, or the point set later by setUserSelectLocation.
     * Null when neither is known.
     */
    public AMapLocation getLocation() {
        return location;
    }

    /**
     * Makes the given point the current position. City and address of the previous position are
     * kept, so a caller reading the city code still finds one.
     */
    public void setUserSelectLocation(LocationModel model) {
        if (model == null) {
            return;
        }
        AMapLocation selected = location != null ? location.clone() : new AMapLocation("user");
        selected.setLatitude(model.getLat());
        selected.setLongitude(model.getLng());
        selected.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location = selected;
    }

    /**
     * True when the GPS or the network location provider is switched on.
     */
    public boolean isOPenGPS(Context context) {
        android.location.LocationManager manager = (android.location.LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Opens the system's location settings, where the user switches location on.
     */
    public void openGPS(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            activity.startActivityForResult(intent, GlobalConstants.GPS_REQUEST_CODE);
        } catch (Exception e) {
            Logger.e("no location settings screen: " + e);
        }
    }

    /**
     * Opens the app's system details, where the location permission is granted; the fragment gets
     * GPS_REQUEST_CODE back in onActivityResult.
     */
    public void navigatorPermissionSettings(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        fragment.startActivityForResult(intent, GlobalConstants.GPS_REQUEST_CODE);
    }

    private void onLocationResult(AMapLocation aMapLocation) {
        mainHandler.removeCallbacks(timeoutTask);
        boolean success = aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS;
        if (success) {
            location = aMapLocation;
        } else if (aMapLocation != null) {
            Logger.d("location failed: " + aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo());
        }
        List<GDLocationListener> listeners;
        synchronized (waitingListeners) {
            listeners = new ArrayList<>(waitingListeners);
            waitingListeners.clear();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        for (GDLocationListener listener : listeners) {
            if (success) {
                listener.onLocationSuccess(aMapLocation);
            } else {
                listener.onLocationFailed();
            }
        }
    }
}
