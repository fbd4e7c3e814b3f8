/*
 * Pops the back stack down to the fragment stored under key 7 of the shared map, when the map is
 * non-empty.
 */
package com.vv51.mvbox.login;

class PopToFragmentTask implements Runnable {

	private final SetNewPswFragment owner;

	PopToFragmentTask(SetNewPswFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void run() {
		if (!this.owner.fragmentMap.isEmpty()) {
			// Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named after that
			// fragment's class is removed too.
			this.owner.fragmentManager.popBackStackImmediate((String) owner.fragmentMap
					.get(Integer.valueOf(7)).getClass().getName(), 1);
		}
	}
}
