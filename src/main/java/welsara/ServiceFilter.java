package welsara;

import java.util.Iterator;
import java.util.List;

abstract class ServiceFilter implements HostPlugin {
	private static String[] strings;

	static {
		initStrings();
	}

	public static PluginService[] findApplicable(HostPlugin j) {
		List entry = j.getClassScanner().instantiate(PluginService.class, new Class[]{HostPlugin.class}, new Object[]{j});
		Iterator iter = entry.iterator();

		while (iter.hasNext()) {
			PluginService task = (PluginService) iter.next();
			if (!j.register(task)) {
				iter.remove();
			}
		}

		return (PluginService[]) entry.toArray(new PluginService[entry.size()]);
	}

	private static final void initStrings() {
		strings = new String[]{StringCipher.decode("", 1817445682), StringCipher.decode("", -78684728),
				StringCipher.decode("", -1560409490), StringCipher.decode("", 2080339922)};
	}

}
