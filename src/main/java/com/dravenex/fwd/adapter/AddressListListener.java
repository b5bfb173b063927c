/*
 * Callback given the whole address list after it changes; DeleteAddressTask calls it after
 * removing an entry.
 */
package com.dravenex.fwd.adapter;

import java.util.List;

public interface AddressListListener {
	void onListChanged(List items);
}
