/*
 * Acts as a Context with no base context. Almost every override logs the same "Context not
 * properly initialized for SDK" warning and returns an inert value: null for objects, false for
 * booleans, PERMISSION_DENIED for permission checks, 0 for URI checks and wallpaper sizes, empty
 * arrays for list methods, and a fixed marker string for the package name and paths. getInstance
 * lazily creates one shared instance. Code given this context keeps running without a
 * NullPointerException on the Context itself, but every action is dropped and every null result
 * must be checked before use.
 */
package com.lanvalor.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.view.Display;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NullContext extends ContextWrapper {
    /**
     * Null until the first getInstance call, then the one object that every later call returns.
     */
    private static NullContext instance;

    public static NullContext getInstance() {
        if (instance == null) {
            instance = new NullContext();
        }

        return instance;
    }

    /**
     * Private so getInstance is the only way to obtain one. There is no base context behind it:
     * the methods below answer for themselves, and the Context methods that later platforms added
     * find no context, as a wrapper of null.
     */
    private NullContext() {
        super(null);
    }

    /**
     * No service is launched; the null component is the only sign of that to the caller.
     */
    @Override
    public ComponentName startService(Intent service) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * Nothing was ever running, so false reports that no service stopped.
     */
    @Override
    public boolean stopService(Intent name) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return false;
    }

    /**
     * Returning false tells the caller that the bind did not happen, and conn never receives a
     * connection callback.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return false;
    }

    /**
     * Accepts any connection without checking that it was bound, since bindService never binds
     * one.
     */
    @Override
    public void unbindService(ServiceConnection conn) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * No instrumentation starts; false signals the failure to the caller.
     */
    @Override
    public boolean startInstrumentation(ComponentName className, String profileFile, Bundle arguments) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return false;
    }

    /**
     * Every service lookup yields null, so callers must check before casting or calling into the
     * result.
     */
    @Override
    public Object getSystemService(String name) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * Unlike most overrides here, this one and checkSelfPermission return without logging.
     */
    @Override
    public String getSystemServiceName(Class<?> serviceClass) {
        return null;
    }

    /**
     * Every permission check answers PERMISSION_DENIED, so code that checks before acting takes
     * its denied path.
     */
    @Override
    public int checkPermission(String permission, int pid, int uid) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkCallingPermission(String permission) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public int checkCallingOrSelfPermission(String permission) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return PackageManager.PERMISSION_DENIED;
    }

    /**
     * Gives the same denied answer as the checks above.
     */
    @Override
    public int checkSelfPermission(String permission) {
        return PackageManager.PERMISSION_DENIED;
    }

    /**
     * The enforce methods only log and never throw, so a caller that relies on enforcement to stop
     * it carries on past the call.
     */
    @Override
    public void enforcePermission(String permission, int pid, int uid, String message) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public void enforceCallingPermission(String permission, String message) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public void enforceCallingOrSelfPermission(String permission, String message) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * Grants and revocations only log; no state is kept, so later URI checks are not affected by
     * them.
     */
    @Override
    public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public void revokeUriPermission(Uri uri, int modeFlags) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return 0;
    }

    @Override
    public int checkCallingUriPermission(Uri uri, int modeFlags) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return 0;
    }

    @Override
    public int checkCallingOrSelfUriPermission(Uri uri, int modeFlags) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return 0;
    }

    @Override
    public int checkUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return 0;
    }

    /**
     * Like the permission enforce methods, the URI variants only log and never throw.
     */
    @Override
    public void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags, String message) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public void enforceCallingUriPermission(Uri uri, int modeFlags, String message) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public void enforceCallingOrSelfUriPermission(Uri uri, int modeFlags, String message) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public void enforceUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags, String message) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * Returns null without throwing the declared NameNotFoundException, so a caller that handles
     * only the exception still needs a null check.
     */
    @Override
    public Context createPackageContext(String packageName, int flags) throws PackageManager.NameNotFoundException {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * Derived contexts are null rather than copies of this one, so chained calls on the result
     * throw NullPointerException.
     */
    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * No display-specific context exists; the display argument is ignored.
     */
    @Override
    public Context createDisplayContext(Display display) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * The broadcast is dropped here, so no receiver anywhere gets it.
     */
    @Override
    public void sendBroadcast(Intent intent) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public void sendBroadcast(Intent intent, String receiverPermission) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * Assets, resources, package manager and content resolver are all null, and dereferencing any
     * of them throws NullPointerException.
     */
    @Override
    public AssetManager getAssets() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public Resources getResources() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public PackageManager getPackageManager() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public ContentResolver getContentResolver() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * No looper is returned, so code that posts to the main thread must get it from another
     * source.
     */
    @Override
    public Looper getMainLooper() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * Returns null rather than this, so code that normalises a context through
     * getApplicationContext loses it completely.
     */
    @Override
    public Context getApplicationContext() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public void setTheme(int resid) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * Null even after setTheme, since setTheme keeps nothing.
     */
    @Override
    public Resources.Theme getTheme() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * No class loader is available, so class or resource loading through this context needs a null
     * check first.
     */
    @Override
    public ClassLoader getClassLoader() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * The package name and both package paths return the same non-null marker, so string handling
     * on them does not fail, but the value names no package or file.
     */
    @Override
    public String getPackageName() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return "NullContext - Invalid";
    }

    /**
     * ApplicationInfo is null, so fields such as flags or targetSdkVersion cannot be read from it.
     */
    @Override
    public ApplicationInfo getApplicationInfo() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public String getPackageResourcePath() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return "NullContext - Invalid";
    }

    @Override
    public String getPackageCodePath() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return "NullContext - Invalid";
    }

    /**
     * Preferences come back null, so reads and edits through them need a null check.
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * Returns null without throwing the declared FileNotFoundException, so a caller that only
     * catches the exception must also check for null.
     */
    @Override
    public FileInputStream openFileInput(String name) throws FileNotFoundException {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * The output side works the same way: no file is created and null is returned.
     */
    @Override
    public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * Deletion reports false, meaning nothing was deleted.
     */
    @Override
    public boolean deleteFile(String name) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return false;
    }

    /**
     * File paths are null, so building child paths from them throws NullPointerException.
     */
    @Override
    public File getFileStreamPath(String name) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * The files, no-backup, cache, code cache and OBB directory getters all log and return null.
     */
    @Override
    public File getFilesDir() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public File getNoBackupFilesDir() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * External storage getters return null for a single directory and an empty array for the
     * plural forms.
     */
    @Override
    public File getExternalFilesDir(String type) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * Because the result is an empty array and not null, loops over it run zero times and need no
     * null check; fileList and databaseList behave the same.
     */
    @Override
    public File[] getExternalFilesDirs(String type) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return new File[0];
    }

    @Override
    public File getObbDir() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public File[] getObbDirs() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return new File[0];
    }

    @Override
    public File getCacheDir() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public File getCodeCacheDir() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public File getExternalCacheDir() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public File[] getExternalCacheDirs() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return new File[0];
    }

    @Override
    public File[] getExternalMediaDirs() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return new File[0];
    }

    @Override
    public String[] fileList() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return new String[0];
    }

    /**
     * getDir creates no directory and returns null whatever the mode.
     */
    @Override
    public File getDir(String name, int mode) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * Database opens return null and deleteDatabase returns false, so no database is ever created.
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public boolean deleteDatabase(String name) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return false;
    }

    /**
     * The database path is null, like the other file locations.
     */
    @Override
    public File getDatabasePath(String name) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    public String[] databaseList() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return new String[0];
    }

    /**
     * The deprecated wallpaper getters return null images and 0 for the desired width and height.
     */
    @Override
    @Deprecated
    public Drawable getWallpaper() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    @Deprecated
    public Drawable peekWallpaper() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    @Override
    @Deprecated
    public int getWallpaperDesiredMinimumWidth() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return 0;
    }

    @Override
    @Deprecated
    public int getWallpaperDesiredMinimumHeight() {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return 0;
    }

    /**
     * Declares IOException but never throws it; the bitmap is ignored.
     */
    @Override
    @Deprecated
    public void setWallpaper(Bitmap bitmap) throws IOException {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    @Deprecated
    public void setWallpaper(InputStream data) throws IOException {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * Nothing is cleared and no IOException is thrown.
     */
    @Override
    @Deprecated
    public void clearWallpaper() throws IOException {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * No activity starts and nothing is thrown, so WebsiteOpener.openUrl given this context
     * returns normally without opening anything.
     */
    @Override
    public void startActivity(Intent intent) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * The options bundle is ignored; the call logs just like the single-argument form.
     */
    @Override
    public void startActivity(Intent intent, Bundle options) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * A batch of activities is dropped as a whole; no intent in the array is started.
     */
    @Override
    public void startActivities(Intent[] intents) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * Declares SendIntentException but never throws it; the intent sender is not invoked.
     */
    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * Ordered broadcasts go nowhere, and a resultReceiver passed to the longer overloads is never
     * called back.
     */
    @Override
    public void sendOrderedBroadcast(Intent intent, String receiverPermission) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public void sendOrderedBroadcast(Intent intent, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * Per-user broadcasts are dropped just like sendBroadcast.
     */
    @Override
    public void sendBroadcastAsUser(Intent intent, UserHandle user) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * The receiverPermission argument is ignored, since nothing is sent.
     */
    @Override
    public void sendBroadcastAsUser(Intent intent, UserHandle user, String receiverPermission) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    public void sendOrderedBroadcastAsUser(Intent intent, UserHandle user, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * Nothing is made sticky, so a later registerReceiver cannot get these intents back.
     */
    @Override
    @Deprecated
    public void sendStickyBroadcast(Intent intent) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * The resultReceiver is never invoked for sticky ordered broadcasts either.
     */
    @Override
    @Deprecated
    public void sendStickyOrderedBroadcast(Intent intent, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * Removal only logs, because no sticky intent was ever stored.
     */
    @Override
    @Deprecated
    public void removeStickyBroadcast(Intent intent) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    @Deprecated
    public void sendStickyBroadcastAsUser(Intent intent, UserHandle user) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    @Deprecated
    public void sendStickyOrderedBroadcastAsUser(Intent intent, UserHandle user, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    @Override
    @Deprecated
    public void removeStickyBroadcastAsUser(Intent intent, UserHandle user) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }

    /**
     * Returns null and registers nothing, so the receiver never runs.
     * BroadcastCompletionWaiter.register on this context therefore neither registers its receiver
     * nor starts the service, and its listener is never called.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * The overload that takes a permission and a handler behaves the same way: the receiver is
     * never registered.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
        return null;
    }

    /**
     * Accepts any receiver, registered or not, and only logs, so it never throws for an unknown
     * receiver.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        YMLogger.w("NullContext", "Context not properly initialized for SDK");
    }
}
