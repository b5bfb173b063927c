/*
 * Wraps the channel list; getEffective_list returns the stored list itself, which is null until
 * set.
 */
package com.dravenex.fwd.bean;

import java.util.List;

public class MenuVo {
	private List<ChannelItem> effective_list;
	public List<ChannelItem> getEffective_list() {
		return effective_list;
	}
	public void setEffective_list(List<ChannelItem> effective_list) {
		this.effective_list = effective_list;
	}
}
