package com.example.newantest.LTethering;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * Opens a Bluetooth RFCOMM listening socket on construction and blocks in run() until a client
 * connects or the socket is closed.
 */
public class LHostAcceptThread extends Thread {
	    private final BluetoothServerSocket mmServerSocket;
	 
	    public LHostAcceptThread(BluetoothAdapter mBluetoothAdapter) {
	        // Use a temporary object that is later assigned to mmServerSocket,
	        // because mmServerSocket is final
	        BluetoothServerSocket tmp = null;
	        try {
	            // A client must connect with this same UUID to reach this socket.
	            tmp = mBluetoothAdapter.listenUsingRfcommWithServiceRecord("Lucid_Engine_Tether", UUID.fromString("6378c4c0-e4b8-11e1-aff1-0800200c9a66"));
	        } catch (IOException e) { }
	        // Stays null if listening failed, so run() and cancel() would throw
	        // NullPointerException.
	        mmServerSocket = tmp;
	    }
	 
	    public void run() {
	        // Keep listening until an exception occurs or a socket is returned
	        try {
	            // The accepted socket is not kept, so the loop ends on the first connection and
	            // the connection is dropped.
	            while (mmServerSocket.accept() == null) {
	            }
	        } catch (IOException e) { }
	    }
	 
	    /** Will cancel the listening socket, and cause the thread to finish */
	    public void cancel() {
	        try {
	            // Closing from another thread makes a blocked accept() throw IOException, which
	            // ends run().
	            mmServerSocket.close();
	        } catch (IOException e) { }
	    }
	}
