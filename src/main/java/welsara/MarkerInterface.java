package welsara;

interface MarkerInterface {
}
