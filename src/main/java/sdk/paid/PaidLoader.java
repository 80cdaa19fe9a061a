/*
 * Builds and sends the paid-info request for PaidCheckController, and CheckResponseHandler parses
 * the reply. The HTTP loader reads SdkManager's URL config when this object is constructed.
 */
package sdk.paid;

import app.sdk.core.SdkManager;

import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;

import core.RequestHandler;

import java.util.HashMap;

public final class PaidLoader implements RequestHandler {
    public final BaseUrlHttpLoader httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getNewsConfig());

    /**
     * PaidCheckController.start passes the app id as uid, and it becomes part of the request path.
     */
    public final void loadPaidInfo(String uid, CheckResultListener listener) {
        // 构建请求URL
        String strBuildCheckUrl = PaidRequests.buildCdnUrl(uid);
        // 构建请求参数
        HashMap hashMapBuildCommonParams = PaidRequests.buildCommonParams();
        // 发起请求
        httpLoader.postWithHeaders(strBuildCheckUrl, null, hashMapBuildCommonParams, new CheckResponseHandler(listener));
    }
}
