/*
 * Runnable posted to the main thread to report a failed local archive read to the listener with
 * code 20005; the poster ensures the listener is not null.
 */
package app.archive;

import app.archive.listener.ArchiveItemListener;

public final class ArchiveReadFailTask implements Runnable {
    public final ArchiveItemListener listener;

    public ArchiveReadFailTask(ArchiveItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onFailed(20005, "read archive failed");
    }
}
