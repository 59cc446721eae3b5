package welsara;

class DefaultBuffer extends BaseReader {
   public DefaultBuffer() {
      super(new ByteReader(25));
   }
}
