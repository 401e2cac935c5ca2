/*
 * Adapter that lets ControlChannel.close2 run the channel's shutdown on a separate thread, so the
 * caller does not wait on socket close or onClosed.
 */
package com.pelvalix.wlkt.control;

final class CloseRunnable implements Runnable
{
    private final ControlChannel channel;

    private CloseRunnable(ControlChannel channel)
    {
        this.channel = channel;
    }

    public static Runnable create(ControlChannel channel)
    {
        return new CloseRunnable(channel);
    }

    @Override
    public void run()
    {
        channel.shutdown();
    }
}
