/*
 * Two ListResult notifications; only the second also carries a status and message.
 */
package app.callback;

import app.list.ListResult;

public interface ListCallback {
    void onFirst(ListResult result);
    void onSecond(ListResult result, int status, String msg);
}
