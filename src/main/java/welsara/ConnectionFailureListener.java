package welsara;

// Told once, with the console, when the storage first fails to connect; SqlDatabase looks it up in the plug-in's cache.
interface ConnectionFailureListener {
   void onFailure(Sender console);
}
