package app.archive;

import app.archive.item.ArchiveItem;
import app.archive.listener.ArchiveItemListener;
import app.archive.request.ArchiveRequest;
import app.sdk.core.CryptoUtil;

/**
 * 存档管理类的执行体：通过存档列表、保存操作完成请求，结果交给管理类的回调
 */
public final class ArchiveOperations {
    public final ArchiveManager manager;

    public ArchiveOperations(ArchiveManager manager) {
        this.manager = manager;
    }

    /**
     * 查询游戏存档
     */
    public final void fetch(ArchiveRequest request) {
        ArchiveItem archiveItem = new ArchiveItem();
        archiveItem.setListListener(manager.loadCallback);
        new ArchiveListOperation(archiveItem).fetchList();
    }

    public final void saveContent(ArchiveRequest request) {
        save(request, manager.contentSaveCallback);
    }

    public final void saveTitled(ArchiveRequest request) {
        save(request, manager.saveCallback);
    }

    private void save(ArchiveRequest request, ArchiveItemListener listener) {
        ArchiveItem archiveItem = new ArchiveItem();
        archiveItem.setIndex(request.getIndex());
        archiveItem.setTitle(CryptoUtil.base64Decode(request.getTitle()));
        archiveItem.setContentString(request.getData());
        archiveItem.setSaveListener(listener);
        new ArchiveSaveOperation(archiveItem).execute();
    }
}
