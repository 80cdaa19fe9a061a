package app.oaid.api;

import android.content.Context;

/**
 * 读取设备的OAID，不支持时为null
 */
public interface IdProvider {
    String getOaid(Context context);
}
