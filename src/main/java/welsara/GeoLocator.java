package welsara;

// Where a player's address is located, for the messages that show it (ErrorHandler.getGeoLocator).
interface GeoLocator {
    String lookup(String address);
}
