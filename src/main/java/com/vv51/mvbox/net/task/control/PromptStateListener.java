/*
 * Receives the answer to the network prompt and sets both the service's networkEnabled and enabled
 * flags: true on eTure, false on any other state.
 */
package com.vv51.mvbox.net.task.control;

import com.vv51.mvbox.devicestate.ListenerState;
import com.vv51.mvbox.devicestate.NetStateCallback;

class PromptStateListener implements NetStateCallback {
	final TaskControlService owner;

	PromptStateListener(TaskControlService owner) {
		this.owner = owner;
	}

	@Override
	public int getPromptType() {
		return 2;
	}

	@Override
	public void onResult(ListenerState state) {
		if (state == ListenerState.eTure) {
			this.owner.networkEnabled = true;
			this.owner.enabled = this.owner.networkEnabled;
		} else {
			this.owner.networkEnabled = false;
			this.owner.enabled = this.owner.networkEnabled;
		}
	}
}
