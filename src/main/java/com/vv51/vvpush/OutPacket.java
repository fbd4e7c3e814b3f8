/*
 * Builds an outgoing packet as a list of exactly sized byte chunks, then writes it to a socket.
 * The frame is one header byte packing kind and code, a 2-byte big-endian body length when there
 * is a body, and then the chunks in the order they were written.
 */
package com.vv51.vvpush;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * 发送数据
 */
public class OutPacket {
    /**
     * Each chunk is allocated to the exact size of its data and filled completely, so its capacity
     * equals its byte count. Its position stays at the end until send flips it.
     */
    List<ByteBuffer> chunks = new ArrayList<>();
    private int kind;
    private int code;

    public OutPacket(int kind, int code) {
        this.kind = kind;
        this.code = code;
    }

    public void writeByte(byte data) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1);
        byteBuffer.put(data);
        chunks.add(byteBuffer);
    }


    public void writeInt(int data) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.putInt(data);
        chunks.add(byteBuffer);
    }

    public void writeLong(long data) {
        // Writes only the low 32 bits as 4 big-endian bytes, matching Packet.readLong, which reads
        // 4 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.putInt((int) (~0L & data));
        chunks.add(byteBuffer);
    }

    public void writeString(String data) {
        writeBytes(data.getBytes());
    }

    public void send(SocketChannel socketChannel) throws IOException {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1);
        // The kind goes in the high nibble and the code in the low nibble. For example, kind 0x7
        // with code 3 gives the byte 0x73.
        byteBuffer.put(new PacketHeader(kind, code).getPacked());
        byteBuffer.flip();
        while (byteBuffer.hasRemaining()) {
            socketChannel.write(byteBuffer);
        }

        int bufferSize = 0;
        for (ByteBuffer chunk : chunks) {
            bufferSize += chunk.capacity();
        }

        // A packet with no chunks is just the header byte.
        if (bufferSize != 0) {
            byteBuffer = ByteBuffer.allocate(2);
            // Only the low 16 bits of the body size are sent. A 70000-byte body would announce
            // 4464.
            byteBuffer.putShort((short) (0x0000ffff & bufferSize));
            byteBuffer.flip();
            while (byteBuffer.hasRemaining()) {
                socketChannel.write(byteBuffer);
            }
            for (ByteBuffer chunk : chunks) {
                chunk.flip();
                while (chunk.hasRemaining()) {
                    socketChannel.write(chunk);
                }
            }

        }
    }

    /**
     * The 4-byte length chunk goes in before the data chunk, the layout Packet.readBytes reads
     * back.
     */
    public void writeBytes(byte[] data) {
        writeInt(data.length);
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
        byteBuffer.put(data);
        chunks.add(byteBuffer);
    }
}
