/*
 * One gallery row: a category with its id, name, type, follow state and a list of content items,
 * or an ad row built from a native ad.
 */
package com.brarario.launcher.beans;

import com.facebook.ads.NativeAd;

import java.util.List;

/** One gallery (category row) of the Featured, Talent and Live TV tabs, or an ad placeholder. */
public class GalleryCategoryBean {
    private String categoryId;
    private String name;
    private String galleryType;
    private String alreadyFollow;
    private List<CategoryWiseContentListItemBean> contents;
    /**
     * Marked transient, so serialization skips the ad and its flag.
     */
    private transient NativeAd nativeAd;
    private transient boolean facebookNativeAd;

    public GalleryCategoryBean() {
    }

    /**
     * Builds an ad row: the category fields and the content list stay null, so getContents returns
     * null for it.
     */
    public GalleryCategoryBean(NativeAd nativeAd, boolean isFacebookNativeAd) {
        this.nativeAd = nativeAd;
        this.facebookNativeAd = isFacebookNativeAd;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getGalleryType() {
        return galleryType;
    }

    public String getAlreadyFollow() {
        return alreadyFollow;
    }

    public List<CategoryWiseContentListItemBean> getContents() {
        return contents;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public boolean isFacebookNativeAd() {
        return facebookNativeAd;
    }
}
