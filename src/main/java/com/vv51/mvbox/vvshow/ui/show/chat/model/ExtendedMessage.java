/*
 * Chat message that passes type 3 to BaseChatMessage and holds long values, a caption, two byte
 * arrays and a boolean, all package-visible with no accessors.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.model;

public class ExtendedMessage extends BaseChatMessage {
    long auxValue3 = 0;
    long auxValue5 = 0;
    long auxValue1 = 0L;
    byte[] dataA = new byte[BUFFER_SIZE];
    String caption = "";
    long secondaryValue = 0L;
    long auxValue15 = 0;
    long primaryValue = 0L;
    long auxValue9 = 0;
    long auxValue10 = 0;
    long auxValue7 = 0;
    long auxValue14 = 0;
    byte[] dataB = new byte[BUFFER_SIZE];
    long auxValue12 = 0;
    long auxValue13 = 0;
    long auxValue8 = 0;
    long auxValue11 = 0;
    long auxValue6 = 0;
    long tertiaryValue = 0L;
    long sequence = 0;
    long auxValue4 = 0;
    long auxValue2 = 0;
    boolean enabledFlag = false;

    public ExtendedMessage() {
        super(3);
    }

    /**
     * Although declared last, this static field is set when the class is initialised, so it is
     * already 40 when the instance initialisers create dataA and dataB.
     */
    private static int BUFFER_SIZE = 40;
}
