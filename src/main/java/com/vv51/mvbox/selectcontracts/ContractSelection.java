package com.vv51.mvbox.selectcontracts;

import com.vv51.mvbox.module.UserProfile2;

/**
 * Selection rules shared by the pages. Users are identified by userId.
 */
public interface ContractSelection {
	public boolean isSelected(UserProfile2 contractMember);

	// 是否可以选择
	public boolean canSelect(UserProfile2 contractMember);

	// 是否可以添加更多
	public boolean canAddMore();

	public void addContract(UserProfile2 contractMember);

	public void removeContract(String userId);

	public int getMode();
}
