package com.lanvalor.sdk.ymraid;

import com.lanvalor.sdk.QueryParams;
import com.lanvalor.sdk.YMLogger;

import java.io.UnsupportedEncodingException;
import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class YMRAIDParser {

    private static final String TAG = YMRAIDParser.class.getSimpleName();

    /**
     * parseCommand ignores any string that does not start with this prefix.
     */
    public static final String YMRAID_COMMAND_PREFIX = "ymmraid://";

    // Arguments
    private static final String WIDTH_ARG = "width";
    private static final String HEIGHT_ARG = "height";
    private static final String REASON_ARG = "reason";
    public static final String UNKNOWN_REASON = "unknown_reason";
    private static final String DATA_ARG = "data";
    private static final String MESSAGE_ARG = "message";
    private static final String LEVEL_ARG = "level";


    // Commands
    private static final String RESET_DIMENSIONS = "resetDimensions";
    private static final String LOAD_SUCCESS = "loadSuccess";
    private static final String LOAD_FAILED = "loadFailed";
    private static final String REPORT_CLICK = "reportClick";
    private static final String LOG_MESSAGE = "logMessage";
    private static final String CONTEXT_UPDATE = "contextUpdate";


    private YMRAIDListener listener;

    public YMRAIDParser(YMRAIDListener listener) {
        this.listener = listener;
    }


    /**
     * Attempts of parse the provided string. If the string contains a YMRAID command,
     * the appropriate YMRAIDListener callback is invoked
     *
     * @param commandStr The command string
     */
    public void parseCommand(String commandStr) {
        // Without a listener no command can be delivered, so nothing is parsed.
        if (listener == null) {
            return;
        }
        if (commandStr != null && !commandStr.isEmpty() && commandStr.startsWith(YMRAID_COMMAND_PREFIX)) {
            try {
                // The raw query is passed on, because QueryParams decodes each key and value itself.
                URI uri = URI.create(commandStr);
                String queryString = uri.getRawQuery();
                String cmd = uri.getAuthority();
                QueryParams queryParams = QueryParams.parse(queryString);
                dispatchCommand(cmd, queryParams);
            } catch (UnsupportedEncodingException e) {
                YMLogger.v(TAG, "query using an unsupported encoding, command ignored");
            } catch (IllegalArgumentException e) {
                YMLogger.v(TAG, "malformed command, command ignored");
            }
        }

    }

    private void dispatchCommand(String command, QueryParams queryParams) {
        // A command name that matches no case falls through the switch and is dropped without a
        // log entry.
        switch (command) {
            case RESET_DIMENSIONS:
                handleResize(queryParams);
                break;
            case LOAD_SUCCESS:
                handleAdLoaded();
                break;
            case LOAD_FAILED:
                handleAdFailed(queryParams);
                break;
            case REPORT_CLICK:
                handleAdClicked();
                break;
            case LOG_MESSAGE:
                handleLogMessage(queryParams);
                break;
            case CONTEXT_UPDATE:
                handleContextUpdate(queryParams);
        }
    }

    //*********************************************************************
    //                   Command Handlers
    //*********************************************************************

    private void handleResize(QueryParams queryParams) {
        String width = queryParams.getParam(WIDTH_ARG);
        String height = queryParams.getParam(HEIGHT_ARG);
        // "not_found" is the value getParam is checked against for an absent key. If either
        // dimension is missing, the whole resize is dropped.
        if ("not_found".equals(width) || "not_found".equals(height)) {
            YMLogger.v(TAG, "Width and/or Height Arguments Not Found");
            return;
        }

        try {
            // Both values must parse before onResize fires. A bad height drops the resize even
            // when the width is valid.
            int intWidth = Integer.parseInt(width);
            int intHeight = Integer.parseInt(height);
            listener.onResize(intWidth, intHeight);
        } catch (NumberFormatException e) {
            YMLogger.v(TAG, "Arguments unable to be parsed to ints");
        }

    }

    private void handleAdLoaded() {
        listener.onAdLoaded();
    }

    private void handleAdFailed(QueryParams queryParams) {
        String reason = queryParams.getParam(REASON_ARG);
        // A missing reason is passed on as UNKNOWN_REASON, so onAdFailed never receives the
        // "not_found" value.
        if ("not_found".equals(reason)) {
            reason = UNKNOWN_REASON;
        }
        listener.onAdFailed(reason);
    }

    private void handleAdClicked() {
        listener.onAdClicked();
    }

    /**
     * Handles a message sent to the SDK via the YMRAID Log Message command.
     * The Log Message has a message (String) and level (Integer corresponding to YMLogger.LogLevel) parameter.
     *
     * @param queryParams A QueryParams object with all the parameters received by the Log Message command
     */
    private void handleLogMessage(QueryParams queryParams) {
        // Info is the fallback when the level is missing, not numeric or out of range. The message
        // is still delivered in all three cases.
        YMLogger.LogLevel logLevel = YMLogger.LogLevel.Info;
        String message = queryParams.getParam(MESSAGE_ARG);
        String levelStr;

        if ("not_found".equals(message)) {
            YMLogger.w(TAG, "Absent message parameter");
            return;
        }

        levelStr = queryParams.getParam(LEVEL_ARG);
        try {
            // The level is an index into LogLevel.values(), so 0 picks the first declared
            // constant. A negative or too-large index raises the IndexOutOfBoundsException caught
            // below.
            int level = Integer.parseInt(levelStr);
            logLevel = YMLogger.LogLevel.values()[level];
        } catch (NumberFormatException e) {
            YMLogger.w(TAG, "Level parameter cannot be converted to an Integer");
        } catch (IndexOutOfBoundsException e) {
            YMLogger.w(TAG, "Level parameter does not correspond to a valid LogLevel (level = " + levelStr + ")");
        }

        listener.onLogMessageReceived(message, logLevel);
    }

    /**
     * Handles a message sent to the SDK via the YMRAID Context Update command.
     * The command has a data parameter, which includes the Context Update Data as a JSON string
     *
     * @param queryParams A QueryParams object with all the parameters received by the Context Update command
     */
    private void handleContextUpdate(QueryParams queryParams){
        try {
            // If the data text cannot be parsed as a JSON object, the JSONException branch logs it
            // and onContextUpdate is not called.
            JSONObject jsonObject = new JSONObject(queryParams.getParam(DATA_ARG));
            listener.onContextUpdate(jsonObject);
        } catch (JSONException e) {
            YMLogger.w(TAG, "Data parameter contains malformed JSON");
        }
    }
}
