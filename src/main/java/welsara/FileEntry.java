package welsara;

interface FileEntry {
	long UNKNOWN_SIZE = -(long) 1;

	String getName();

	boolean isDirectory();

	long getSize();
}
