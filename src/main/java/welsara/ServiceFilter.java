package welsara;

import java.util.Iterator;
import java.util.List;

abstract class ServiceFilter implements HostPlugin {
	private static String[] strings;

	static {
		initStrings();
	}

	public static PluginService[] findApplicable(HostPlugin plugin) {
		List services = plugin.getClassScanner().instantiate(PluginService.class, new Class[]{HostPlugin.class}, new Object[]{plugin});
		Iterator iter = services.iterator();

		while (iter.hasNext()) {
			PluginService service = (PluginService) iter.next();
			if (!plugin.register(service)) {
				iter.remove();
			}
		}

		return (PluginService[]) services.toArray(new PluginService[services.size()]);
	}

	private static final void initStrings() {
		strings = new String[]{StringCipher.decode("", 1817445682), StringCipher.decode("", -78684728),
				StringCipher.decode("", -1560409490), StringCipher.decode("", 2080339922)};
	}

}
