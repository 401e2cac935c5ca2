/*
 * Adapter that runs ControlChannel.keepAliveLoop on its own thread, started by connect2 once the
 * socket connects.
 */
package com.pelvalix.wlkt.control;

final class KeepAliveRunnable implements Runnable
{
    private final ControlChannel channel;

    private KeepAliveRunnable(ControlChannel channel)
    {
        this.channel = channel;
    }

    public static Runnable create(ControlChannel channel)
    {
        return new KeepAliveRunnable(channel);
    }

    @Override
    public void run()
    {
        channel.keepAliveLoop();
    }
}
