package welsara;

// The kind of a dump archive record, by the type code at the start of its header (ArchiveEntry.fromBytes).
final class EntryKind {
   private final int code;

   private EntryKind(int code) {
      this.code = code;
   }

   static EntryKind of(int code) {
      return new EntryKind(code);
   }
}
