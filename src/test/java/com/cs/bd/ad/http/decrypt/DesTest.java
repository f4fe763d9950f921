/*
 * For each Des.Which kind, checks that encrypt changes the text, that decrypt by the same kind
 * restores it, and that the next kind's Des does not read it.
 */
package com.cs.bd.ad.http.decrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesTest {

    @Test
    public void eachKindReadsOnlyItsOwn() {
        Context context = RuntimeEnvironment.getApplication();
        // JSON holding non-ASCII characters, so the round trip must keep multi-byte characters
        // intact.
        String text = "{\"funid\":2,\"ads\":[\"广告\"]}";
        Des.Which[] kinds = Des.Which.values();
        for (int i = 0; i < kinds.length; i++) {
            String enc = Des.get(kinds[i], context).encrypt(text);
            assertNotEquals(text, enc);
            assertEquals(text, Des.get(kinds[i], context).decrypt(enc));
            // The modulo wraps around, so the last kind is checked against the first.
            Des other = Des.get(kinds[(i + 1) % kinds.length], context);
            assertNotEquals(kinds[i].name(), text, other.decrypt(enc));
        }
    }
}
