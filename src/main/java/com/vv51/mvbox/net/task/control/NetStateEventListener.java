/*
 * Reacts to network state events on slot 2 by updating TaskControlService's network flags. When
 * the state asks for a prompt, it cancels pending tasks and asks the user only if at least one was
 * cancelled.
 */
package com.vv51.mvbox.net.task.control;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;

class NetStateEventListener implements EventListener {
	final TaskControlService owner;

	NetStateEventListener(TaskControlService owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(EventType type, EventData data) {
		NetStateEvent event = (NetStateEvent) data;
		switch (event.getSlot()) {
		case 2:
			this.owner.networkEnabled = (event.getCurrentState() == NetState.eEnable);
			this.owner.logger.info("onEvent " + event.getCurrentState());
			if ((this.owner.taskStateControl != null)
					&& (event.getCurrentState() == NetState.ePrompt)) {
				// With nothing cancelled there is nothing to ask about, so the network is treated
				// as usable and the service's enabled flag is cleared.
				if (this.owner.cancelPendingTasks() != 0)
					this.owner.dispatcher.checkNetwork(this.owner.netPromptListener);
				else {
					this.owner.networkEnabled = true;
					this.owner.enabled = false;
				}
			}
			break;
		}
	}
}
