/*
 * Adapter that runs ControlChannel.connect2 on a new thread, so start2 returns at once while
 * connecting and reading go on there.
 */
package com.pelvalix.wlkt.control;

final class ConnectRunnable implements Runnable
{
    private final ControlChannel channel;

    private ConnectRunnable(ControlChannel channel)
    {
        this.channel = channel;
    }

    public static Runnable create(ControlChannel channel)
    {
        return new ConnectRunnable(channel);
    }

    @Override
    public void run()
    {
        channel.connect2();
    }
}
