/*
 * Describes one page with an id, title, text and a list of buttons, each carrying display text and
 * two links, all parsed from a JSON object.
 */
package app.giftcode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 页面详细信息数据结构
 */

public final class PageDetail {
    public int pageId;
    public String title;
    public String content;
    public ArrayList<PageButton> buttons;
    public static final class PageButton {
        public String content;
        public String kbLink;
        public String h5Link;

        public final String getContent() {
            return this.content;
        }

        public final String getH5Link() {
            return this.h5Link;
        }

        public final String getKbLink() {
            return this.kbLink;
        }
    }
    public final ArrayList<PageButton> getButtons() {
        return this.buttons;
    }

    public final void parseJson(JSONObject content) {
        PageButton pageButton;
        // With null content nothing is set and buttons stays null, so getButtons can return null.
        if (content != null) {
            this.pageId = content.optInt("pageId");
            this.title = content.optString("title");
            this.content = content.optString("content");

            // The JSON key is "button"; when it is absent the list stays empty rather than null.
            JSONArray buttons = content.optJSONArray("button");
            // A fresh list replaces any earlier one, so parsing twice does not append buttons.
            this.buttons = new ArrayList<>();
            int i = 0;
            if (buttons != null) {
                for(int size = buttons.length(); i < size; ++i) {
                    JSONObject button = buttons.optJSONObject(i);
                    pageButton = new PageButton();
                    // A null array entry still adds a PageButton with all fields null, keeping
                    // indexes in line with the JSON array.
                    if (button != null) {
                        pageButton.content = button.optString("content");
                        int category = button.optInt("category");
                        String categoryName = button.optString("categoryName");
                        // Missing link keys become empty strings through optString.
                        pageButton.kbLink = button.optString("kbLink");
                        pageButton.h5Link = button.optString("h5Link");
                    }
                    this.buttons.add(pageButton);
                }
            }
        }
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }
}
