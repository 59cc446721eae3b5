package welsara;

// An entry of an archive (ArchiveEntry); FileEntry gives its name, size and kind.
interface ArchiveItem {
}
