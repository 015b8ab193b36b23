/*
 * Runs SDK initialisation from start to end against a ConfigServer on the loopback address.
 * `Lanvalor.initialize` only asks for `InitializationService`, so each test runs that service
 * itself. The test then idles the main looper, which delivers the completion broadcast to the
 * waiter registered just before. The `completed` flag is the only state the waiter's callback and
 * the assertions share. The second test reruns the service against the same server after changing
 * its answer, without building a new one.
 */
package com.lanvalor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InitializationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stays false until the completion broadcast reaches the waiter's callback. JUnit builds a
     * fresh instance for each test, so it starts false in each one.
     */
    private boolean completed;

    /**
     * Must be registered before the service runs, because the broadcast it waits for is only
     * handled when the main looper is idled afterwards.
     */
    private void waitForCompletion() {
        BroadcastCompletionWaiter.create(app, () -> completed = true).register();
    }

    @Test
    public void initializeFetchesAndAppliesTheConfigThenBroadcasts() throws Exception {
        // Initialisation reads this manifest meta-data: logging on, location permission on, SMS
        // off. The checks on location, "sms" and the single log line further down depend on it.
        Bundle metaData = new Bundle();
        metaData.putBoolean("com.lanvalor.sdk.loggingEnabled", true);
        metaData.putBoolean("com.lanvalor.sdk.locationPermissionEnabled", true);
        metaData.putBoolean("com.lanvalor.sdk.supportsSMS", false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;

        try (ConfigServer server = new ConfigServer("{\"adsEnabled\":1,"
                + "\"ymmraid\":\"https://cdn.sample-app.example/ymmraid.js\","
                + "\"jssdk\":\"https://cdn.sample-app.example/sdk.js\"}")) {
            Lanvalor.initialize("APP_1", app);
            // Under Robolectric the started service is only recorded, not run, so the test runs it
            // by hand below.
            assertEquals(InitializationService.class.getName(),
                    shadowOf(app).getNextStartedService().getComponent().getClassName());
            waitForCompletion();
            ConfigServer.runInitializationService();
            shadowOf(Looper.getMainLooper()).idle();

            // The config URL's `<VERSION>` and `<APP_ID>` placeholders come out as "4.0" and the
            // app id, and the server sees exactly one request.
            assertEquals(Arrays.asList("/sdk/data/4.0/android/APP_1"), server.paths);
            assertTrue(completed);
            assertTrue(SdkConfig.isInitialized());
            assertTrue(SdkConfig.isAdsEnabled());
            assertEquals("https://cdn.sample-app.example/ymmraid.js", Endpoints.getYmmraidEndpoint());
            assertEquals("https://cdn.sample-app.example/sdk.js", Endpoints.getJsSdkEndpoint());
            assertTrue(Lanvalor.isLocationPermissionEnabled());
            assertFalse(Arrays.asList(SupportedFeatures.getSupportedFeatures()).contains("sms"));
            assertEquals("unknown_idfa", DeviceInfo.getInstance(app).getIdfa());
            YMLogger.i("InitializationTest", "info shows once logging is on");
            // Exactly one entry shows that the info message got through once the meta-data had
            // turned logging on.
            assertEquals(1, ShadowLog.getLogsForTag("InitializationTest").size());

            // Clearing the started services first makes the null check below prove that the second
            // `initialize` starts nothing. The app id stays "APP_1".
            shadowOf(app).clearStartedServices();
            Lanvalor.initialize("APP_2", app);
            assertEquals("APP_1", Lanvalor.getAppId());
            assertNull(shadowOf(app).getNextStartedService());
        }
    }

    @Test
    public void anInvalidAnswerLeavesAdsOffAndStillBroadcasts() throws Exception {
        // An HTML body is not a JSON config: the broadcast still arrives, but the SDK stays
        // uninitialised and ads stay off.
        try (ConfigServer server = new ConfigServer("<html>maintenance</html>")) {
            waitForCompletion();
            ConfigServer.runInitializationService();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(completed);
            assertFalse(SdkConfig.isInitialized());
            assertFalse(SdkConfig.isAdsEnabled());

            // The running server takes the new answer on its next request. The assertions follow
            // without idling, so the service's run sets the initialised and ads flags itself;
            // "adsEnabled":0 leaves ads off even though initialisation succeeds.
            server.answer = "{\"adsEnabled\":0}";
            ConfigServer.runInitializationService();
            assertTrue(SdkConfig.isInitialized());
            assertFalse(SdkConfig.isAdsEnabled());
        }
    }
}
