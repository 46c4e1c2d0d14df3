package net.tsz.afinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.braberel.dsm.bean.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** FinalDb keeps the door devices of SmartOpenDoorActivity: save, findAll, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FinalDbTest {

    @Test
    public void savedDevicesAreFoundAndDeleted() {
        FinalDb db = FinalDb.create(RuntimeEnvironment.getApplication(), "dsmgreen", false, 1, null);
        db.save(new Device().setDeviceMac("AA:BB:CC:00:00:01").setDeviceName("Gate 'A'").setRemote("1"));
        db.save(new Device().setDeviceMac("AA:BB:CC:00:00:02").setDeviceName("Building 3"));

        List<Device> all = db.findAll(Device.class);
        assertEquals(2, all.size());
        Device first = all.get(0);
        assertEquals("AA:BB:CC:00:00:01", first.getDeviceMac());
        assertEquals("Gate 'A'", first.getDeviceName());
        assertEquals("1", first.getRemote());
        assertTrue(first.getId() > 0);

        db.delete(first);
        List<Device> left = db.findAll(Device.class);
        assertEquals(1, left.size());
        assertEquals("AA:BB:CC:00:00:02", left.get(0).getDeviceMac());
        assertEquals(null, left.get(0).getRemote());
    }
}
