/*
 * Writes typed values through DBLib into the default table and a named one, and checks that they
 * come back as JSON with the type in t and the value in v. It then drops the in-memory cache and
 * reopens the database file to check that the values were stored. The looper is advanced and the
 * test sleeps before reopening.
 */
package org.brironor.db.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.brironor.db.lib.cache.TableCache;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DBLibTest {

    @Test
    public void typedValuesPerTableAreReadBackAndSurviveReopen() throws Exception {
        Robolectric.buildActivity(Cocos2dxActivity.class).setup();
        DBLib.createAndOpenDB("game.db");
        DBLib.setKeyValue("s", "hi");
        DBLib.setKeyValue("b", true);
        DBLib.setKeyValue("n", 1.5f);
        DBLib.setKeyBigFloatValue("big", "12345678");
        // written before its table is loaded: kept once the new table is created
        DBLib.setTableKeyValue("scores", "k", "v1");
        DBLib.createTable("scores");
        DBLib.setTableKeyValue("scores", "f", 2f);

        assertValues();
        // k lives only in the scores table, so the default table has no such key.
        assertNull(DBLib.getKeyValue("k"));

        // the writes reach the file on the db thread, 20 ms later on the looper clock
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        ((Map<?, ?>) field(TableCache.class, "tables").get(null)).clear();
        field(DBLib.class, "dbAccessor").set(null, null);
        DBLib.createAndOpenDB("game.db");
        assertValues();
    }

    private static void assertValues() {
        assertEquals("{\"t\":\"string\",\"v\":\"hi\"}", DBLib.getKeyValue("s"));
        assertEquals("{\"t\":\"boolean\",\"v\":true}", DBLib.getKeyValue("b"));
        assertEquals("{\"t\":\"number\",\"v\":1.5}", DBLib.getKeyValue("n"));
        // The big float value comes back as a string, while 2f is written out as 2.
        assertEquals("{\"t\":\"number\",\"v\":\"12345678\"}", DBLib.getKeyValue("big"));
        assertEquals("{\"t\":\"string\",\"v\":\"v1\"}", DBLib.getTableKeyValue("scores", "k"));
        assertEquals("{\"t\":\"number\",\"v\":2}", DBLib.getTableKeyValue("scores", "f"));
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
