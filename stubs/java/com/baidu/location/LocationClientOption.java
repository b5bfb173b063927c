// Stand-in for Baidu's LocationClientOption: the options are accepted and change nothing.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int millis) {
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setIsNeedAddress(boolean need) {
	}

	public void setOpenGps(boolean open) {
	}
}
