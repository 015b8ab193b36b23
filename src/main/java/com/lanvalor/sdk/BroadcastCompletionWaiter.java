/*
 * Waits for the initialization service to report completion and then calls a listener. register
 * registers a receiver for InitializationService's intent filter and then starts that service. The
 * first matching broadcast calls onComplete, or logs a warning if the listener is null, and then
 * the receiver unregisters itself.
 */
package com.lanvalor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastCompletionWaiter {

    private final static String tag = BroadcastCompletionWaiter.class.getSimpleName();

    public interface CompletionListener {
        void onComplete();
    }

    public static BroadcastCompletionWaiter create(Context context, CompletionListener listener) {
        return new BroadcastCompletionWaiter(context, listener);
    }

    private CompletionListener listener;
    private Context context;

    private BroadcastReceiver receiver;

    private BroadcastCompletionWaiter(Context context, CompletionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void register() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (listener == null) {
                    YMLogger.w(tag, "null listener registered");
                } else {
                    listener.onComplete();
                }

                context.unregisterReceiver(receiver);
            }
        };

        // Registering before starting the service means that a broadcast sent while the service
        // starts already finds the receiver in place.
        context.registerReceiver(receiver, InitializationService.getIntentFilter());
        InitializationService.startService(context);
    }
}
