/*
 * Checks the owners' committee member list and the mailbox it opens. The test waits for two member
 * rows from the "committee" data and taps the mail entry. It then builds the mailbox screen itself
 * from the captured intent, since Robolectric records a started screen instead of showing it.
 * After submit it checks the letter's form body and the result code.
 */
package com.belvabex.neighbours.autonomy;

import static com.belvabex.neighbours.NeighboursTestSupport.request;
import static com.belvabex.neighbours.NeighboursTestSupport.server;
import static com.belvabex.neighbours.NeighboursTestSupport.start;
import static com.belvabex.neighbours.NeighboursTestSupport.started;
import static com.belvabex.neighbours.NeighboursTestSupport.tap;
import static com.belvabex.neighbours.NeighboursTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.braberel.R;
import com.braberel.activity.autonomy.OwenerCommEmailActivity;
import com.braberel.activity.autonomy.OwnersCommitteeListAcivity;
import com.belvabex.neighbours.NeighboursScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 10: the owners' committee lists its members, and its mailbox sends a letter to the committee. */
public class OwnersCommitteeListAcivityTest extends NeighboursScreenTest {

    @Test
    public void theCommitteeListsItsMembersAndTakesALetter() throws Exception {
        server = server("committee");
        OwnersCommitteeListAcivity list = start(OwnersCommitteeListAcivity.class, new Bundle());
        ListView members = (ListView) list.findViewById(com.belvabex.neighbours.R.id.listview);
        waitFor(() -> members.getAdapter().getCount() == 2);

        tap(list.findViewById(R.id.email));
        Intent toMailbox = started();
        assertEquals(OwenerCommEmailActivity.class.getName(), toMailbox.getComponent().getClassName());
        // The mailbox is opened with type "1", and the letter must carry that type on to the
        // server.
        assertEquals("1", toMailbox.getStringExtra("type"));

        OwenerCommEmailActivity mailbox = Robolectric.buildActivity(OwenerCommEmailActivity.class, toMailbox).setup().get();
        ((EditText) mailbox.findViewById(R.id.neighbour_introduce)).setText("The lift is noisy");
        tap(mailbox.findViewById(R.id.btn_homecommit_submit));
        waitFor(mailbox::isFinishing);

        String body = request(server, "/scNeighborActionV36!privateLetter.action").body;
        // The body is form-encoded, so spaces in the message arrive as '+'. The body itself serves
        // as the failure message.
        assertTrue(body, body.contains("type=1") && body.contains("messageInfo=The+lift+is+noisy"));
        // waitFor above returned only once the mailbox was finishing, so its result has been set
        // by now.
        assertEquals(Activity.RESULT_OK, shadowOf(mailbox).getResultCode());
    }
}
