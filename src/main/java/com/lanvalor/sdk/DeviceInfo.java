/*
 * Gathers app, OS, locale, advertising ID and screen details once into a lazily built singleton.
 * getInstance fills a fresh object through its setters, using fallback strings where a lookup
 * fails. It publishes the object only after every field is set, so later calls return the same
 * values whatever Context they pass. Because values are never refreshed, later device changes such
 * as locale or screen rotation are not reflected. The Play services advertising ID lookup happens
 * inside the first call, so that call bears its cost.
 */
package com.lanvalor.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;

public class DeviceInfo {

    private static final String tag = DeviceInfo.class.getSimpleName();

    private static DeviceInfo instance;

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            DeviceInfo retInstance = new DeviceInfo();

            retInstance.setAppId(Lanvalor.getAppId());
            retInstance.setBundleId(context.getPackageName());

            // These fallbacks remain if the package lookup throws. vendorId also keeps its
            // fallback when the app declares no shared user ID.
            String bundleVersion = "unknown_bundle_version";
            String vendorId = "unknown_vendor_id";
            try {
                // A flags value of 0 requests only the basic package fields.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                bundleVersion = packageInfo.versionName;
                if (packageInfo.sharedUserId != null) {
                    vendorId = packageInfo.sharedUserId;
                }
            } catch (PackageManager.NameNotFoundException e) {
                YMLogger.w(tag, "Error retrieving PackageInfo");
            }
            retInstance.setBundleVersion(bundleVersion);
            retInstance.setVendorId(vendorId);

            Locale locale = Locale.getDefault();
            retInstance.setLanguage(locale.getLanguage());
            retInstance.setLocale(locale.toString());

            // SDK_INT is an int and is stored as text, so 33 becomes "33".
            retInstance.setOsApiLevel("" + Build.VERSION.SDK_INT);
            retInstance.setOsVersion(Build.VERSION.RELEASE);
            retInstance.setDeviceModel(DeviceInfo.buildDeviceModel());

            // Any failure from Play services, including its absence, is caught and logged, and the
            // defaults below then apply.
            AdvertisingIdClient.Info adInfo = null;
            //Try to get info directly from play services
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                YMLogger.i(tag, "Obtained IDFA info from Google play services.");
            } catch (Exception e) {
                YMLogger.e(tag, "Error retrieving AdvertisingInfo", e);
            }
            String idfa = "unknown_idfa";
            // Without advertising info, tracking is reported as not limited and the ID keeps its
            // fallback.
            boolean adTrackingLimited = false;
            if (adInfo != null) {
                adTrackingLimited = adInfo.isLimitAdTrackingEnabled();
                if (adInfo.getId() != null) {
                    idfa = adInfo.getId();
                }
            }

            retInstance.setAdTrackingLimited(adTrackingLimited);
            retInstance.setIdfa(idfa);

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The cast truncates the density scale factor, so 2.625 becomes 2 and 0.75 becomes 0.
            retInstance.setDensity((int) metrics.density);
            retInstance.setScreenHeight(metrics.heightPixels);
            retInstance.setScreenWidth(metrics.widthPixels);
            // Assigned last, so the shared instance is stored only after it is fully populated.
            instance = retInstance;
        }

        return instance;
    }

    private String appId;
    private String bundleId;
    private String bundleVersion;

    private String osApiLevel;
    private String osVersion;
    private String deviceModel;

    private String vendorId;

    private String language;
    private String locale;

    private String idfa;
    private boolean adTrackingLimited;

    private int density;
    private int screenWidth;
    private int screenHeight;

    public String getAppId() {
        return appId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getBundleVersion() {
        return bundleVersion;
    }

    public String getOsApiLevel() {
        return osApiLevel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocale() {
        return locale;
    }

    public String getIdfa() {
        return idfa;
    }

    public boolean isAdTrackingLimited() {
        return adTrackingLimited;
    }

    public int getDensity() {
        return density;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public void setOsApiLevel(String osApiLevel) {
        this.osApiLevel = osApiLevel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setAdTrackingLimited(boolean adTrackingLimited) {
        this.adTrackingLimited = adTrackingLimited;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }



    /**
     * Helper method for building the device model
     * @return String
     */
    private static String buildDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String retVal;
        // The check is case-sensitive and avoids repeating the manufacturer. For manufacturer "X",
        // model "X 10" stays "X 10", while model "Y1" becomes "X Y1".
        if (model != null && model.startsWith(manufacturer)) {
            retVal = model;
        } else if (manufacturer != null && model != null) {
            retVal = manufacturer + " " + model;
        } else {
            retVal = "unknown_model";
        }
        return retVal;
    }
}
