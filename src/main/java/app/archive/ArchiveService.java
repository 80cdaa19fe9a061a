/*
 * Marker interface tying the archive manager to BaseView, with no members of its own.
 */
package app.archive;

import core.BaseView;

public interface ArchiveService extends BaseView {
}
