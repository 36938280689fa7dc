package com.example.newantest.LTethering;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ArrayAdapter;

import java.util.Set;

/**
 * Asks the user to turn on Bluetooth, then collects paired and newly discovered devices into an
 * adapter.
 */
public class LHostTether {
	BluetoothAdapter mBluetoothAdapter;
	ArrayAdapter mArrayAdapter; 
	private static final int REQUEST_ENABLE_BT = 1;
	private BroadcastReceiver mReceiver;
	
	public LHostTether(Activity launcher){
		// getDefaultAdapter() returns null on devices without Bluetooth, and the next line then
		// throws.
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		
	    if (!mBluetoothAdapter.isEnabled()) {
	        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
	        // The enable request is asynchronous, so Bluetooth may still be off when this
	        // constructor returns.
	        launcher.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
		}
	}
	
	/**
	 * pairDevices must run before either query method, because both add to mArrayAdapter.
	 */
	public void pairDevices(Context context, Activity launcher){
		// Each call replaces the adapter, which drops the entries collected earlier.
		mArrayAdapter = new ArrayAdapter(context, 0);
		
		queryPairedDevices();
		discoverDevices(launcher);
	}
	
	public void queryPairedDevices(){
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
		// If there are paired devices
		if (pairedDevices.size() > 0) {
		    // Loop through paired devices
		    for (BluetoothDevice device : pairedDevices) {
		        // Add the name and address to an array adapter to show in a ListView
		        mArrayAdapter.add(device.getName() + "\n" + device.getAddress());
		    }
		}
	}
	
	public void discoverDevices(Activity launcher){
		// Create a BroadcastReceiver for ACTION_FOUND
		mReceiver = new BroadcastReceiver() {
		    public void onReceive(Context context, Intent intent) {
		        String action = intent.getAction();
		        // When discovery finds a device
		        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
		            // Get the BluetoothDevice object from the Intent
		            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		            // Add the name and address to an array adapter to show in a ListView
		            mArrayAdapter.add(device.getName() + "\n" + device.getAddress());
		        }
		    }
		};
		// Register the BroadcastReceiver
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		launcher.registerReceiver(mReceiver, filter); // Don't forget to unregister during onDestroy
		mBluetoothAdapter.startDiscovery();
	}
	/**
	 * Call this only after discoverDevices; unregistering a receiver that was never registered
	 * throws IllegalArgumentException.
	 */
	public void onDestroy(Activity launcher){
		launcher.unregisterReceiver(mReceiver);
	}
	
	
}
