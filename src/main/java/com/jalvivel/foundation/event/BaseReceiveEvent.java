package com.jalvivel.foundation.event;

/**
 * Init result on the event bus: 1 success, 2 failure with its message.
 */
public class BaseReceiveEvent {
    private final int code;
    private final String msg;

    public BaseReceiveEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
