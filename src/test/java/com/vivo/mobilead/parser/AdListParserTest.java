/*
 * Checks that AdListParser.parse throws RequestException carrying the code from the answer, or
 * 402123 when there is no answer at all.
 */
package com.vivo.mobilead.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vivo.mobilead.http.RequestException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdListParserTest {
    @Test
    public void anErrorAnswerOrNoAnswerEndsInARequestException() throws Exception {
        // The answer's keys are hidden strings, which the stand-in decoder leaves empty.
        assertEquals(3, codeOf(new JSONObject().put("", 3)));
        assertEquals(402123, codeOf(null));
    }

    /**
     * Returns the error code of the exception that parse must throw. fail() ends the test if parse
     * returns normally, so the return after it is never reached.
     */
    private static int codeOf(JSONObject answer) throws Exception {
        try {
            new AdListParser(5, 43).parse(answer);
            fail();
            return 0;
        } catch (RequestException e) {
            return e.getErrorCode();
        }
    }
}
