// Stands in for the smart pen SDK's message (kr.dravevel.sdk.pen.penmsg.PenMsg): a type code
// (1 connecting, 2 connected, 3 connect failed, 4 disconnected, 5 authorized, 17 status,
// 81 password request, 83 failure) and an optional JSON text, e.g. {"battery":100} for 17.
package kr.dravevel.sdk.pen.penmsg;

import org.json.JSONException;
import org.json.JSONObject;

public class PenMsg {
    public int penMsgType;
    private final String content;

    public PenMsg(int penMsgType, String content) {
        this.penMsgType = penMsgType;
        this.content = content;
    }

    /** Null when the message carries no JSON. */
    public JSONObject getContentByJSONObject() {
        if (content == null) {
            return null;
        }
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            return null;
        }
    }
}
