/*
 * Client side of one push-server session over a blocking socket channel. connect() moves state
 * from IDLE to CONNECTING, opens the socket and sends a login packet. It then loops, reading
 * framed packets and dispatching them by type, until a handler returns false or reading fails; the
 * state then becomes DISCONNECTED, which closes the socket. Handlers reply through writePacket and
 * report results to the PushCallback. connect() only runs from IDLE and nothing sets IDLE again,
 * so each instance serves a single session.
 */
package com.vv51.vvpush;

import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Map;

public class PushConnection {

	/**
	 * States only ever move forward: IDLE, CONNECTING, optionally CONNECTED, then DISCONNECTED.
	 */
	private static final int IDLE = 1;
	private static final int CONNECTING = 2;
	private static final int CONNECTED = 3;
	private static final int DISCONNECTED = 4;

	private int state = IDLE;

	private String host;
	private int port;
	/**
	 * Volatile because connect() assigns it on the session thread while sendPing() and close()
	 * read it from other threads.
	 */
	private volatile SocketChannel channel;

	// QoS 2 messages waiting for their completion packet, keyed by session id
	private Map<Long, MediaPacket> pendingPublishes = new HashMap<Long, MediaPacket>();

	private PushCallback listener;

	public int getState() {
		return state;
	}

	/**
	 * Entering DISCONNECTED also closes the socket, which is how each exit path of connect()
	 * releases it; a failure to close is ignored.
	 */
	private void setState(int state) {
		this.state = state;

		if (this.state == DISCONNECTED) {
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException ex) {
					// Do nothing.
				}
			}
		}
	}

	public PushConnection(PushCallback listener, String host, int port) {
		this.host = host;
		this.port = port;
		this.listener = listener;
	}

	/**
	 * Acknowledges a channel-1 publish by echoing its session id in a TimestampPacket; returns
	 * false if the socket isn't connected or the write fails.
	 */
	private boolean sendAck(long id) {
		TimestampPacket packet = new TimestampPacket(0);
		packet.setTimestamp(id);

		return this.writePacket(packet.toOutPacket());
	}

	private boolean handleSubAck(ReservedPacket packet) {
		boolean ret = false;
		return ret;
	}

	/**
	 * Acts only while CONNECTING. A nonzero first byte is a refusal: it is passed to the listener
	 * and returns false, which ends the session. Zero marks the connection CONNECTED and keeps
	 * reading. A repeated ConnAck after that returns false.
	 */
	private boolean handleConnAck(BytePairPacket packet) {
		boolean ret = false;

		if (this.getState() == CONNECTING) {
			if (packet.getFirstByte() != 0) {
				listener.onConnAck(packet.getFirstByte(), packet.getSecondByte());
			} else {
				setState(CONNECTED);

				listener.onConnAck(packet.getFirstByte(), packet.getSecondByte());
				ret = true;
			}
		}

		return ret;
	}

	private boolean handleConnect(LoginPacket packet) {
		boolean ret = false;
		return ret;

	}

	/**
	 * Answers a server heartbeat with an AckPacket, but only once CONNECTED; before then, or if
	 * the write fails, the session ends.
	 */
	private boolean handlePingRequest(HeartbeatPacket packet) {
		boolean ret = false;

		if (this.getState() == CONNECTED) {
			ret = this.writePacket(new AckPacket(0).toOutPacket());
		}
		return ret;
	}

	private boolean handlePingResponse(AckPacket packet) {
		listener.onPingResponse();
		return true;
	}

	private boolean handlePubAck(TimestampPacket packet) {
		boolean ret = false;
		return ret;
	}

	private boolean handlePubRec(SequencePacket packet) {
		boolean ret = false;
		return ret;
	}

	private boolean handlePubRel(LengthPacket packet) {
		boolean ret = false;
		return ret;
	}

	/**
	 * Replies with a SequencePacket carrying the id. Only after that write succeeds does it
	 * deliver the stored channel-2 message and drop it from the map. An unknown id is still
	 * answered and keeps the loop running.
	 */
	private boolean handlePubComp(IdPacket packet) {
		boolean ret = false;
		MediaPacket ctx = pendingPublishes.get(packet.getId());

		if (!this.sendPubComp(packet.getId())) {

		} else {
			if (ctx != null) {
				listener.onMessage(ctx.getChannelId(), ctx.getToken(), ctx.getPayload());
				pendingPublishes.remove(packet.getId());
			}

			ret = true;
		}

		return ret;
	}

	/**
	 * Channel 0 is delivered at once with no reply. Channel 1 is delivered only if its ack was
	 * written. Channel 2 gets a LengthPacket reply and waits in pendingPublishes, where a repeated
	 * session id replaces the earlier entry. Any other channel ends the session.
	 */
	private boolean handlePublishMessage(MediaPacket packet) {
		boolean ret = true;

		switch (packet.getChannelId()) {
		case 0:
			listener.onMessage(packet.getChannelId(), packet.getToken(), packet.getPayload());
			break;
		case 1:
			ret = this.sendAck(packet.getSessionId());

			if (ret)
				listener.onMessage(packet.getChannelId(), packet.getToken(), packet.getPayload());

			break;
		case 2:
			ret = this.sendPubRel(packet.getSessionId());

			if (ret)
				pendingPublishes.put(packet.getSessionId(), packet);

			break;
		default:
			ret = false;
			break;
		}

		return ret;
	}

	private boolean handleUnsubAck(FlagPacket packet) {
		boolean ret = false;
		return ret;
	}

	/**
	 * Synchronized so replies from the session thread and pings from other threads never
	 * interleave on the channel; failures return false instead of throwing.
	 */
	private synchronized boolean writePacket(OutPacket packet) {
		boolean ret = false;

		try {
			if (channel != null && channel.isConnected()) {
				packet.send(channel);
				ret = true;
			}
		} catch (IOException ex) {

		}

		return ret;
	}

	/**
	 * Returns false for unknown types and for types 1, 6, 7, 9, 10 and 11, whose handlers always
	 * return false, so any of these stops the read loop.
	 */
	private boolean dispatchPacket(Packet packet) {
		boolean handle = false;

		switch (packet.getType()) {
		case 1:
			handle = handleConnect((LoginPacket) packet);
			break;

		case 2:
			handle = handleConnAck((BytePairPacket) packet);
			break;

		case 3:
			handle = handlePingRequest((HeartbeatPacket) packet);
			break;

		case 4:
			handle = handlePingResponse((AckPacket) packet);
			break;

		case 5:
			handle = handlePublishMessage((MediaPacket) packet);
			break;

		case 6:
			handle = handlePubAck((TimestampPacket) packet);
			break;

		case 7:
			handle = handlePubRel((LengthPacket) packet);
			break;

		case 8:
			handle = handlePubComp((IdPacket) packet);
			break;

		case 9:
			handle = handlePubRec((SequencePacket) packet);
			break;

		case 10:
			handle = handleUnsubAck((FlagPacket) packet);
			break;

		case 11:
			handle = handleSubAck((ReservedPacket) packet);
			break;

		default:
			break;
		}

		return handle;
	}

	private boolean sendPubRel(long sequence) {
		LengthPacket packet = new LengthPacket(0);
		packet.setLength(sequence);

		return this.writePacket(packet.toOutPacket());
	}

	private boolean sendPubComp(long id) {
		SequencePacket packet = new SequencePacket(0);
		packet.setSequence(id);

		return this.writePacket(packet.toOutPacket());
	}

	/**
	 * Reads one frame. A one-byte header's high and low parts pick the packet class; if that class
	 * has a body, a two-byte length follows, then exactly that many body bytes. Each loop repeats
	 * because a read may fill only part of the buffer, and a -1 read becomes EOFException.
	 */
	private Packet readPacket() throws IOException {
		ByteBuffer buff = ByteBuffer.allocate(1);

		while (buff.hasRemaining()) {
			if (channel.read(buff) < 0) {
				throw new EOFException();
			}
		}

		((Buffer) buff).flip();

		PacketHeader header = new PacketHeader(buff.get());
		Packet packet = Packet.create(header.getHigh(), header.getLow());

		if (packet.hasBody()) {
			buff = ByteBuffer.allocate(2);
			while (buff.hasRemaining()) {
				if (channel.read(buff) < 0) {
					throw new EOFException();
				}
			}

			((Buffer) buff).flip();
			// The length counts body bytes only, not the header or these two length bytes.
			int len = Packet.readInt(buff);
			Log.e("PushServer", "ReadPacket Length :" + len);

			buff = ByteBuffer.allocate(len);

			while (buff.hasRemaining()) {
				if (channel.read(buff) < 0) {
					throw new EOFException();
				}
			}

			((Buffer) buff).flip();

			packet.parse(buff);
		}

		return packet;
	}

	/**
	 * The login carries flag 1, the device id as name, and as value the device id followed by
	 * "PushClient", passed through StringUtil.encode.
	 */
	private boolean sendConnect() {
		LoginPacket packet = new LoginPacket(0);
		packet.setFlag((byte) 1);
		packet.setName(DeviceId.getDeviceId());
		packet.setValue(StringUtil.encode(DeviceId.getDeviceId() + "PushClient"));

		return writePacket(packet.toOutPacket());
	}

	/**
	 * Blocks the caller for the whole session. Any state other than IDLE makes it return at once
	 * without notifying the listener.
	 */
	public void connect() {
		if (this.getState() == IDLE) {
			setState(CONNECTING);

			try {
				channel = SocketChannel.open();

				try {
					// A default blocking channel either connects or throws, so the false branch
					// covers only a non-blocking result.
					if (!channel.connect(new InetSocketAddress(host, port))) {
						setState(DISCONNECTED);
						listener.onConnectionLost();
						return;
					}
				} catch (Exception | AssertionError ex) {
					// A thrown connect failure is reported but execution continues; sendConnect
					// then finds the channel unconnected and the state becomes DISCONNECTED.
					listener.onConnectionLost();
				}

				if (!sendConnect()) {
					setState(DISCONNECTED);
				} else {
					// Each pass reads and handles one packet until a handler returns false or
					// reading throws.
					while (dispatchPacket(readPacket())) {
					}

					setState(DISCONNECTED);
				}
			} catch (Exception ex) {
				// EOF and read errors end up here; the listener is not told, and ConnectionThread
				// decides on reconnecting after this returns.
				ex.printStackTrace();
				setState(DISCONNECTED);
			}
		}
	}

	/**
	 * Sends a heartbeat whenever the socket is connected, whatever the state; the server's
	 * AckPacket reply reaches handlePingResponse.
	 */
	public boolean sendPing() {
		if (channel != null && channel.isConnected())
			return writePacket(new HeartbeatPacket(0).toOutPacket());
		else
			return false;
	}

	/**
	 * Closes the socket without changing state; a read blocked in connect() then throws, and the
	 * session ends through DISCONNECTED.
	 */
	public synchronized void close() {
		try {
			if (channel != null)
				channel.close();
		} catch (IOException ex) {

		}
	}
}
