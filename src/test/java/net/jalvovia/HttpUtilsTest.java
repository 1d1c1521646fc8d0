package net.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import standin.download.RangeServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Test
    public void getReadsTheBodyWithTheGivenUserAgent() throws Exception {
        try (RangeServer server = new RangeServer()) {
            server.files.put("/conf", "{\"v\":1}".getBytes(StandardCharsets.UTF_8));
            assertEquals("{\"v\":1}", HttpUtils.get(server.url("/conf?a=1"), "game-ua"));
            assertTrue(server.requests.toString(), server.requests.get(0).startsWith("GET /conf?a=1 null game-ua"));
            assertEquals("", HttpUtils.get(server.url("/none"), null));
        }
    }
}
