/*
 * Holds one home-list content item as string fields, each with a getter and setter and no other
 * logic. Counts, flags, dates and URLs are all text, so callers must parse numbers or compare flag
 * values themselves. Any field that was never set reads as null. Some fields are declared after
 * the accessors that use them, which Java allows for instance fields.
 */
package com.brarario.launcher.beans;

public class HomeListItemBean{
    String categoryName;
    String categoryId;
    String classId;
    String contentType;
    /**
     * Kept in whatever text form it was set with; no date parsing happens here.
     */
    String createDate;
    String description;
    String hashTag;
    /**
     * downloadUrl, streamingUrl and adaptiveUrl are stored independently, and nothing here chooses
     * between them.
     */
    String downloadUrl;
    String largeIconUrl;
    /**
     * likeCount, spamCount and revuerCount hold text such as "12". Nothing here parses them.
     */
    String likeCount;
    String rolled;
    String smallIconUrl;
    String spamCount;
    String streamingUrl;
    String title;
    String userName;
    String adaptiveUrl;
    /**
     * webIconUrl and wapUserIconUrl are separate icon URLs with their own accessors.
     */
    String webIconUrl;
    String wapUserIconUrl;
    String revuerCount;
    String revuer;
    String revu;

    public String getWapUserIconUrl() {
        return wapUserIconUrl;
    }

    public void setWapUserIconUrl(String wapUserIconUrl) {
        this.wapUserIconUrl = wapUserIconUrl;
    }

    public String getRevu() {
        return revu;
    }

    public void setRevu(String revu) {
        this.revu = revu;
    }

    /**
     * Declared between accessors; this placement has no effect on behaviour.
     */
    String videoViewAngle;
    /**
     * alreadyFollowed and alreadyLike hold flag text, not booleans. A null value means never set,
     * not false.
     */
    String alreadyFollowed;

    public String getRevuerCount() {
        return revuerCount;
    }

    public void setRevuerCount(String revuerCount) {
        this.revuerCount = revuerCount;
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

    /**
     * Read by getContentId above; a method body may refer to an instance field declared later in
     * the class.
     */
    String contentId;

    public String getAlreadyLike() {
        return alreadyLike;
    }

    public void setAlreadyLike(String alreadyLike) {
        this.alreadyLike = alreadyLike;
    }

    String alreadyLike;


    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returned exactly as set. A caller doing arithmetic must parse it and handle null or
     * non-numeric text.
     */
    String commentCount;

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

    String genericType;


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

    /**
     * Like every setter here, this accepts null or empty values without checking and returns them
     * unchanged.
     */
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
