/*
 * Holds the header values of one archive entry as plain mutable fields with value semantics:
 * equals compares every field, hashCode uses only the name, and toString lists every field in
 * declaration order. The fields are protected and have no setters, so code in the same package or
 * a subclass fills them directly before instances are compared or hashed.
 */
package welsara;

import java.util.Arrays;
import java.util.Objects;

class ArjLocalFileHeader {
	
    protected int archiverVersionNumber;
    protected int minVersionToExtract;
    protected int hostOS;
    protected int arjFlags;
    protected int method;
    protected int fileType;
    protected int reserved;
    protected int dateTimeModified;
    protected long compressedSize;
    protected long originalSize;
    protected long originalCrc32;
    protected int fileSpecPosition;
    protected int fileAccessMode;
    protected int firstChapter;
    protected int lastChapter;
    protected int extendedFilePosition;
    protected int dateTimeAccessed;
    protected int dateTimeCreated;
    protected int originalSizeEvenForVolumes;
    protected String name;
    protected String comment;
    /**
     * Stays null until a caller assigns it. equals treats two null arrays as equal, and a null
     * array as different from any array, even an empty one.
     */
    protected byte[][] extendedHeaders = null;
    

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LocalFileHeader [archiverVersionNumber=");
		builder.append(archiverVersionNumber);
		builder.append(", minVersionToExtract=");
		builder.append(minVersionToExtract);
		builder.append(", hostOS=");
		builder.append(hostOS);
		builder.append(", arjFlags=");
		builder.append(arjFlags);
		builder.append(", method=");
		builder.append(method);
		builder.append(", fileType=");
		builder.append(fileType);
		builder.append(", reserved=");
		builder.append(reserved);
		builder.append(", dateTimeModified=");
		builder.append(dateTimeModified);
		builder.append(", compressedSize=");
		builder.append(compressedSize);
		builder.append(", originalSize=");
		builder.append(originalSize);
		builder.append(", originalCrc32=");
		builder.append(originalCrc32);
		builder.append(", fileSpecPosition=");
		builder.append(fileSpecPosition);
		builder.append(", fileAccessMode=");
		builder.append(fileAccessMode);
		builder.append(", firstChapter=");
		builder.append(firstChapter);
		builder.append(", lastChapter=");
		builder.append(lastChapter);
		builder.append(", extendedFilePosition=");
		builder.append(extendedFilePosition);
		builder.append(", dateTimeAccessed=");
		builder.append(dateTimeAccessed);
		builder.append(", dateTimeCreated=");
		builder.append(dateTimeCreated);
		builder.append(", originalSizeEvenForVolumes=");
		builder.append(originalSizeEvenForVolumes);
		builder.append(", name=");
		builder.append(name);
		builder.append(", comment=");
		builder.append(comment);
		builder.append(", extendedHeaders=");
		// Arrays.toString does not descend into the inner byte arrays, so each one prints as its
		// default object string rather than its bytes. A null field prints as null.
		builder.append(Arrays.toString(extendedHeaders));
		builder.append("]");
		return builder.toString();
	}
	
	/**
	 * Hashing only the name keeps the contract with equals, since equal headers always have equal
	 * names. A null name hashes to 0, and headers that share a name but differ elsewhere land in
	 * the same bucket.
	 */
	@Override
	public int hashCode() {
	    return name == null ? 0 : name.hashCode();
	}
	    
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
	    }
	    // Comparing exact classes rather than using instanceof keeps equals symmetric when a
	    // subclass is compared with a plain header.
	    if (other == null || getClass() != other.getClass()) {
	    	return false;
	    }
	        	    	
        ArjLocalFileHeader that = (ArjLocalFileHeader) other;
	        
        // Primitive fields compare by value and strings through Objects.equals, so two nulls
        // match. extendedHeaders goes through Arrays.deepEquals, which compares the inner arrays
        // byte by byte.
        return archiverVersionNumber == that.archiverVersionNumber &&
				minVersionToExtract == that.minVersionToExtract &&
				hostOS == that.hostOS &&
				arjFlags == that.arjFlags &&
				method == that.method &&
				fileType == that.fileType &&
				reserved == that.reserved &&
				dateTimeModified == that.dateTimeModified &&
				compressedSize == that.compressedSize &&
				originalSize == that.originalSize &&
				originalCrc32 == that.originalCrc32 &&
				fileSpecPosition == that.fileSpecPosition &&
				fileAccessMode == that.fileAccessMode &&
				firstChapter == that.firstChapter &&
				lastChapter == that.lastChapter &&
				extendedFilePosition == that.extendedFilePosition &&
				dateTimeAccessed == that.dateTimeAccessed &&
				dateTimeCreated == that.dateTimeCreated &&
				originalSizeEvenForVolumes == that.originalSizeEvenForVolumes &&
			    Objects.equals(name, that.name) &&
				Objects.equals(comment, that.comment) &&
			    Arrays.deepEquals(extendedHeaders, that.extendedHeaders);		
	}
}
