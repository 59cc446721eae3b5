package welsara;

import java.util.Collection;

import welsara.api.Entry;
import welsara.api.Events;

final class EntryAddedNotifier implements Runnable {
	protected final Collection listeners;

	protected final Entry entry;

	/** Hands the entry to every listener in the collection */
	@Override
	public final void run() {
		for (Events.Listener listener : (Iterable<Events.Listener>) listeners)
			ApiEventDispatcher.instance.dispatch(listener, entry);
	}

	EntryAddedNotifier(Collection listeners, Entry entry) {
		this.listeners = listeners;
		this.entry = entry;
	}

}
