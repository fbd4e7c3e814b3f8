/*
 * Routes every message on the presenter's Handler. Codes 1 to 20 are request commands, each
 * calling one req method that starts a network call. The listed codes from 101 up are results
 * posted by the network callbacks, such as 110 from DeleteSpaceWorkCallback or 114 from
 * SpacePhotosCallback, and are passed unchanged to routeMessage. Requests and results share one
 * Handler, so they are handled one at a time on its looper thread.
 */
package com.vv51.mvbox.my.myspace;

import android.os.Handler;
import android.os.Message;

class SpaceMessageHandler
    implements Handler.Callback
{
    SpaceMessageHandler(PersonalSpacePresenter personalSpacePresenter)
    {
        presenter = personalSpacePresenter;
    }

    public boolean handleMessage(Message message)
    {
        switch (message.what)
        {
        // This mapping of numbers to request methods is the contract for senders; renumbering a
        // case means changing every message that uses it.
        case 1:
            presenter.reqSpaceUserInfo(message);
            break;

        case 2:
            presenter.reqUploadImg(message);
            break;

        case 3:
            presenter.reqFansTotal(message);
            break;

        case 4:
            presenter.reqFollowsTotal(message);
            break;

        case 5:
            presenter.reqSpaceWorksData(message);
            break;

        case 6:
            presenter.reqSpaceSharesData(message);
            break;

        case 7:
            presenter.reqDeleteSpaceWork(message);
            break;

        case 8:
            presenter.reqDeleteSpaceShare(message);
            break;

        case 9:
            presenter.reqReportSpace(message);
            break;

        case 10:
            presenter.reqRecentVisitors(message);
            break;

        case 11:
            presenter.reqSpacePhotos(message);
            break;

        case 12:
            presenter.reqUploadPhotos(message);
            break;

        case 13:
            presenter.reqDeletePhotoAlbumPic(message);
            break;

        case 14:
            presenter.reqRecordVisitor(message);
            break;

        case 15:
            presenter.reqBlackListRelation(message);
            break;

        case 16:
            presenter.reqFollowRelation(message);
            break;

        case 17:
            presenter.reqOperateBlackList(message);
            break;

        case 18:
            presenter.reqOperateFollow(message);
            break;

        case 19:
            presenter.reqFlowersStandings(message);
            break;

        case 20:
            presenter.reqSpaceInfo(message);
            break;

        // Results of the requests are passed on to the receiver
        case 101:
        case 102:
        case 103:
        case 104:
        case 105:
        case 106:
        case 107:
        case 108:
        case 109:
        case 110:
        case 111:
        case 112:
        case 113:
        case 114:
        case 115:
        case 116:
        case 117:
        case 118:
        case 119:
        case 120:
        case 121:
        case 123:
        case 124:
        case 125:
        case 126:
        case 127:
            // Results that arrive while no dispatcher is set are discarded.
            presenter.routeMessage(message);
            break;

        // Any code not listed above is ignored.
        default:
            break;
        }
        // Returning false lets Handler call its own handleMessage afterwards, which does nothing
        // on the plain Handler the presenter builds.
        return false;
    }

    final PersonalSpacePresenter presenter;
}
