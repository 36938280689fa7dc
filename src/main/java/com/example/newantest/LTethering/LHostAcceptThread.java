package com.example.newantest.LTethering;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * Opens a Bluetooth RFCOMM listening socket on construction and blocks in run() until a client
 * connects or the socket is closed. The connected client's socket is kept in mmSocket.
 */
public class LHostAcceptThread extends Thread {
	    private final BluetoothServerSocket mmServerSocket;
	    public BluetoothSocket mmSocket;
	 
	    public LHostAcceptThread(BluetoothAdapter mBluetoothAdapter) {
	        // Use a temporary object that is later assigned to mmServerSocket,
	        // because mmServerSocket is final
	        BluetoothServerSocket tmp = null;
	        try {
	            // A client must connect with this same UUID to reach this socket.
	            tmp = mBluetoothAdapter.listenUsingRfcommWithServiceRecord("Lucid_Engine_Tether", UUID.fromString("6378c4c0-e4b8-11e1-aff1-0800200c9a66"));
	        } catch (IOException e) { }
	        // Stays null if listening failed; run() and cancel() then have nothing to do.
	        mmServerSocket = tmp;
	    }
	 
	    public void run() {
	        if (mmServerSocket == null) return;
	        // Keep listening until an exception occurs or a socket is returned
	        try {
	            // The first connection is kept, and listening stops.
	            while ((mmSocket = mmServerSocket.accept()) == null) {
	            }
	            mmServerSocket.close();
	        } catch (IOException e) { }
	    }
	 
	    /** Will cancel the listening socket, and cause the thread to finish */
	    public void cancel() {
	        if (mmServerSocket == null) return;
	        try {
	            // Closing from another thread makes a blocked accept() throw IOException, which
	            // ends run().
	            mmServerSocket.close();
	        } catch (IOException e) { }
	    }
	}
