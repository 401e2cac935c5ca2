/*
 * Holds one numbered binary buffer attached to a Packet. It reads and writes the buffer through
 * Codec as a little-endian id followed by a length-prefixed byte array. Packet.CalcSize sums
 * computeSize into the frame size.
 */
package com.pelvalix.wlkt.control;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DataBlock
{
    public int getBufferId()
    {
        return bufferId;
    }

    public void setBufferId(int bufferId)
    {
        this.bufferId = bufferId;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    /**
     * 4 bytes of id plus 4 of length plus the payload; data must be set before this is called.
     */
    public int computeSize()
    {
        return 8 + data.length;
    }


    public void write(DataOutputStream outputstream) throws IOException
    {
        Codec.writeInt(outputstream, bufferId);
        Codec.writeByteArray(outputstream, data);
    }

    public void read(DataInputStream ds) throws IOException
    {
        bufferId = Codec.readInt(ds);
        data = Codec.readByteArray(ds);
    }

    private int bufferId = 0;
    private byte[] data = null;
}
