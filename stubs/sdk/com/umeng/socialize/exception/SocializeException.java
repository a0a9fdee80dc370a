package com.umeng.socialize.exception;

/** Stand-in for the Umeng social SDK's error (handed to UMAuthListener.onError). */
public class SocializeException extends Exception {

    public SocializeException(String message) {
        super(message);
    }
}
