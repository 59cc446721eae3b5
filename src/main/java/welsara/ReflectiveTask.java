package welsara;

import org.jetbrains.annotations.NotNull;

public final class ReflectiveTask implements Runnable {


	@NotNull
	private final Object[] arguments;
	private static String[] strings;

	static {
		initStrings();
	}

	@NotNull
	public final Object[] getArguments() {
		return this.arguments;
	}

	@Override
	public void run() {
		this.dispatch();
	}


	private final int dispatch() {
		Object first = this.arguments[0];

		if (first == null) throw new NullPointerException(strings[0]);

		String maxKey = (String) first;
		ErrorHandler.INSTANCE.log(strings[1], maxKey, strings[2], new Object[]{this.arguments[1]});
		return 0;
	}

	private static final void initStrings() {
		strings = new String[]{StringCipher.decode("", 15965316), StringCipher.decode("", -347462148),
				StringCipher.decode("", 531139011)};
	}

	public ReflectiveTask(@NotNull Object[] arguments) {
		super();
		this.arguments = arguments;
	}
}
