/*
 * Handles the ISP lookup response. On success it reads the XML and, at each start tag, hands the
 * tag's isp and ip attributes to DeviceUtils, so the last tag read wins and a missing attribute
 * passes null. Every path, whether success, parse error, I/O error or failed status, then sends
 * message 1 to the config handler, so the config pull always follows the lookup. Values set before
 * a parse error stay set.
 */
package com.vv51.mvbox.config;

import android.util.Xml;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class IspFetchCallback extends AbstractResponseListener {

    final ServerConfig config;

    IspFetchCallback(ServerConfig config) {
        this.config = config;
    }

    @Override
    public void onReponse(NetStatus status, String url, String rspText) {
        if (status == NetStatus.eSuccessful) {
            StringReader reader = new StringReader(rspText);
            XmlPullParser xmlPullParser = Xml.newPullParser();
            try {
                xmlPullParser.setInput(reader);
                int xmlEventType = xmlPullParser.getEventType();
                while (xmlEventType != XmlPullParser.END_DOCUMENT) {
                    switch (xmlEventType) {
                        case XmlPullParser.START_TAG:
                            DeviceUtils.setChannel(xmlPullParser.getAttributeValue(null, "isp"));
                            DeviceUtils.setVersion(xmlPullParser.getAttributeValue(null, "ip"));
                            break;
                        default:
                            break;
                    }
                    xmlEventType = xmlPullParser.next();
                }
                // 拉取配置
                config.handler.sendEmptyMessage(1);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                config.handler.sendEmptyMessage(1);
            } catch (IOException e) {
                e.printStackTrace();
                config.handler.sendEmptyMessage(1);
            }
        } else {
            // 拉取配置
            config.handler.sendEmptyMessage(1);
            config.confLogger.error("get isp fail, but still pull conf");
        }
    }
}
