/*
 * Maintains one TCP connection to host:port that exchanges framed Packets. start2 spawns a connect
 * thread. Once connected, that thread notifies the listener, starts a sender thread draining
 * sendQueue and a keep-alive thread, then reads frames and dispatches them until failure or close.
 * Packets reach the socket only through sendPacket, which keeps writes from the sender and
 * keep-alive threads apart. Any connect, read or write error, or close2, ends in handleClosed;
 * closedFired makes its close work and the onClosed callback happen once, and a marker packet it
 * enqueues wakes the sender thread so that thread exits.
 */
package com.pelvalix.wlkt.control;

import android.util.Log;

import com.pelvalix.wlkt.util.WlktLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;

public class ControlChannel
{
    public void setHost(String newip)
    {
        host = newip;
    }

    public void setPort(int newport)
    {
        port = newport;
    }

    public void setListener(ChannelListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns without effect after close2; otherwise connecting and reading run on a new thread,
     * so this never blocks. host, port and listener must be set first.
     */
    public void start2()
    {
        if (closed == true)
        {
            return;
        }
        new Thread(ConnectRunnable.create(ControlChannel.this)).start();
    }

    void connect2()
    {
        try
        {
            Socket s = new Socket();
            // Stored before connecting so that handleClosed can close this socket even if connect
            // throws.
            setSocket(s);
            SocketAddress socketAddr = new InetSocketAddress(host, port);
            s.connect(socketAddr);


            // onConnected runs on this connect thread before the sender and keep-alive threads
            // start.
            notifyConnected();
            new Thread(TakeRunnable.create(ControlChannel.this)).start();
            new Thread(KeepAliveRunnable.create(ControlChannel.this)).start();

            // readLoop returns normally only once closed is set; errors leave through the catch
            // below.
            while(closed == false)
            {
                readLoop();
            }
        }
        catch (Exception e)
        {
            WlktLogger.logSocket("ControlChannel connect Exception: " + Log.getStackTraceString(e));
            handleClosed();
        }
    }

    /**
     * Runs on its own thread and exits on close, interruption, the close marker packet or a failed
     * write.
     */
    void takeLoop()
    {
        WlktLogger.logSocket("take thread begin");
        while(true)
        {
            if (closed)
            {
                WlktLogger.logSocket("stoped take thread exited");
                break;
            }

            Packet protocol;
            try
            {
                WlktLogger.logSocket("take protocol begin");
                protocol = sendQueue.take();
                WlktLogger.logSocket("take protocol end");
            }
            catch (InterruptedException e)
            {
                WlktLogger.logSocket(Log.getStackTraceString(e));
                break;
            }

            // This is the marker enqueued by handleClosed; it wakes the blocking take so this
            // thread ends instead of waiting forever.
            if (protocol.json().has(CloseChannelKey))
            {
                WlktLogger.logSocket("exit_code take thread exited");
                break;
            }

            boolean ret = sendPacket(protocol);
            if (!ret)
            {
                WlktLogger.logSocket("send error take thread exited");
                break;
            }
        }
        WlktLogger.logSocket("take thread end");
    }

    /**
     * Sends a keepalive packet every 5 seconds straight through sendPacket, not through the queue,
     * until close2 sets closed or handleClosed sets closedFired.
     */
    void keepAliveLoop()
    {
        while(closed == false)
        {
            synchronized (m_Lock)
            {
                if (closedFired)
                {
                    break;
                }
            }
            sendKeepalive();

            try
            {
                java.lang.Thread.sleep(5000);
            }
            catch (Exception ex)
            {
                System.out.println("send_keepalive Exception: " + ex.toString());
            }
        }
    }

    /**
     * Setting closed first stops start2 and the loops; the shutdown itself runs on another thread.
     */
    public void close2()
    {
        WlktLogger.logSocket("ControlChannel close");
        closed = true;
        new Thread(CloseRunnable.create(ControlChannel.this)).start();
    }

    void shutdown()
    {
        handleClosed();
    }

    /**
     * Queues the packet for the sender thread; the queue is unbounded, so put fails only if the
     * caller is interrupted.
     */
    public void send(Packet packet)
    {
        try
        {
            sendQueue.put(packet);
        }
        catch (InterruptedException e)
        {
            WlktLogger.logSocket(Log.getStackTraceString(e));
        }
    }

    /**
     * Encodes outside the lock, then writes the whole frame while holding the channel's monitor,
     * so frames from the sender and keep-alive threads don't interleave. A failure closes the
     * channel and returns false.
     */
    private boolean sendPacket(Packet packet)
    {
        try
        {
            byte[] buf = Codec.encodePacket(packet);

            synchronized (this)
            {
                Socket s = getSocket();
                OutputStream os = s.getOutputStream();
                os.write(buf);
            }
        }
        catch (Exception ex)
        {
            WlktLogger.logSocket("ControlChannel send Exception: " + Log.getStackTraceString(ex));
            handleClosed();
            return false;
        }
        return true;
    }

    private void sendKeepalive()
    {
        // A packet whose JSON is {"keepalive":true} and that has no data blocks.
        Packet heart = new Packet();
        try
        {
            heart.json().put("keepalive", true);
        }
        catch (Exception ex)
        {
            System.out.println("send_keepalive json Exception: " + ex.toString());
        }
        sendPacket(heart);
    }

    /**
     * Reads frames back to back: a 4-byte little-endian size that counts itself, then size - 4
     * bytes of body. A 15-byte frame for {} yields an 11-byte body.
     */
    private void readLoop() throws IOException, JSONException
    {
        // This buffer is reused for every frame, since readFully fills it in place.
        byte[] sizearr = new byte[4];
        while (closed == false)
        {
            byte[] sizearr2 = readFully(sizearr);
            int size = Codec.readIntFromBytes(sizearr2);
            // A size under 4 cannot even cover the size field, so the stream is treated as
            // corrupt.
            if (size < 4)
            {
                throw new IOException("invalid packet size: " + size);
            }

            {
                byte[]  pkt_array2 = readBytes(size - 4);

                Packet pkt = Codec.parsePacket(pkt_array2);
                dispatch(pkt);
            }
        }
    }

    /**
     * Reads in pieces of at most 65536 bytes. If closed is set midway, it returns what it has,
     * which can be shorter than length.
     */
    private byte[] readBytes(int length) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        int remaining = length;
        while (remaining > 0 && closed == false)
        {
            byte[] chunk = readFully(new byte[Math.min(remaining, 65536)]);
            out.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
        }
        return out.toByteArray();
    }

