package welsara;

interface SharedContract extends BaseMarker {
}
