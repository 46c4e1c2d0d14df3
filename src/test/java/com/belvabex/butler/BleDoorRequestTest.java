/*
 * Robolectric tests of the two broadcast hops of the BLE door. The first test registers a plain
 * receiver on the request action and checks that GREENBLE.send delivers one Request with the
 * address, the payload and the default write service. The second wires a BLEBroadcastReceiver to a
 * recording callback and checks that an error broadcast and a success broadcast arrive in order.
 * Both tests idle the main looper, because broadcasts are delivered there and not during the send
 * call.
 */
package com.belvabex.butler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.elrovia.BLEBroadcastReceiver;
import com.elrovia.Request;
import com.elrovia.greencity.GREENBLE;
import com.elrovia.greencity.GREENCITYBLEProtocolFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 10 (smart door): the open command reaches the BLE service, and its answer reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class BleDoorRequestTest {

    @Test
    public void sendingTheOpenCommandHandsTheServiceARequestForThatLock() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Request> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The Request is read back under the same extra key that Request.request(..)
                // writes.
                received.add((Request) intent.getSerializableExtra("com.elrovia.EXTRA_BLUETOOTHLESERVICE_REQUEST"));
            }
        }, new IntentFilter("com.elrovia.ACTION_BLUETOOTHLESERVICE_REQUEST"));

        GREENBLE.send(app, "AA:BB:CC:DD:EE:FF", "OPEN#42".getBytes());
        // Without this idle the receiver has not run yet, and the list is still empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        Request request = received.get(0);
        assertNotNull(request);
        assertEquals("AA:BB:CC:DD:EE:FF", request.getTargetDeviceMacAddress());
        assertArrayEquals("OPEN#42".getBytes(), request.getData());
        assertEquals(GREENCITYBLEProtocolFactory.SERVICE_UUID, request.getService_uuid_write());
    }

    @Test
    public void theWriteOutcomeGoesToTheWaitingScreen() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> outcomes = new ArrayList<>();
        BLEBroadcastReceiver receiver = new BLEBroadcastReceiver();
        receiver.setResponseObj(new GREENCITYBLEProtocolFactory.GREENCITYBleDataWritten() {
            @Override
            public void writeSuccess() {
                outcomes.add("ok");
            }

            @Override
            public void writeFailure(String errorMsg) {
                outcomes.add("fail:" + errorMsg);
            }
        });
        IntentFilter filter = new IntentFilter();
        // Only the two actions added here are registered, so ACTION_SHAKING_BLE_ERROR would not
        // reach the receiver in this test.
        filter.addAction(BLEBroadcastReceiver.ACTION_BLE_ERROR);
        filter.addAction(BLEBroadcastReceiver.ACTION_WRITTEN_SUCCESS);
        app.registerReceiver(receiver, filter);

        // The message is expected to come back as the extra under the action key, so the outcome
        // reads "fail:" followed by the same text.
        GREENBLE.broadcastUpdate(app, BLEBroadcastReceiver.ACTION_BLE_ERROR, "未发现设备");
        app.sendBroadcast(new Intent(BLEBroadcastReceiver.ACTION_WRITTEN_SUCCESS));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, outcomes.size());
        // The error was sent before the success, and the assertions require that they are
        // delivered in the order they were sent.
        assertEquals("fail:未发现设备", outcomes.get(0));
        assertEquals("ok", outcomes.get(1));
    }
}
