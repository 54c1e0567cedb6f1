package com.jalvivel.foundation.event;

/**
 * SDK event on the event bus, handed on to the game's listener: 3 login (value: login type),
 * 7 login failed, 8 switch account, 10 register, 14 welcome shown, 15 init finished, 17 bound,
 * 44 open the welcome dialog, 5 exit.
 */
public class BJMGFSdkEvent {
    private final int eventId;
    private final String value;

    public BJMGFSdkEvent(int eventId) {
        this(eventId, "");
    }

    public BJMGFSdkEvent(int eventId, String value) {
        this.eventId = eventId;
        this.value = value;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventNum() {
        return value;
    }
}
