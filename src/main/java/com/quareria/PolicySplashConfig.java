/*
 * Holds the settings read by PolicySplashSDK and the modules: whether the policy dialog runs,
 * whether the splash follows it automatically, and what the splash shows and for how long. Fields
 * start with defaults, so a caller sets only what differs; typeEnum, policyUrl, videoName and
 * channelName stay null until set. The image list differs from the other settings because its
 * setters append instead of replacing.
 */
package com.quareria;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 隐私政策闪屏配置
 */
public class PolicySplashConfig {
    //隐私政策弹窗
    private boolean policySwitch = true;//隐私协议开关:true为打开，false为关闭
    /**
     * Read in PolicySplashSDK.policyResult; when false, the splash starts only through an explicit
     * startSplash call.
     */
    private boolean autoPlaySplash = true;//隐私政策结束后自动闪屏
    private String policyUrl;//隐私协议地址
    private String policyBackgroundImageName = "default";
    //闪屏
    private SplashTypeEnum typeEnum;
    /**
     * Created here and never reassigned, so getImageList never returns null and both setters add
     * to this same list.
     */
    private List<String> imageList = new ArrayList<>();
    private String videoName;
    private String channelName;
    /**
     * Opaque colour with red 66, green 82 and blue 171.
     */
    private int policyTextColor = Color.rgb(66, (82), 171);//默认隐私政策文本颜色
    private long imageSplashDelay = 1000;//图片在加载成功后延迟后显示,默认延迟1s，单位ms
    private int splashTimeout = 10;//闪屏超时(单位秒)

    public long getImageSplashDelay() {
        return imageSplashDelay;
    }

    public void setImageSplashDelay(long imageSplashDelay) {
        this.imageSplashDelay = imageSplashDelay;
    }

    public int getSplashTimeout() {
        return splashTimeout;
    }

    public void setSplashTimeout(int splashTimeout) {
        this.splashTimeout = splashTimeout;
    }


    public int getPolicyTextColor() {
        return policyTextColor;
    }

    public void setPolicyTextColor(int policyTextColor) {
        this.policyTextColor = policyTextColor;
    }

    /**
     * Defaults to true; PolicySplashSDK.start skips the policy module and reports an empty result
     * when it is false.
     */
    public boolean isPolicySwitch() {
        return policySwitch;
    }

    public void setPolciySwitch(boolean policySwitch) {
        this.policySwitch = policySwitch;
    }

    public boolean isAutoPlaySplash() {
        return autoPlaySplash;
    }

    public void setAutoPlaySplash(boolean autoPlaySplash) {
        this.autoPlaySplash = autoPlaySplash;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public String getPolicyBackgroundImageName() {
        return policyBackgroundImageName;
    }

    public void setPolicyBackgroundImageName(String policyBackgroundImageName) {
        this.policyBackgroundImageName = policyBackgroundImageName;
    }

    public SplashTypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(SplashTypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    /**
     * Returns the internal list itself, so changes made through it alter the configuration.
     */
    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Appends rather than replaces: setting [a] and then [b] leaves [a, b]. A null argument throws
     * a NullPointerException from addAll.
     */
    public void setImageList(List<String> imageList) {
        this.imageList.addAll(imageList);
    }

    /**
     * Same appending rule as the List overload; called with no arguments, it adds nothing.
     */
    public void setImageList(String... imageList) {
        this.imageList.addAll(Arrays.asList(imageList.clone()));
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String toString() {
        // Logged by PolicySplashSDK.initSDK; policyTextColor prints as a single signed int, not as
        // RGB parts.
        return "PolicySplashConfig{" +
                "policySwitch=" + policySwitch +
                ", autoPlaySplash=" + autoPlaySplash +
                ", policyUrl='" + policyUrl + '\'' +
                ", policyBackgroundImageName='" + policyBackgroundImageName + '\'' +
                ", typeEnum=" + typeEnum +
                ", imageList=" + imageList +
                ", videoName='" + videoName + '\'' +
                ", channelName='" + channelName + '\'' +
                ", policyTextColor=" + policyTextColor +
                ", imageSplashDelay=" + imageSplashDelay +
                ", splashTimeout=" + splashTimeout +
                '}';
    }
}
