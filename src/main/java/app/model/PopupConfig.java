package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.m3839.sdk.common.bean.AccountInfo;
import com.m3839.sdk.common.bean.SessionInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/** 配置数据模型 */
 public final class PopupConfig implements Parcelable {

    public int index;
    public int order;
    public int priority;
    public String label;
    public String description;
    public String title;
    public String tag;
    public ArrayList<String> tags;   // 标签集合
    public SessionInfo link;
    public ArrayList<AccountInfo> buttons; // 按钮列表
    public ButtonInfo button;
    public TimedAction timedAction;
    public SwitchInfo toggle;
    public int delay;
    public int showTime;   // 剩余时长为此秒数时弹出

    public PopupConfig() {}

    /** 解析防沉迷服务答复中的一条弹窗配置 */
    public static PopupConfig parse(JSONObject item) {
        PopupConfig config = new PopupConfig();
        config.setIndex(item.optInt("index"));
        config.setOrder(item.optInt("order"));
        config.setPriority(item.optInt("priority"));
        config.setLabel(item.optString("label"));
        config.setDescription(item.optString("description"));
        config.setTitle(item.optString("title"));
        config.setTag(item.optString("tag"));
        config.setDelay(item.optInt("delay"));
        config.showTime = item.optInt("showTime", -1);
        config.parseTags(item.optJSONArray("tags"));
        config.parseLink(item.optJSONObject("link"));
        config.parseButtons(item.optJSONArray("buttons"));
        config.parseButton(item.optJSONObject("button"));
        config.parseTimedAction(item.optJSONObject("timed_action"));
        config.parseToggle(item.optJSONObject("toggle"));
        return config;
    }

     public int getShowTime() {
         return showTime;
     }

     public int getDelay() {
         return delay;
     }

     public void setDelay(int delay) {
         this.delay = delay;
     }

     public void setTitle(String title) {
         this.title = title;
     }

    public void parseButtons(JSONArray buttons) {
        this.buttons = new ArrayList<>();
        if (null == buttons) {
            return;
        }

        int size = buttons.length();
        for (int j = 0; j < size; j++) {
            JSONObject object = buttons.optJSONObject(j);
            String name = object.optString("name");
            String func = object.optString("func");
            JSONObject urlInfo = object.optJSONObject("url_info");
            if (null != urlInfo) {
                String url = urlInfo.optString("url");
                String target = urlInfo.optString("target");
                this.buttons.add(new AccountInfo(name, func, url, target));
                continue;
            }
            this.buttons.add(new AccountInfo(name, func));
        }
    }

     public void parseToggle(JSONObject toggle) {
         if (null == toggle) {
             return;
         }
         boolean show = toggle.optBoolean("show");
         String func = toggle.optString("func");
         this.toggle = new SwitchInfo(show, func);
     }

     public ArrayList<AccountInfo> getButtons() {
         return buttons;
     }

     public void setPriority(int priority) {
         this.priority = priority;
     }

     public void setTag(String tag) {
         this.tag = tag;
     }

     public void parseTags(JSONArray tags) {
         this.tags = new ArrayList<>();
         if (null == tags) {
             return;
         }

         for (int i = 0; i < tags.length(); i++) {
             this.tags.add(tags.optString(i));
         }
     }

     public void parseTimedAction(JSONObject timedAction) {
         if (null == timedAction) {
             return;
         }
         int time = timedAction.optInt("time");
         String func = timedAction.optString("func");
         JSONObject urlInfo = timedAction.optJSONObject("url_info");
         if (null != urlInfo) {
             String url = urlInfo.optString("url");
             String target = urlInfo.optString("target");
             this.timedAction = new TimedAction(time, func, url, target);
             return;
         }
         this.timedAction = new TimedAction(time, func);
     }

     public String getDescription() {
         return description;
     }

     public void setOrder(int order) {
         this.order = order;
     }

     public void setDescription(String description) {
         this.description = description;
     }

     public void parseLink(JSONObject link) {
         if (null == link) {
             return;
         }
         String name = link.optString("name");
         JSONObject urlInfo = link.optJSONObject("url_info");
         if (null != urlInfo) {
             String url = urlInfo.optString("url");
             String target = urlInfo.optString("target");
             this.link = new SessionInfo(name, url, target);
             return;
         }
         this.link = new SessionInfo(name, "", "");
     }

     public SessionInfo getLink() {
         return link;
     }

     public void setIndex(int index) {
         this.index = index;
     }

     public void setLabel(String label) {
         this.label = label;
     }

     public void parseButton(JSONObject button) {
         if (null == button) {
             return;
         }
         boolean show = button.optBoolean("show");
         String func = button.optString("func");
         String name = button.optString("name");
         this.button = new ButtonInfo(show, name, func);
     }

     public int getPriority() {
         return priority;
     }

     public ButtonInfo getButton() {
         return button;
     }

     public List<String> getTags() {
         return tags;
     }

     public int getIndex() {
         return index;
     }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(order);
        dest.writeInt(priority);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeStringList(tags);
        dest.writeParcelable(link, flags);
        dest.writeTypedList(buttons);
        dest.writeParcelable(timedAction, flags);
        dest.writeParcelable(toggle, flags);
        dest.writeString(tag);
        dest.writeString(title);
        dest.writeInt(delay);
        dest.writeInt(showTime);
    }

    public PopupConfig(Parcel in) {
        index                   = in.readInt();
        order                   = in.readInt();
        priority                = in.readInt();
        label                   = in.readString();
        description             = in.readString();
        tags                    = in.createStringArrayList();
        link                    = in.readParcelable(SessionInfo.class.getClassLoader());
        // 读取顺序与 writeToParcel 的写入顺序一致
        buttons = in.createTypedArrayList(AccountInfo.CREATOR);
        timedAction = in.readParcelable(TimedAction.class.getClassLoader());
        toggle = in.readParcelable(SwitchInfo.class.getClassLoader());
        tag = in.readString();
        title = in.readString();
        delay = in.readInt();
        showTime = in.readInt();
    }

    public static final Creator<PopupConfig> CREATOR = new Creator<PopupConfig>() {
        @Override
        public PopupConfig createFromParcel(Parcel in) {
            return new PopupConfig(in);
        }

        @Override
        public PopupConfig[] newArray(int size) {
            return new PopupConfig[size];
        }
    };
}
