package welsara;

// The kinds of message that the servers of a network send each other on the sync channel (stored by name).
enum Sendable {
   DIRECT,
   BROADCAST,
   COLLECT,
   PLAYER_LIST,
   RESET;

   // The permission of the staff who get a message of this kind: a join alert's (DIRECT) is PlayerNotifyTask's; a
   // broadcast's travels in its message (ListenerDispatchTask takes it off); the other kinds reach no player.
   String getPermission() {
      return this == DIRECT ? PlayerNotifyTask.getAlertPermission() : null;
   }
}
