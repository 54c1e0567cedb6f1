package com.jalvivel.foundation.event;

/**
 * The game's listener of SDK events (id and value of a BJMGFSdkEvent).
 */
public interface SdkListenter {
    void onBJMGFEvent(int eventId, String eventValue);
}
