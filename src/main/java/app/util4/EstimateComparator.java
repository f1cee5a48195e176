package app.util4;

import java.util.Comparator;

import tunnel.TunnelInfo;

public class EstimateComparator implements Comparator<TunnelInfo> {
	@Override
	public int compare(TunnelInfo first, TunnelInfo second) {
		if(first == null && second == null) {
			return 0;
		}

		if(first == null) {
			return -1;
		}

		if(second == null) {
			return 1;
		}

		// Orders 3 and 7 give -4, so the item with order 3 comes first.
		return first.getOrder() - second.getOrder();
	}
}
