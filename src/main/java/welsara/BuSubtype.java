package welsara;

interface BuSubtype extends BaseMarker {

}
