/*
 * Parses the page-turn reply into a map of GameLink objects keyed by page id, saves the returned
 * qqKey in SdkConfig and passes the map to the callback. Any server code other than 1000 goes to
 * the failure path with the server's code and message.
 */
package app.giftcode;

import java.util.HashMap;

import app.http.BaseHttpListener;
import com.m3839.sdk.common.SdkConfig;
import core.ResultCallback;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description  页面转化响应事件
 */

public final class PageTurnResponseHandler extends BaseHttpListener {

    public final ResultCallback callback;

    // 创建了Handler对象，并且传递了回调函数的引用。
    public PageTurnResponseHandler(PageTurnListener callback) {
        this.callback = callback;
    }
// 当请求失败时，会调用Handler对象的onFailure()方法，调用具体实现的回调函数的onFailure()方法，
    // 将错误码和消息传递给回调函数，以便回调函数可以根据错误情况进行相应的处理。
    @Override
    public final void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }
// 请求成功调用onSuccess()方法，创建了一个新的JSONObject对象json，从中获取code和msg字段的值。
    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing code or msg, or a body that is not JSON, throws JSONException, which the
            // catch rethrows without wrapping.
            int code = json.getInt("code");
            String msg = json.getString("msg");
            JSONObject data = json.optJSONObject("data");

            if (code == 1000) { // 成功// data中获取名为"pageTurn"的值，并将其转换为一个JSONArray对象pageTurnArray中
                JSONArray pageTurnArray = data.optJSONArray("pageTurn");
                HashMap<Integer, GameLink> pageLinks = new HashMap<>();
                // 遍历pageTurnArray数组中的每个元素，对于每个元素，将其转换为一个JSONObject对象page，从中获取页面ID、分类ID、模块名、KB链接和H5链接等信息。
                for (int i = 0; i < pageTurnArray.length(); i++) {
                    JSONObject page = pageTurnArray.optJSONObject(i);
                    // A missing pageId reads as 0, and missing links read as empty strings.
                    int pageId = page.optInt("pageId");
                    int categoryId = page.optInt("categoryId");
                    String moduleName = page.optString("moduleName");
                    String kbLink = page.optString("kbLink");
                    String h5Link = page.optString("h5Link");
                    // 创建一个新的GameLink对象gameLink，将其与页面ID相关联，并将其存储到pageLinks中
                    GameLink gameLink = new GameLink(kbLink, h5Link);
                    // Duplicate page ids keep the last entry; for example two entries with pageId
                    // 3 leave only the second GameLink.
                    pageLinks.put(pageId, gameLink);
                }
                // 获取名为"qqKey"的值，并将其存储到SdkConfig对象中
                String qqKey = data.getString("qqKey");
                // The key is stored before the callback runs, so code reacting to the success
                // already sees it; a missing qqKey throws and the callback is not reached.
                SdkConfig.getInstance().setQqKey(qqKey);
                // 调用回调函数的onSuccess()方法，将指定的pageLinks传递给回调函数以便处理。
                if (callback != null) {
                    callback.onSuccess(pageLinks);
                }
            } else { // 失败
                onFailure(code, msg);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不经声明直接抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, propagate unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
