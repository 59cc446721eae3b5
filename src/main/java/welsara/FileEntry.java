package welsara;

interface FileEntry {
	long UNKNOWN_SIZE = -1L;

	String getName();

	boolean isDirectory();

	long getSize();
}
