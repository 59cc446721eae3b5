package welsara;

import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.representer.Represent;

class WrappedRepresenter implements Represent {

	protected final CustomRepresenter representer;

	@Override
	public Node representData(Object o) {
		return representer.represent(((ConfigStore) o).map);
	}

	WrappedRepresenter(CustomRepresenter representer) {
		this.representer = representer;
	}

}
