/*
 * Declares four success and failure pairs: category-wise content, related content, user profile
 * content and content data. Category and related results share CategoryWiseContentBean, while user
 * profile and content data both deliver UserProfileBean, so only the method name separates each
 * pair of results.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.CategoryWiseContentBean;
import com.brarario.launcher.beans.UserProfileBean;

public interface CategoryContentNetworkCallbackHandler {
    void onSuccessCategoryWiseContentData(CategoryWiseContentBean response);

    void onFailureCategoryWiseContentData(String message, Boolean toast);

    void onSuccessRelatedContentData(CategoryWiseContentBean response);

    void onFailureRelatedContentData(String message, Boolean toast);

    void onSuccessUserProfileContentData(UserProfileBean response);

    void onFailureUserProfileContentData(String message, Boolean toast);

    void onSuccessContentData(UserProfileBean response);

    void onFailureContentData(String message, Boolean toast);
}
