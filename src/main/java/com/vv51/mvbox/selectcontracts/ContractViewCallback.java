/*
 * Receives selection changes from the model: the new count and each added or removed user.
 */
package com.vv51.mvbox.selectcontracts;

public interface ContractViewCallback {
	public void removeContract(String userId);

	public void addContract(String photoUrl, String userId);

	public void updateResultCount(int size);
}
