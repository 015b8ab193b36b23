/*
 * Performs SDK setup on the IntentService worker thread. When the SDK is not yet initialized, it
 * fetches and applies the remote configuration, reads the app manifest metadata and builds the
 * device information. It then broadcasts an action that getIntentFilter matches, so waiting
 * requests can proceed.
 */
package com.lanvalor.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class InitializationService extends IntentService {

    private static final String logTag = InitializationService.class.getSimpleName();
    private static final String actionName = "com.lanvalor.sdk.ACTION."+InitializationService.class.getSimpleName();

    public InitializationService() {
        super(InitializationService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Skipped entirely once SdkConfig is initialized, so a second start sends no broadcast.
        if (!SdkConfig.isInitialized()) {
            // fetch the remote configuration
            fetchConfig();
            // read the manifest metadata
            loadMetadata();
            // initialize the device information
            DeviceInfo.getInstance(getApplicationContext());

            // notify that initialization is complete
            Intent doneIntent = new Intent(actionName);
            // Sent even when the config response was invalid; SdkConfig then stays uninitialized
            // with ads disabled, so a waiting request only logs that ads are disabled.
            getApplicationContext().sendBroadcast(doneIntent);
        }
    }

    private void loadMetadata() {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            MetaDataReader.readMetaData(bundle);
        } catch (PackageManager.NameNotFoundException e) {
           // A missing package, or a NullPointerException while reading, is logged, so setup still
           // continues to the broadcast.
           YMLogger.w(logTag, "NameNotFoundException, parsing metadata");
        } catch (NullPointerException e) {
            YMLogger.w(logTag, "NullPointerException, parsing metadata");
        }
    }


    private void fetchConfig() {
        String url = SdkConfig.buildConfigUrl();
        String response = NetworkUtils.fetchUrl(url);
        SdkConfig.applyInitResponse(response);
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, InitializationService.class);
        context.startService(intent);
    }

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(actionName);
    }
}
