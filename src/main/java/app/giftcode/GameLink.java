/*
 * Holds a page link: openLink first tries title as a URI for a view intent, and falls back to
 * opening url in a web view.
 */
package app.giftcode;

/**
 * 弹窗跳转链接
 */
public final class GameLink {

    public String title;
    public String url;

    public GameLink(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
