package welsara;

import java.util.Arrays;

class ArjMainHeader {
    protected int archiverVersionNumber;
    protected int minVersionToExtract;
    protected int hostOS;
    protected int arjFlags;
    protected int securityVersion;
    protected int fileType;
    protected int reserved;
    protected int dateTimeCreated;
    protected int dateTimeModified;
    protected long archiveSize;
    protected int securityEnvelopeFilePosition;
    protected int fileSpecPosition;
    protected int securityEnvelopeLength;
    protected int encryptionVersion;
    protected int lastChapter;
    protected int arjProtectionFactor;
    protected int arjFlags2;
    protected String name;
    protected String comment;
    protected byte[] extendedHeaderBytes = null;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MainHeader [archiverVersionNumber=");
        builder.append(this.archiverVersionNumber);
        builder.append(", minVersionToExtract=");
        builder.append(this.minVersionToExtract);
        builder.append(", hostOS=");
        builder.append(this.hostOS);
        builder.append(", arjFlags=");
        builder.append(this.arjFlags);
        builder.append(", securityVersion=");
        builder.append(this.securityVersion);
        builder.append(", fileType=");
        builder.append(this.fileType);
        builder.append(", reserved=");
        builder.append(this.reserved);
        builder.append(", dateTimeCreated=");
        builder.append(this.dateTimeCreated);
        builder.append(", dateTimeModified=");
        builder.append(this.dateTimeModified);
        builder.append(", archiveSize=");
        builder.append(this.archiveSize);
        builder.append(", securityEnvelopeFilePosition=");
        builder.append(this.securityEnvelopeFilePosition);
        builder.append(", fileSpecPosition=");
        builder.append(this.fileSpecPosition);
        builder.append(", securityEnvelopeLength=");
        builder.append(this.securityEnvelopeLength);
        builder.append(", encryptionVersion=");
        builder.append(this.encryptionVersion);
        builder.append(", lastChapter=");
        builder.append(this.lastChapter);
        builder.append(", arjProtectionFactor=");
        builder.append(this.arjProtectionFactor);
        builder.append(", arjFlags2=");
        builder.append(this.arjFlags2);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", comment=");
        builder.append(this.comment);
        builder.append(", extendedHeaderBytes=");
        builder.append(Arrays.toString(this.extendedHeaderBytes));
        builder.append("]");
        return builder.toString();
    }
}
