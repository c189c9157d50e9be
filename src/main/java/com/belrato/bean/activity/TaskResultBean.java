/*
 * Holds one result row, a guide's avatar, name and store name plus an int score, with plain
 * accessors and no logic.
 */
package com.belrato.bean.activity;

public class TaskResultBean {

    private String GuideAvatars;
    private int GetScore;
    private String GuideName;
    private String StoreName;

    public String getGuideAvatars() {
        return GuideAvatars;
    }

    public void setGuideAvatars(String guideAvatars) {
        GuideAvatars = guideAvatars;
    }

    /**
     * Named getGetScore because the field itself is GetScore; JavaBeans tools therefore report a
     * property called getScore.
     */
    public int getGetScore() {
        return GetScore;
    }

    public void setGetScore(int getScore) {
        GetScore = getScore;
    }

    public String getGuideName() {
        return GuideName;
    }

    public void setGuideName(String guideName) {
        GuideName = guideName;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }
}
