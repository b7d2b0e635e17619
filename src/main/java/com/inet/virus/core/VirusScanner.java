package com.inet.virus.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Client of a ClamAV daemon: sends the data with the INSTREAM command over TCP
 * and returns the daemon's answer, e.g. "stream: OK" or "stream: <name> FOUND".
 */
public class VirusScanner {

    /** Size of the chunks sent to the daemon */
    private static final int CHUNK_SIZE = 8192;

    private final String host;
    private final int port;

    /**
     * @param pHost the daemon's host
     * @param pPort the daemon's TCP port
     */
    public VirusScanner(String pHost, int pPort) {
        this.host = pHost;
        this.port = pPort;
    }

    /**
     * Scans the buffer.
     * 
     * @param pBuffer the content
     * @return the daemon's answer without its terminator
     * @throws VirusException when the daemon cannot be reached or answers an error
     */
    public String performScan(byte[] pBuffer) throws VirusException {
        return this.performScan(new ByteArrayInputStream(pBuffer));
    }

    /**
     * Scans the stream up to its end.
     * 
     * @param pInputStream the content
     * @return the daemon's answer without its terminator
     * @throws VirusException when the daemon cannot be reached or answers an error
     */
    public String performScan(InputStream pInputStream) throws VirusException {
        String vAnswer;
        try (Socket vSocket = new Socket(this.host, this.port)) {
            // "z" asks for null terminated commands and answers; the data follows in chunks,
            // each with its length as 4 bytes big endian, ended by a chunk of length 0
            DataOutputStream vOut = new DataOutputStream(new BufferedOutputStream(vSocket.getOutputStream()));
            vOut.write("zINSTREAM\0".getBytes(StandardCharsets.US_ASCII));
            byte[] vChunk = new byte[CHUNK_SIZE];
            int vLength;
            while ((vLength = pInputStream.read(vChunk)) > 0) {
                vOut.writeInt(vLength);
                vOut.write(vChunk, 0, vLength);
            }
            vOut.writeInt(0);
            vOut.flush();
            // the answer ends with its terminator or the end of the connection
            InputStream vIn = new BufferedInputStream(vSocket.getInputStream());
            ByteArrayOutputStream vReply = new ByteArrayOutputStream();
            int vByte;
            while ((vByte = vIn.read()) > 0) {
                vReply.write(vByte);
            }
            vAnswer = vReply.toString(StandardCharsets.US_ASCII);
        } catch (IOException e) {
            throw new VirusException("Could not scan with the virus scanner at " + this.host + ":" + this.port, e);
        }
        if (vAnswer.endsWith("ERROR")) {
            throw new VirusException(vAnswer);
        }
        return vAnswer;
    }
}
