/*
 * Channel entry of MenuVo's list. Id, name and image are read-only; only checked can change,
 * through setChecked.
 */
package com.dravenex.fwd.bean;

public class ChannelItem {
	private String indexID;
	private String indexName;
	private String indexSelectImage;
	private boolean checked;
	public String getIndexID() {
		return indexID;
	}
	public String getIndexName() {
		return indexName;
	}
	public String getIndexSelectImage() {
		return indexSelectImage;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
