/*
 * Describes one feed item as a flat set of string fields, so counts, flags and dates come as text
 * that callers must parse. The same type also stands for rows that are not content: one
 * constructor wraps a native ad, and another keeps only a generic type as a marker. Most fields
 * have only getters. The follow state, the category and the width and height ratios also have
 * setters, so a screen can change them after the item is loaded.
 */
package com.brarario.launcher.beans;

import com.facebook.ads.NativeAd;

import java.io.Serializable;

/** One content item of the home, gallery, category and search lists, or a placeholder. */
public class CategoryWiseContentListItemBean implements Serializable {
    private String classId;
    private String title;
    private String userName;
    private String genericType;
    private String contentType;
    private String streamingUrl;
    private String adaptiveUrl;
    private String downloadUrl;
    private String largeIconUrl;
    private String smallIconUrl;
    private String webIconUrl;
    private String wapUserIconUrl;
    private String createDate;
    private String rolled;
    /**
     * Counts are kept as strings, and a count that was never filled is null rather than "0".
     */
    private String likeCount;
    private String dislikeCount;
    private String revuerCount;
    private String hashTag;
    private String language;
    private String isRewarded;
    private String userAlredyFollow;
    private String alreadyFollowed;
    private String categoryId;
    private String categoryName;
    private String followerCount;
    private String followingCount;
    /**
     * The ratios are plain ints, so an item whose ratios were never set reports 0 for both, for
     * example width 0 and height 0 on a placeholder row.
     */
    private int widthRatio;
    private int heightRatio;
    /**
     * Transient, so Java serialization skips the ad: a copy read back from a stream has a null ad
     * and a false flag.
     */
    private transient NativeAd nativeAd;
    private transient boolean facebookNativeAd;

    /**
     * Leaves every object field null, both ratios 0 and the ad flag false.
     */
    public CategoryWiseContentListItemBean() {
    }

    /**
     * Builds an ad row: only the ad and its flag are set, so every content getter, such as
     * getClassId, returns null.
     */
    public CategoryWiseContentListItemBean(NativeAd nativeAd, boolean isFacebookNativeAd) {
        this.nativeAd = nativeAd;
        this.facebookNativeAd = isFacebookNativeAd;
    }

    /**
     * Builds a marker row that carries only genericType; all other strings stay null and both
     * ratios 0.
     */
    public CategoryWiseContentListItemBean(String genericType) {
        this.genericType = genericType;
    }

    public String getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getGenericType() {
        return genericType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getStreamingUrl() {
        return streamingUrl;
    }

    public String getAdaptiveUrl() {
        return adaptiveUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public String getWebIconUrl() {
        return webIconUrl;
    }

    public String getWapUserIconUrl() {
        return wapUserIconUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getRolled() {
        return rolled;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getDislikeCount() {
        return dislikeCount;
    }

    public String getRevuerCount() {
        return revuerCount;
    }

    public String getHashTag() {
        return hashTag;
    }

    public String getLanguage() {
        return language;
    }

    public String getIsRewarded() {
        return isRewarded;
    }

    public String getUserAlredyFollow() {
        return userAlredyFollow;
    }

    public String getAlreadyFollowed() {
        return alreadyFollowed;
    }

    /**
     * Lets the follow state be changed in place after the item is loaded; the value stays a
     * string.
     */
    public void setAlreadyFollowed(String alreadyFollowed) {
        this.alreadyFollowed = alreadyFollowed;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getFollowerCount() {
        return followerCount;
    }

    public String getFollowingCount() {
        return followingCount;
    }

    public int getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
    }

    public int getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public boolean isFacebookNativeAd() {
        return facebookNativeAd;
    }
}
