package app.archive;

import core.ResultCallback;

/**
 * 存档接口的结果
 */
public interface ArchivesService {
    interface Callback extends ResultCallback<Boolean> {
    }
}
