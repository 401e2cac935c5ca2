// Stands in for the smart pen SDK's controller interface (kr.dravevel.sdk.pen.IPenCtrl); PenCtrl
// implements it.
package kr.dravevel.sdk.pen;

import kr.dravevel.sdk.pen.penmsg.IPenMsgListener;

public interface IPenCtrl {
    void startup();

    void setListener(IPenMsgListener listener);

    void connect(String mac);

    void disconnect();

    /** The MAC of the connected pen, or null. */
    String getConnectedDevice();

    void reqAddUsingNoteAll();

    void inputPassword(String password);
}
