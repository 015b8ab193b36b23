package com.lanvalor.sdk;

/**
 * Represents the ad-view-listener's lifecycle callbacks for ad-views
 */
public interface YMPlacementListener {

    /**
     * Invoked when the ad view has been displayed.
     */
    public void adDisplayed();


    /**
     * Invoked when the ad view was not able to display an ad.
     * @param error describes why the ad could not be displayed
     */
    public void adDisplayFailed(YMException error);


    /**
     * Invoked when the ad makes the user leave the application.
     */
    public void adLeavesApplication();


    /**
     * Invoked when the user has clicked the ad.
     */
    public void adClicked();


    /**
     * Default listener, so callbacks can be invoked without null checks. Each callback only logs a
     * warning, which shows that no real listener was supplied.
     */
    public static class NullPlacementListener implements YMPlacementListener{

        private static final String logTag = NullPlacementListener.class.getName();

        @Override
        public void adDisplayFailed(YMException error) {
            YMLogger.w(logTag, "Ad Display Failed - Null Listener");
        }

        @Override
        public void adDisplayed() {
            YMLogger.w(logTag, "Ad Displayed - Null Listener");
        }

        @Override
        public void adLeavesApplication() {
            YMLogger.w(logTag, "Ad Leaves Application - Null Listener");
        }

        @Override
        public void adClicked() {
            YMLogger.w(logTag, "Ad Clicked - Null Listener");
        }

    }

}
