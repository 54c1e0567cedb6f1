package com.dratetor.sdkpermission;

/**
 * Result of an EasyPermission request. Each result is told in two forms (the basic form and the
 * form naming the permissions); an implementer overrides the set it uses.
 */
public interface PermissionResultCallBack {
    default void onBasicPermissionSuccess() {
    }

    default void onBasicPermissionFailed() {
    }

    default void onBasicPermissionFailedNeedRational() {
    }

    default void onPermissionGranted() {
    }

    default void onPermissionDenied(String... permissions) {
    }

    default void onRationalShow(String... permissions) {
    }
}
