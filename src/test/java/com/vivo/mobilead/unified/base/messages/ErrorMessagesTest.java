package com.vivo.mobilead.unified.base.messages;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    @Test
    public void keepsTheServerMessageForACodeWithoutOwnTextAndTheCodeItself() {
        // every message text is a hidden string, empty here, so the server's message stands
        assertEquals("server says no", ErrorMessages.getMessageOrDefault(20001, "server says no"));
        assertEquals(40218, ErrorMessages.parseTimeoutCode(40218));
        assertEquals(7, ErrorMessages.parseFailCode(7));
    }
}
