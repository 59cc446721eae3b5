package welsara;

final class Singleton {
	protected static final Singleton INSTANCE = new Singleton();

	private Singleton() {
		
	}
}
