// Stand-in for Baidu's BDLocationListener.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
