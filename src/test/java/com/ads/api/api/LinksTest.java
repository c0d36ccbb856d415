/*
 * Checks the facade's store, more-games and share helpers, the event counts they record, and the
 * package-signature check. Events are read back from a preferences file in which each event key
 * holds a count. Launching records one resume, and pausing the activity records one pause. Intents
 * started by the facade are read in order from the device's started list.
 */
package com.ads.api.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import app.game.screen.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.Device;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    @Test
    public void storeMoreGamesShareAndTheirEvents() {
        Device device = Phone.launch();
        Context context = device.activity;
        SharedPreferences events = context.getSharedPreferences("umeng_events", Context.MODE_PRIVATE);
        // The launch alone has recorded one resume.
        assertEquals(1, events.getInt("resume", 0));

        Admeng.toRating(context);
        Admeng.toMore(context); // no "google_more" online: nothing opens
        context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit()
                .putString("google_more", "market://search?q=pub:Games").commit();
        Admeng.toMore(context);
        Admeng.sendShare(context, "Share with", "A subject", "A text");
        device.frame();
        // Three intents were started in order: the store page, the more-games link, and a chooser
        // wrapping the share intent with its subject and text.
        assertEquals(3, device.started.size());
        assertEquals("market://details?id=com.draterex.fruitcrush", device.started.get(0).getDataString());
        assertEquals(Intent.ACTION_VIEW, device.started.get(1).getAction());
        assertEquals("market://search?q=pub:Games", device.started.get(1).getDataString());
        Intent chooser = device.started.get(2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("A subject", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("A text", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, events.getInt("event RATE google_rat", 0));
        // The first toMore call records its event even though it opened nothing, so the more event
        // counts 2 while only one search intent was started.
        assertEquals(2, events.getInt("event MORE google_more", 0));

        // Pausing the activity records one pause event.
        device.controller.pause();
        assertEquals(1, events.getInt("pause", 0));
    }

    @Test
    public void signatureCheckRefusesAnUnlistedKey() {
        Device device = Phone.launch();
        Context context = device.activity;
        // With a debug key the check fails when both flags are true and passes when both are
        // false; once the package's only signature is replaced with an empty one, the call with
        // (true, false) passes.
        assertFalse(Admeng.checkAllDate(context, true, true)); // signed with a debug key
        assertTrue(Admeng.checkAllDate(context, false, false));
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[] {new Signature(new byte[0])};
        assertTrue(Admeng.checkAllDate(context, true, false));
    }
}
