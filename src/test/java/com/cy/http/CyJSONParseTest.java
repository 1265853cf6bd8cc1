/*
 * Checks that four CyJSONParse parsers reject malformed server bodies with JSONException.
 */
package com.cy.http;

import org.json.JSONException;
import org.junit.Test;

import static org.junit.Assert.assertThrows;

public class CyJSONParseTest {

    @Test
    public void badBodiesThrowJSONException() throws Exception {
        // In turn the bodies are: not JSON at all, an object without result, and an object whose
        // result is the string maybe.
        for (String body : new String[] {"<html>error</html>", "{}", "{\"result\":\"maybe\"}"}) {
            assertThrows(JSONException.class, () -> CyJSONParse.parseRegister(body));
            assertThrows(JSONException.class, () -> CyJSONParse.parseRequestSMS(body));
            assertThrows(JSONException.class, () -> CyJSONParse.parsePay(body));
            assertThrows(JSONException.class, () -> CyJSONParse.parsePayConfig(body));
        }
        // A pay list entry that has a payname but no paychar must throw as well.
        assertThrows(JSONException.class, () -> CyJSONParse.parsePayConfig("{\"paylist\":[{\"payname\":\"x\"}]}"));
    }
}
