/*
 * Parses the response to the ISP configuration request that NetworkMonitor makes after each
 * network-type change. On success it walks the XML with a pull parser and passes each start tag's
 * isp attribute to DeviceUtils.setChannel. On failure it only logs an error.
 */
package com.vv51.mvbox.devicestate;

import android.util.Xml;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 运营商配置
 */
class IspConfigCallback extends AbstractResponseListener {

    final NetworkMonitor networkMonitor;

    IspConfigCallback(NetworkMonitor _monitor) {
        networkMonitor = _monitor;
    }

    @Override
    public void onReponse(NetStatus status, String url, String support) {
        // A response whose status is not eSuccessful is not parsed.
        if (status == NetStatus.eSuccessful) {
            StringReader sr = new StringReader(support);
            XmlPullParser parser = Xml.newPullParser();
            try {
                parser.setInput(sr);
                int eventType = parser.getEventType();
                // setChannel is called once per start tag, with null for a tag that has no isp
                // attribute. So for <a isp="x"><b/></a> it receives "x" and then null.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String ispStr = parser.getAttributeValue(null, "isp");
                        DeviceUtils.setChannel(ispStr);
                        break;
                    default:
                        break;
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            networkMonitor.logger.error("fail pull isp conf");
        }
    }
}
