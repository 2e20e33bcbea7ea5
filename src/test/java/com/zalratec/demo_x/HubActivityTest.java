/*
 * Robolectric tests of HubActivity's antenna-hub screen. One test feeds a hub map into a set-hub
 * message, queries a host antenna and checks which child boxes come back ticked. The other ticks
 * child boxes, sends them, and checks the bitmask stored under AntennaHub/DicHub and the success
 * toast.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gg.reader.api.protocol.gx.MsgBaseSetAntennaHub;

import org.junit.Test;

import java.util.Hashtable;
import java.util.Map;

public class HubActivityTest extends ConfigScreenTestBase {

    @Test
    public void readTheHubMap() {
        open(HubActivity.class);
        Hashtable<Integer, Integer> hub = new Hashtable<>();
        // Bits 0 and 2 are set, so after the query below child boxes 1 and 3 are expected ticked
        // and box 2 unticked.
        hub.put(2, 0b101);
        send(new MsgBaseSetAntennaHub(), m -> m.setDicHub(hub));
        pick(R.id.host_ant_spinner, 1);
        click(R.id.host_query);
        await(() -> ticked(R.id.child_a3));
        assertTrue(ticked(R.id.child_a1));
        assertFalse(ticked(R.id.child_a2));
    }

    @Test
    public void setTheHubMap() {
        open(HubActivity.class);
        tick(R.id.child_a2, true);
        tick(R.id.child_a4, true);
        click(R.id.host_config);
        // Boxes 2 and 4 set bits 1 and 3, which gives 0b1010 under key 1.
        await(() -> ((Map<?, ?>) setting("AntennaHub", "DicHub")).get(1).equals(0b1010));
        awaitToast("Success.");
    }
}
