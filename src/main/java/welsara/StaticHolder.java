package welsara;

final class StaticHolder {

	private StaticHolder() {}

}
