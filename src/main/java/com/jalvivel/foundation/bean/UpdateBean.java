package com.jalvivel.foundation.bean;

/**
 * App check answer: 0 means no forced update.
 */
public class UpdateBean {
    private int isForceUpdate;

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}
