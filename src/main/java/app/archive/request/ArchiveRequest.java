package app.archive.request;

import model.ArchiveItem;

/**
 * 存档管理类的请求：要保存的存档（标题为 base64）
 */
public class ArchiveRequest extends ArchiveItem {
}
