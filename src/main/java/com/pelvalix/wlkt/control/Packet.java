/*
 * Carries one message as a JSON object plus a list of numbered binary blocks, and defines its
 * layout on the wire. The layout is the JSON text as a Codec string with its zero terminator, then
 * the block count, then each block. CalcSize must match what Save writes plus the 4-byte frame
 * size that Codec.encodePacket prepends.
 */
package com.pelvalix.wlkt.control;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Packet
{
    public JSONObject json()
    {
        return json_;
    }

    public List<DataBlock> data() { return data_; }

    /**
     * Linear search that returns the first block with that id, or null when none matches.
     */
    public DataBlock GetBuffer(int bufferId)
    {
        for (int i = 0; i < data_.size(); i++)
        {
            if (data_.get(i).getBufferId() == bufferId)
            {
                return data_.get(i);
            }
        }

        return null;
    }

    public int CalcSize()
    {
        // 13 fixed bytes: 4 for the string length, 1 for the terminator, 4 for the block count and
        // 4 for the frame's size field. JSON {} with no blocks gives 2 + 13 = 15.
        int ret = Codec.utf8Length(json_.toString()) + 8 + 1 + 4;

        for (int i = 0; i < data_.size(); i++)
        {
            DataBlock blk = data_.get(i);
            ret += blk.computeSize();
        }
        return ret;
    }

    public void Save(DataOutputStream os) throws IOException
    {
        Codec.writeString(os, json_.toString());
        // The terminator counted in writeString's length and consumed by readString.
        os.writeByte(0);
        Codec.writeInt(os, data_.size());

        for (int i = 0; i < data_.size(); i++)
        {
            DataBlock blk = data_.get(i);
            blk.write(os);
        }
    }

    /**
     * Blocks are appended to the existing list. Throws JSONException when the text is not a JSON
     * object.
     */
    public void Load(DataInputStream is) throws IOException, JSONException
    {
        json_ = new JSONObject(Codec.readString(is));
        int size = Codec.readInt(is);
        for (int i = 0; i < size; i++)
        {
            DataBlock blk = new DataBlock();
            blk.read(is);
            data_.add(blk);
        }
    }

    private JSONObject json_ = new JSONObject();
    private List<DataBlock> data_ = new ArrayList<>();
}
