package app.archive;

/**
 * 存档上传者
 */
public interface ArchiveSaver {
}
