package org.lorvira.core.view.internal;

import com.lanvalor.sdk.QueryParams;
import com.lanvalor.sdk.YMLogger;

import java.io.UnsupportedEncodingException;
import java.net.URI;

public class MraidCommandParser {
    private static final String TAG = MraidCommandParser.class.getSimpleName();
    /**
     * Set once by the constructor; when it is null every command is discarded before any parsing.
     */
    private Listener listener;

    /**
     * Implementations do the actual view work; the parser only passes already-extracted and
     * converted values.
     */
    public interface Listener {
        /**
         * width, height and the offsets arrive as ints and allowOffscreen as a boolean, while
         * customClosePosition is the raw parameter text.
         */
        void setResizeProperties(int width, int height, int offsetX, int offsetY, String customClosePosition, boolean allowOffscreen);

        void expand(String url);

        void setUseCustomClose(boolean useCustomClose);

        void setOrientationProperties(boolean allowOrientationChange, String forceOrientation);

        void close();

        void open(String url);

        void resize();

        void playVideo(String url);

        void createCalendarEvent(String eventJson);

        void storePicture(String url);
    }

    public MraidCommandParser(Listener listener) {
        this.listener = listener;
    }

    public void parseCommand(String cmd) {
        // The listener is checked first, so no parsing or logging happens when nothing would
        // receive the result.
        if (this.listener != null) {
            if (cmd == null) {
                return;
            }
            if (!cmd.isEmpty() && cmd.startsWith("mraid://")) {
                try {
                    // The raw query is passed on, because QueryParams decodes each key and value itself.
                    URI uri = URI.create(cmd);
                    String query = uri.getRawQuery();
                    String eventStr = uri.getAuthority();
                    dispatchCommand(eventStr, QueryParams.parse(query));
                } catch (UnsupportedEncodingException e) {
                    YMLogger.w(TAG, "query using an unsupported encoding, command ignored");
                } catch (IllegalArgumentException e) {
                    YMLogger.w(TAG, "malformed command, command ignored");
                }
            }
        }
    }

    /**
     * Parameters whose value equals the string not_found are treated here as missing from the
     * command.
     */
    private void dispatchCommand(String event, QueryParams queryParams) {
        switch (event) {
            // close and resize take no parameters and are forwarded directly, even when a query is
            // present.
            case "close":
                this.listener.close();
                return;
            case "resize":
                this.listener.resize();
                return;
            // The event JSON is forwarded as text; it is not parsed or validated here.
            case "createCalendarEvent":
                String eventJSON = queryParams.getParam("eventJSON");
                if ("not_found".equals(eventJSON)) {
                    YMLogger.i(TAG, "Event JSON parameter not found for Create Calendar Event Command");
                    return;
                } else {
                    this.listener.createCalendarEvent(eventJSON);
                    return;
                }
            // expand, open, playVideo and storePicture all require a url parameter and forward it
            // without checking its form.
            case "expand":
                String urlForExpand = queryParams.getParam("url");
                if ("not_found".equals(urlForExpand)) {
                    YMLogger.i(TAG, "URL parameter not found for Expand command");
                    return;
                } else {
                    this.listener.expand(urlForExpand);
                    return;
                }
            case "open":
                String urlStr = queryParams.getParam("url");
                if ("not_found".equals(urlStr)) {
                    YMLogger.i(TAG, "URL parameter not found for Open command");
                    return;
                } else {
                    this.listener.open(urlStr);
                    return;
                }
            case "playVideo":
                String urlForPlay = queryParams.getParam("url");
                if ("not_found".equals(urlForPlay)) {
                    YMLogger.i(TAG, "URL parameter not found with Play Video command");
                    return;
                } else {
                    this.listener.playVideo(urlForPlay);
                    return;
                }
            case "storePicture":
                String urlForStorage = queryParams.getParam("url");
                if ("not_found".equals(urlForStorage)) {
                    YMLogger.i(TAG, "URL parameter not found with Store Picture command");
                    return;
                } else {
                    this.listener.storePicture(urlForStorage);
                    return;
                }
            // Boolean.parseBoolean returns true only for the text true in any case, so values such
            // as yes or 1 are passed on as false.
            case "useCustomClose":
                String useCustomClose = queryParams.getParam("useCustomClose");
                if ("not_found".equals(useCustomClose)) {
                    YMLogger.i(TAG, "useCustomClose parameter not found");
                    return;
                } else {
                    this.listener.setUseCustomClose(Boolean.parseBoolean(useCustomClose));
                    return;
                }
            // All six parameters must be present; if any one is missing, nothing is applied and a
            // single info message is logged.
            case "setResizeProperties":
                String widthStr = queryParams.getParam("width");
                String heightStr = queryParams.getParam("height");
                String offsetXStr = queryParams.getParam("offsetX");
                String offsetYStr = queryParams.getParam("offsetY");
                String closePosition = queryParams.getParam("customClosePosition");
                String allowOffScreen = queryParams.getParam("allowOffscreen");
                if (!"not_found".equals(widthStr) && !"not_found".equals(heightStr) && !"not_found".equals(offsetXStr) && !"not_found".equals(offsetYStr) && !"not_found".equals(closePosition) && !"not_found".equals(allowOffScreen)) {
                    // Width, height and offsets are parsed as decimal ints, so offsetX=-10 gives
                    // -10. If any one is not an int, none are passed on. customClosePosition is
                    // passed through as raw text.
                    try {
                        int width = Integer.parseInt(widthStr);
                        int height = Integer.parseInt(heightStr);
                        int offsetX = Integer.parseInt(offsetXStr);
                        int offsetY = Integer.parseInt(offsetYStr);
                        // Any text other than true, ignoring case, turns allowOffscreen into false
                        // rather than rejecting the command.
                        boolean allowOffscreen = Boolean.parseBoolean(allowOffScreen);
                        this.listener.setResizeProperties(width, height, offsetX, offsetY, closePosition, allowOffscreen);
                    } catch (NumberFormatException e) {
                        YMLogger.i(TAG, "Resize properties parameters unable to be parsed to ints");
                    }
                    // Reached after both a successful call and a number failure, so the
                    // missing-parameters message below is logged only when a parameter was absent.
                    return;
                }
                YMLogger.i(TAG, "Full resize properties parameters not found");
                return;
            // Both parameters are required; forceOrientation is forwarded as raw text, with no
            // check against a set of allowed values.
            case "setOrientationProperties":
                String allowOrientationChange = queryParams.getParam("allowOrientationChange");
                String forceOrientation = queryParams.getParam("forceOrientation");
                if (!"not_found".equals(allowOrientationChange) && !"not_found".equals(forceOrientation)) {
                    this.listener.setOrientationProperties(Boolean.parseBoolean(allowOrientationChange), forceOrientation);
                    return;
                } else {
                    YMLogger.i(TAG, "Allow Orientation Change and/or Force Orientation parameters not present");
                    return;
                }
            // Unknown command names are dropped without any log message.
            default:
                return;
        }
    }
}
