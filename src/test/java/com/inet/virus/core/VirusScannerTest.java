/*
 * Drives VirusScanner directly against a loopback socket. An error answer must become a
 * VirusException whose message is the answer without its trailing zero byte, and a refused
 * connection must become a VirusException whose cause is a ConnectException.
 */
package com.inet.virus.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The scanner's handling of a daemon that answers an error or cannot be reached.
 */
public class VirusScannerTest {

    @Test
    public void errorAnswerThrows() throws Exception {
        try (ServerSocket vServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The daemon thread serves one connection: it reads the whole request first, then
            // writes the error answer, and closing the socket ends the stream the scanner reads.
            Thread vDaemon = new Thread(() -> {
                try (Socket vSocket = vServer.accept()) {
                    // "zINSTREAM\0", one chunk of 4 bytes, the zero length chunk
                    new DataInputStream(vSocket.getInputStream()).readFully(new byte[10 + 4 + 4 + 4]);
                    vSocket.getOutputStream().write("INSTREAM size limit exceeded. ERROR\0".getBytes(StandardCharsets.US_ASCII));
                } catch (Exception e) {
                    // the scan below fails then
                }
            });
            vDaemon.start();
            try {
                // fail() is reached only if the scan returns instead of throwing.
                new VirusScanner("127.0.0.1", vServer.getLocalPort()).performScan("data".getBytes());
                fail();
            } catch (VirusException e) {
                assertEquals("INSTREAM size limit exceeded. ERROR", e.getMessage());
            }
        }
    }

    @Test
    public void closedPortThrows() throws Exception {
        int vPort;
        // The socket is closed before the scan, so the port has no listener and the connect fails.
        try (ServerSocket vServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            vPort = vServer.getLocalPort();
        }
        try {
            new VirusScanner("127.0.0.1", vPort).performScan("data".getBytes());
            fail();
        } catch (VirusException e) {
            assertTrue(e.getCause() instanceof ConnectException);
        }
    }
}