    /**
     * Fills the buffer in place by repeated reads; a read that returns -1 (end of stream) or 0
     * throws. If closed is set, the buffer comes back partly or wholly unfilled.
     */
    private byte[] readFully(byte[] buffer) throws IOException
    {
        int offset = 0;

        while (closed == false)
        {
            Socket s = getSocket();
            InputStream is = s.getInputStream();
            int count = is.read(buffer, offset, buffer.length - offset);
            if (count <= 0)
            {
                throw new IOException("recved count: " + count);
            }

            offset += count;
            if (offset == buffer.length)
            {
                break;
            }
        }

        return buffer;
    }

    private Socket setSocket(Socket s2)
    {
        Socket s = null;
        synchronized (m_Lock)
        {
            s = socket = s2;
        }
        return s;
    }

    private Socket getSocket()
    {
        Socket s = null;
        synchronized (m_Lock)
        {
            s = socket;
        }
        return s;
    }

    /**
     * Sets the flag and returns its previous value under m_Lock, so of several concurrent callers
     * only one sees false.
     */
    private boolean markClosedFired(boolean fired)
    {
        boolean ret = true;
        synchronized (m_Lock)
        {
            ret = closedFired;
            closedFired = fired;
        }
        return ret;
    }

    private void dispatch(Packet packet)
    {
        if (listener != null)
        {
            listener.onReceive(ControlChannel.this, packet);
        }
    }

    private void notifyConnected()
    {
        if (listener != null)
        {
            WlktLogger.logSocket("DoOnConnected");
            listener.onConnected(ControlChannel.this);
        }
    }

    /**
     * Reached from the connect, sender and keep-alive paths and from close2. Only the first call
     * enqueues the marker for takeLoop, closes the socket and calls onClosed. The callback still
     * runs if those close steps throw.
     */
    private void handleClosed()
    {
        WlktLogger.logSocket("ControlChannel doOnClosed");
        boolean oldClosed = markClosedFired(true);
        if (!oldClosed)
        {
            WlktLogger.logSocket("ControlChannel fire_closed == false doOnClosed");
            Packet p = new Packet();
            try
            {
                p.json().put(CloseChannelKey, 0);

                sendQueue.put(p);

                Socket s = getSocket();
                s.close();
            }
            catch (Exception ex)
            {
                WlktLogger.logSocket("Close Exception: " + Log.getStackTraceString(ex));
            }

            System.out.println("DoOnClosed");
            if (listener != null)
            {
                listener.onClosed(this);
            }
        }
        else
        {
            WlktLogger.logSocket("ControlChannel fire_closed == true 没有调用关闭回调");
        }
    }

    /**
     * Unbounded, so send never waits for room.
     */
    private BlockingQueue<Packet> sendQueue = new LinkedBlockingQueue<Packet>();
    private ChannelListener listener = null;
    private String host = "";
    private int port = 0;
    /**
     * Guards socket and closedFired.
     */
    private Object m_Lock = new Object();
    private Socket socket = null;

    /**
     * volatile because close2's caller sets it and the connect, sender and keep-alive threads poll
     * it without locking.
     */
    private volatile boolean closed = false;
    private boolean closedFired = false;
    /**
     * JSON key that marks the internal stop packet handleClosed enqueues.
     */
    static private final String CloseChannelKey = "ffffffff-d7e3-0abf-0033-c5870033c587";
}
