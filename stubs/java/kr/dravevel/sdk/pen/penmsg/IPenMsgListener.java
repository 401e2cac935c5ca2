// Stands in for the smart pen SDK's listener (kr.dravevel.sdk.pen.penmsg.IPenMsgListener): PenCtrl
// calls it on the main thread with each dot and each pen message.
package kr.dravevel.sdk.pen.penmsg;

public interface IPenMsgListener {
    void onReceiveDot(int section, int owner, int note, int page, int x, int y, int fx, int fy, int force, long timestamp, int type, int color);

    void onReceiveMessage(PenMsg msg);
}
