/*
 * Keeps one process-wide instance whose AMap client is created on the first initLocation call and
 * reused afterwards. Each call sets a fresh one-shot option and starts the client again. The
 * callback forwards results to whatever listener the field holds when the result arrives.
 */
package com.belrato.utlis.common;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.cybevo.common.utils.common.Utils;

/**
 * One-shot device location through the AMap location SDK; the fix goes to the listener.
 */
public class LocationUtils {

    public interface OnLocationListener {
        void onLocation(AMapLocation aMapLocation);
    }

    private static final LocationUtils INSTANCE = new LocationUtils();

    private AMapLocationClient client;
    private OnLocationListener listener;

    public static LocationUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a one-shot location request; a successful fix reaches the listener set next.
     */
    public LocationUtils initLocation() {
        try {
            if (client == null) {
                client = new AMapLocationClient(Utils.getContext());
                client.setLocationListener(location -> {
                    // Error code 0 marks success. Failed results, or a missing listener, end here
                    // with no call, so the caller hears nothing on failure.
                    if (location != null && location.getErrorCode() == 0 && listener != null) {
                        listener.onLocation(location);
                    }
                });
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.startLocation();
        } catch (Exception e) {
            // Errors from creating or starting the client are only printed. The instance is still
            // returned, so call chains go on.
            e.printStackTrace();
        }
        return this;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        this.listener = listener;
    }
}
