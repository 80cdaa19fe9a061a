/*
 * Runnable posted to the main thread that hands the operation's ArchiveItem to its read listener;
 * the item is read when the task runs, not when it is posted.
 */
package app.archive;

import app.archive.listener.ArchiveItemListener;

public final class ArchiveReadSuccessTask implements Runnable {
    public final ArchiveReadOperation operation;
    public final ArchiveItemListener listener;

    public ArchiveReadSuccessTask(ArchiveReadOperation operation, ArchiveItemListener listener) {
        this.operation = operation;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onSuccess(operation.archiveItem);
    }
}
