/*
 * Carries one content item's fields as strings, plus a native ad object that Java serialization
 * leaves out. Every accessor reads or writes one field directly, with no checks or conversion, so
 * a value not set yet reads back as null. Counts, flags and dates are all kept as raw text, and
 * any parsing is left to the caller.
 */
package com.brarario.launcher.beans;

import com.facebook.ads.NativeAd;

import java.io.Serializable;

/**
 * Serializable lets Java serialization write out every String field; ad is left out because it is
 * transient.
 */
public class SearchContentsListBean implements Serializable {
	String contentId;
	/**
	 * alreadyLike and alreadyFollowed are strings as well, and this class never interprets their
	 * values.
	 */
	String alreadyLike;
	/**
	 * commentCount, likeCount and spamCount are stored as text. A value of "12" comes back as the
	 * string "12", and converting it is the caller's job, including null or non-numeric text.
	 */
	String commentCount;
	String likeCount;
	/**
	 * The URL fields hold text only; nothing here checks that they are well-formed.
	 */
	String smallIconUrl;
	String largeIconUrl;
	String classId;
	String userName;
	String categoryId;
	String webIconUrl;
	String streamingUrl;
	String description;
	String contentType;
	String wapUserIconUrl;
	String adaptiveUrl;
	String share;
	String title;
	/**
	 * Kept in whatever text form it was set with; no date parsing happens here.
	 */
	String createDate;
	String alreadyFollowed;
	String categoryName;
	String rolled;
	String spamCount;
	String genericType;
	String hashTag;
	String downloadUrl;
	String videoViewAngle;
	/**
	 * transient keeps the NativeAd out of serialization. After an instance is deserialized, ad is
	 * null until setAd is called again, and callers must handle that null.
	 */
	transient NativeAd ad;
	String revuer;
	public String getRevu() {
		return revu;
	}

	public void setRevu(String revu) {
		this.revu = revu;
	}

	/**
	 * Declared below its accessors. It has no initializer, so its position changes nothing and it
	 * starts as null.
	 */
	String revu;

	/**
	 * Returns the same NativeAd reference that setAd stored, or null if none was set or the bean
	 * was deserialized.
	 */
	public NativeAd getAd() {
		return ad;
	}

	public void setAd(NativeAd ad) {
		this.ad = ad;
	}

	public String getRevuer() {
		return revuer;
	}

	public void setRevuer(String revuer) {
		this.revuer = revuer;
	}

	public String getVideoViewAngle() {
		return videoViewAngle;
	}

	public void setVideoViewAngle(String videoViewAngle) {
		this.videoViewAngle = videoViewAngle;
	}

	public String getAlreadyFollowed() {
		return alreadyFollowed;
	}

	public void setAlreadyFollowed(String alreadyFollowed) {
		this.alreadyFollowed = alreadyFollowed;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getAlreadyLike() {
		return alreadyLike;
	}

	public void setAlreadyLike(String alreadyLike) {
		this.alreadyLike = alreadyLike;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getGenericType() {
		return genericType;
	}

	public void setGenericType(String genericType) {
		this.genericType = genericType;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getWebIconUrl() {
		return webIconUrl;
	}

	public void setWebIconUrl(String webIconUrl) {
		this.webIconUrl = webIconUrl;
	}

	public String getWapUserIconUrl() {
		return wapUserIconUrl;
	}

	public void setWapUserIconUrl(String wapUserIconUrl) {
		this.wapUserIconUrl = wapUserIconUrl;
	}

	public String getAdaptiveUrl() {
		return adaptiveUrl;
	}

	public void setAdaptiveUrl(String adaptiveUrl) {
		this.adaptiveUrl = adaptiveUrl;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHashTag() {
		return hashTag;
	}

	public void setHashTag(String hashTag) {
		this.hashTag = hashTag;
	}

	public String getLargeIconUrl() {
		return largeIconUrl;
	}

	public void setLargeIconUrl(String largeIconUrl) {
		this.largeIconUrl = largeIconUrl;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public String getRolled() {
		return rolled;
	}

	public void setRolled(String rolled) {
		this.rolled = rolled;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public String getSmallIconUrl() {
		return smallIconUrl;
	}

	public void setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
	}

	public String getSpamCount() {
		return spamCount;
	}

	public void setSpamCount(String spamCount) {
		this.spamCount = spamCount;
	}

	public String getStreamingUrl() {
		return streamingUrl;
	}

	public void setStreamingUrl(String streamingUrl) {
		this.streamingUrl = streamingUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}


}
