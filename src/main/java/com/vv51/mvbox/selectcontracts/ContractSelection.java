/*
 * Declares the selection store's operations: membership and eligibility checks, a capacity check,
 * add and remove by user id, and a mode value.
 */
package com.vv51.mvbox.selectcontracts;

import com.vv51.mvbox.module.SpaceUser;

public interface ContractSelection {
	public boolean isSelected(SpaceUser contractMember);

	// 是否可以选择
	public boolean canSelect(SpaceUser contractMember);

	// 是否可以添加更多
	public boolean canAddMore();

	public void addContract(SpaceUser contractMember);

	public void removeContract(String userId);

	public int getMode();
}
