package com.lanvalor.sdk;

/**
 * Why an ad could not be shown. Unchecked, so the ad path can throw it without a throws clause.
 */
public class YMException extends RuntimeException {

    public enum ErrorCode {
        INTERNAL_ERROR
    }

    public YMException(ErrorCode errorCode) {
        super(errorCode.name());
    }
}
