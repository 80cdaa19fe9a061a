package login;

import core.RequestHandler;

public interface LoginCallbackView
    extends RequestHandler
{
    void onShow(String title, String content, String action,
                String url, NoticeDialog.Listener listener);
}
