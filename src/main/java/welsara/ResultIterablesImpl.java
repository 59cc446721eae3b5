package welsara;

final class ResultIterablesImpl extends ResultIterables {

}
