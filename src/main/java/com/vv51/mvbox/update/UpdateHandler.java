/*
 * Serialises the update flow: network callbacks and dialog listeners post message codes here. The
 * messages run on the looper of the thread that built the manager. Code 10 runs the action for the
 * current step, 20 refreshes progress, 30 checks libraries, 40 downloads, 50 shows the restart
 * dialog and 60 shows the room cheats dialog.
 */
package com.vv51.mvbox.update;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.RoomCheatsDialog;

class UpdateHandler extends Handler {
	
	final UpdateManager manager;
	
	UpdateHandler(UpdateManager updatemanager)
    {
        super();
        manager = updatemanager;
    }
	
	
	// runs the action belonging to the current step of the update state
	private void handleStep( int param)
	 {
		switch (manager.updateState.getStep()) {
		default:
			break;
		case 10:
			manager.checkUpdate();
			break;
		case 20:
			manager.log.info("handleUpdate update");
			manager.startUpdate();
			break;
		case 30:
			manager.log.info("handleUpdate download");
			manager.download();
			// Starts the refreshUI loop that follows this download.
			sendEmptyMessage(20);
			break;
		case 40:
			manager.gotoInstall();
			break;
		}
	 }
	@Override
	public void handleMessage(Message msg)
	
	 {
		 switch(msg.what)
		 {
			 default:
			    break;
			 case 10:
				 handleStep(msg.what);
				 break;
			 case 20:
				 manager.refreshUI();
				 break;
			 case 30:
				 manager.checkSoUpdate();
		 	     break;
			 case  40: 
				 manager.download();
				 break;
			 case  50:
				 manager.showSoUpdateDialog();
				 break;
			case  60:
				RoomCheatsDialog cheatsDialog = new RoomCheatsDialog();
				cheatsDialog.checkAndShow(manager.activity);
				break;
		}
	} 
}
