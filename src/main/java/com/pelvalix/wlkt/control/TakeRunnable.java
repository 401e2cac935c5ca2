/*
 * Adapter that runs ControlChannel.takeLoop, the thread that writes queued packets, started by
 * connect2 after connecting.
 */
package com.pelvalix.wlkt.control;

final class TakeRunnable implements Runnable
{
    private final ControlChannel channel;

    private TakeRunnable(ControlChannel channel)
    {
        this.channel = channel;
    }

    public static Runnable create(ControlChannel channel)
    {
        return new TakeRunnable(channel);
    }

    @Override
    public void run()
    {
        channel.takeLoop();
    }
}
