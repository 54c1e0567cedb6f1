/*
 * Picks the splash media; ALL plays the image, then video.
 */
package com.quareria;

/**
 * 闪屏类型：图片、视频、图片后视频
 */
public enum SplashTypeEnum {
    IMAGE, VIDEO, ALL
}
