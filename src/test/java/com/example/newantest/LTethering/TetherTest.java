/*
 * Exercises LHostTether and LHostAcceptThread against Robolectric's Bluetooth shadows. Before each
 * test, connect and scan permissions are granted, a bare activity is built and the default adapter
 * is switched off. The first test follows the tether from its enable request through listing
 * bonded and discovered devices to ignoring broadcasts after onDestroy. The second checks that the
 * accept thread ends both when a client connects and when it was cancelled beforehand.
 */
package com.example.newantest.LTethering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.content.Intent;
import android.os.Looper;

import com.example.newantest.host.ConsoleHost;

import java.io.IOException;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TetherTest {
	Activity activity;
	BluetoothAdapter adapter;

	@Before
	public void bluetoothOff() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
				Manifest.permission.BLUETOOTH_SCAN);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter = BluetoothAdapter.getDefaultAdapter();
		// With the adapter off, constructing a tether is expected to start an
		// ACTION_REQUEST_ENABLE activity for result.
		shadowOf(adapter).setEnabled(false);
	}

	/**
	 * Remote device with the given address and a shadow-set display name.
	 */
	BluetoothDevice device(String name, String address) {
		BluetoothDevice d = adapter.getRemoteDevice(address);
		shadowOf(d).setName(name);
		return d;
	}

	@Test
	public void theHostAsksForBluetoothAndListsPairedAndDiscoveredDevices() {
		LHostTether tether = new LHostTether(activity);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

		shadowOf(adapter).setBondedDevices(Collections.singleton(device("Pad", "00:11:22:33:44:55")));
		tether.pairDevices(activity, activity);
		// Entries read as the name, a newline, then the address.
		assertEquals("Pad\n00:11:22:33:44:55", tether.mArrayAdapter.getItem(0));
		assertTrue(adapter.isDiscovering());

		Intent found = new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device("Stick", "66:77:88:99:AA:BB"));
		activity.sendBroadcast(found);
		// Runs the queued broadcast on the main looper so the tether's receiver has handled it
		// before the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Stick\n66:77:88:99:AA:BB", tether.mArrayAdapter.getItem(1));

		tether.onDestroy(activity);
		activity.sendBroadcast(found);
		shadowOf(Looper.getMainLooper()).idle();
		// After onDestroy the same broadcast adds nothing, so only the bonded and the first
		// discovered device remain.
		assertEquals(2, tether.mArrayAdapter.getCount());
	}

	@Test
	public void theAcceptThreadEndsWhenAClientConnectsOrWhenCancelled() throws Exception {
		LHostAcceptThread connected = new LHostAcceptThread(adapter);
		connected.start();
		// Reads the thread's private server socket by reflection so the test can simulate a
		// client.
		BluetoothServerSocket socket = (BluetoothServerSocket) ConsoleHost.field(LHostAcceptThread.class, "mmServerSocket").get(connected);
		shadowOf(socket).deviceConnected(device("Pad", "00:11:22:33:44:55"));
		// Waits at most 5 seconds, so a thread that never returns from accept fails the assertion
		// instead of hanging the test.
		connected.join(5000);
		assertFalse(connected.isAlive());
		assertEquals("00:11:22:33:44:55", connected.mmSocket.getRemoteDevice().getAddress());
		// accept throwing shows the thread closed its server socket after the connection.
		assertThrows(IOException.class, () -> socket.accept()); // no longer listening

		// Robolectric's server socket fails accept() once closed, but does not wake one already blocked.
		LHostAcceptThread cancelled = new LHostAcceptThread(adapter);
		// Cancelled before start, so the thread's accept meets an already closed socket and fails
		// at once.
		cancelled.cancel();
		cancelled.start();
		cancelled.join(5000);
		assertFalse(cancelled.isAlive());
	}
}
