/*
 * Declares success and failure callbacks for category-wise live TV data, with success delivering a
 * CategoryWiseContentBean.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.CategoryWiseContentBean;

public interface CategoryLiveTVNetworkCallbackHandler {
    void onSuccessCategoryWiseLiveTVData(CategoryWiseContentBean response);

    void onFailureCategoryWiseLiveTVData(String message, Boolean toast);
}
