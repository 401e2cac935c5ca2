/*
 * Callback interface through which ControlChannel reports connection, each received packet, and
 * close.
 */
package com.pelvalix.wlkt.control;

public interface ChannelListener
{
    public void onConnected(ControlChannel channel);

    public void onReceive(ControlChannel channel, Packet packet);

    public void onClosed(ControlChannel channel);
}
