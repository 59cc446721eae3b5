package welsara;

// The kinds of message that the servers of a network send each other on the sync channel (stored by name).
enum Sendable {
   DIRECT,
   BROADCAST,
   COLLECT,
   PLAYER_LIST,
   RESET
}
