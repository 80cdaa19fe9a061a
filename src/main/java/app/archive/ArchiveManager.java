/*
 * Singleton entry point for archive calls. Each method stores the caller's callback in a field,
 * checks its preconditions, and then hands the request to the ArchiveOperations created with this
 * manager. Failed checks answer the callback directly: 101 for a decoded title over 30 characters,
 * and 102 when no network is connected. Only the latest callback of each kind is kept, so a new
 * call replaces the one stored by an earlier call.
 */
package app.archive;

import app.archive.callback.ArchiveContentSaveCallback;
import app.archive.callback.ArchiveLoadCallback;
import app.archive.callback.ArchiveSaveCallback;
import app.archive.request.ArchiveRequest;
import app.sdk.core.CryptoUtil;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.common.util.NetworkUtil;

/**
 * 存档管理类
 */
public final class ArchiveManager implements ArchiveService {
    /**
     * Created once in the constructor and given a reference to this manager.
     */
    public final ArchiveOperations operations;
    public ArchiveContentSaveCallback contentSaveCallback;
    public ArchiveLoadCallback loadCallback;
    public ArchiveSaveCallback saveCallback;

    public ArchiveManager() {
        operations = new ArchiveOperations(this);
    }

    /**
     * Holder class: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation thread safe.
     */
    public static final class InstanceHolder {
        public static final ArchiveManager instance = new ArchiveManager();
    }

    public static ArchiveManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 查询游戏存档
     */
    public final void fetchArchive(ArchiveRequest request, ArchiveLoadCallback callback) {
        // Stored before the network check, so the field is replaced even when the call fails at
        // once.
        this.loadCallback = callback;
        // 检查网络
        if (!NetworkUtil.isNetworkConnected(SdkConfig.getInstance().getContext())) {
            callback.onFailed(102, "网络异常");
            return;
        }
        operations.fetch(request);
    }

    /**
     * 保存存档
     */
    public final void saveArchiveContent(ArchiveRequest request, ArchiveContentSaveCallback callback) {
        this.contentSaveCallback = callback;
        // 检查网络
        if (!NetworkUtil.isNetworkConnected(SdkConfig.getInstance().getContext())) {
            callback.onFailed(102, "网络异常");
            return;
        }
        operations.saveContent(request);
    }

    /**
     * 保存存档
     */
    public final void saveArchiveTitled(ArchiveRequest request, ArchiveSaveCallback callback) {
        this.saveCallback = callback;
        // 判断存档标题字数
        String title = CryptoUtil.base64Decode(request.getTitle());
        // The title check runs before the network check, so an overlong title reports 101 even
        // when offline.
        if (title.length() > 30) {
            callback.onFailed(101, "存档标题超出30字符");
            return;
        }
        // 检查网络
        if (!NetworkUtil.isNetworkConnected(SdkConfig.getInstance().getContext())) {
            callback.onFailed(102, "网络异常");
            return;
        }
        operations.saveTitled(request);
    }

    /**
     * Status codes are ignored here.
     */
    @Override
    public void onStatusCode(StatusCode statusCode) {

    }

    @Override
    public final boolean isFinishing() {
        // Always reports not finishing.
        return false;
    }
}
