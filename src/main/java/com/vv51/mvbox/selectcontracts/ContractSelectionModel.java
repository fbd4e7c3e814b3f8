/*
 * Holds the selected users keyed by user id and reports each change to the page listeners and to
 * one view callback. addContract and removeContract do nothing when nothing changes. Otherwise
 * they refresh every registered listener and then push the new count and the added or removed user
 * to the callback, so setCallback has to be called before either of them. addSilently fills the
 * map without any notification. canAddMore caps the size by mode, and orderBySelection rebuilds
 * the list with a given subset moved to the front.
 */
package com.vv51.mvbox.selectcontracts;

import com.vv51.mvbox.module.BeanDelegate;
import com.vv51.mvbox.module.ContractMember;
import com.vv51.mvbox.module.SpaceUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ContractSelectionModel implements ContractSelection {
	public int size() {
		return contacts.size();
	}

	@Override
	public int getMode() {
		return mode;
	}

	private int mode;

	/**
	 * LinkedHashMap keeps insertion order, so getSelectedContracts and orderBySelection return
	 * users in the order they were first added; an id already present is never inserted again.
	 */
	private Map<String, SpaceUser> contacts = new LinkedHashMap<String, SpaceUser>();
	private List<ContractPageListener> listeners = new ArrayList<ContractPageListener>();
	private String keyword = "";
	
	public ContractSelectionModel(int mode) {
		this.mode = mode;
	}

	@Override
	public boolean isSelected(SpaceUser userProfile) {
		return contacts.containsKey(userProfile.getUserId());
	}

	public List<SpaceUser> getSelectedContracts() {
		List<SpaceUser> result = new ArrayList<SpaceUser>();
		for (Entry<String, SpaceUser> entry : contacts.entrySet()) {
			result.add(entry.getValue());
		}
		return result;
	}

	private ContractViewCallback callback = null;

	public void setCallback(ContractViewCallback callback) {
		this.callback = callback;
	}

	@Override
	public void addContract(SpaceUser contractMember) {
		SpaceUser contract = contractMember;
		if (!contacts.containsKey(contract.getUserId())) {
			contacts.put(contract.getUserId(), contract);
			for (ContractPageListener listener : listeners) {
				listener.refresh();
			}

			callback.updateResultCount(contacts.size());
			callback.addContract(contractMember.getPhoto(), contractMember.getUserId());
		}
	}

	public void addSilently(SpaceUser contractMember) {
		SpaceUser contract = contractMember;
		if (!contacts.containsKey(contract.getUserId())) {
			contacts.put(contract.getUserId(), contract);	
		}
	}
	
	public void addListener(ContractPageListener listener) {
		listeners.add(listener);
	}

	@Override
	public boolean canAddMore() {
		// Mode 1 allows at most 10 selections and mode 2 at most 200: in mode 1, size 9 returns
		// true and size 10 returns false. Any other mode has no limit.
		if (mode == 1) {
			return contacts.size() < 10;
		}
		if (mode == 2) {
			return contacts.size() < 200;
		}
		return true;
	}

	@Override
	public void removeContract(String userId) {

		if (contacts.containsKey(userId)) {
			contacts.remove(userId);
			for (ContractPageListener listener : listeners) {
				listener.refresh();
			}

			callback.updateResultCount(contacts.size());
			callback.removeContract(userId);
		}
	}

	public void removeListener(ContractPageListener listener) {
		listeners.remove(listener);
		listener.setData(null);
	}

	@Override
	public boolean canSelect(SpaceUser contractMember) {
		SpaceUser contract = contractMember;
		if (!contacts.containsKey(contract.getUserId())) {
			return true;
		}
		SpaceUser existed = contacts.get(contractMember.getUserId());
		// A user who is not yet selected can always be picked; one already in the map is refused
		// only when the stored object is a BeanDelegate with flag 2.
		if (existed instanceof BeanDelegate && ((BeanDelegate) existed).getFlag() == 2) {
			return false;
		}
		return true;
	}

	public List<SpaceUser> orderBySelection(List<ContractMember> selected) {
		List<SpaceUser> list = new ArrayList<SpaceUser>();
		for (Entry<String, SpaceUser> entry : contacts.entrySet()) {
			list.add(entry.getValue());
		}
		List<SpaceUser> selectedContracts = new ArrayList<SpaceUser>();
		for (ContractMember contractMember : selected) {
			// Each user in selected is taken from its place and added to a front block that keeps
			// the order of selected: map order A,B,C with selected C,A gives C,A,B.
			list.remove(contacts.get(contractMember.getUserId()));
			selectedContracts.add(contacts.get(contractMember.getUserId()));
		}
		list.addAll(0, selectedContracts);
		return list;
	}
}
