package com.vellara.android.bean;

/**
 * Splash picture with its validity window ("yyyy-MM-dd HH:mm:ss").
 */
public class WelcomeInfo {
    private String filePath;
    private String startTime;
    private String endTime;

    public String getFilePath() {
        return filePath;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
