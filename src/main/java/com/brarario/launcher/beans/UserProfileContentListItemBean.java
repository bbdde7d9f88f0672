/*
 * Holds one content item's fields as plain strings, with a getter and setter per field that store
 * and return the value unchanged. It has no validation or defaults, so an unset field reads as
 * null. Unlike SearchContentsListBean, it is not Serializable and has no ad, revu, revuer or
 * videoViewAngle fields. It also names its WAP icon field wapIconUrl instead of wapUserIconUrl.
 */
package com.brarario.launcher.beans;

/**
 * Shares no parent type or copy method with SearchContentsListBean, so moving an item between the
 * two means copying each field by hand. Because it is not Serializable, it cannot go through Java
 * serialization as it stands.
 */
public class UserProfileContentListItemBean {
	/**
	 * Fields are package-private, so other classes in this package can read or write them
	 * directly, bypassing the accessors.
	 */
	String contentId;
	/**
	 * alreadyLike and alreadyFollowed are stored as strings and never interpreted by this class.
	 */
	String alreadyLike;
	/**
	 * commentCount, likeCount and spamCount are text; a caller that wants numbers must parse them
	 * and cope with null or non-numeric values.
	 */
	String commentCount;
	String likeCount;
	String smallIconUrl;
	String largeIconUrl;
	String classId;
	String userName;
	String categoryId;
	String streamingUrl;
	String description;
	String contentType;
	String adaptiveUrl;
	String webIconUrl;
	/**
	 * Code that copies from SearchContentsListBean has to pair this field with wapUserIconUrl by
	 * hand, since the names differ.
	 */
	String wapIconUrl;
	String share;
	String title;
	/**
	 * createDate stays in whatever text form it was set with; no date parsing happens here.
	 */
	String createDate;
	String alreadyFollowed;
	String categoryName;
	String rolled;
	String spamCount;
	String genericType;
	String hashTag;
	String downloadUrl;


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

	public String getWapIconUrl() {
		return wapIconUrl;
	}

	public void setWapIconUrl(String wapIconUrl) {
		this.wapIconUrl = wapIconUrl;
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
