package welsara;

class ArchiveEntry implements ArchiveItem, FileEntry {
	
	private long crc;
	private short flags;
	private String name;
	private long size;
	private int alignment;
	
    public short getFlags() {
        return this.flags;
    }
    
    @Override
    public long getSize() {
        return this.size;
    }
    
    public int getPadding() {
        if (this.alignment == 0) return 0;
        final int mod = (int) (this.size % this.alignment);
        if (mod > 0) return this.alignment - mod;
        else return 0;
    }
    
    public long getCrc() {
        this.checkFlags();
        return this.crc & 0xFFFFFFFFL;
    }
    
    private final void checkFlags() {
        if ((flags & 3) == 0) throw new UnsupportedOperationException();
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null || this.getClass() != obj.getClass()) return false;
        final ArchiveEntry other = (ArchiveEntry) obj;
        if (this.name == null) return other.name == null;
        else return this.name.equals(other.name);
    }
}
