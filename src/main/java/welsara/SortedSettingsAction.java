package welsara;

import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

final class SortedSettingsAction
implements PrivilegedAction {
    @Override
    public Object run() {
        return this.buildSortedMap();
    }

    public SortedMap buildSortedMap() {
        TreeMap treeMap = new TreeMap();
        ArchiveFactory.put(ArchiveFactory.defaultLoader().getNames(), ArchiveFactory.defaultLoader(), treeMap);
        for (StreamLoader loader : (ArrayList<StreamLoader>) ArchiveFactory.allLoaders()) {
            ArchiveFactory.put(loader.getNames(), loader, treeMap);
        }
        return treeMap;
    }

}
