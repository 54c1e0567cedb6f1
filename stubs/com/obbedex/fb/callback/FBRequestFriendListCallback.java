package com.obbedex.fb.callback;

import com.obbedex.fb.model.entity.FBFriendInfo;

import java.util.List;

/**
 * Stand-in for the Facebook helper's friend list callback.
 */
public interface FBRequestFriendListCallback {
    void beforeRequest();

    void onSuccess(List<FBFriendInfo> friends);

    void onFail(String error);
}
