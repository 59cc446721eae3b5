package welsara;

// The kinds of message that the servers of a network send each other on the sync channel (stored by name).
enum Sendable {
   DIRECT,
   BROADCAST,
   COLLECT,
   PLAYER_LIST,
   RESET;

   // No kind carries a permission of its own: a broadcast's permission travels in its message.
   String getPermission() {
      return null;
   }
}
