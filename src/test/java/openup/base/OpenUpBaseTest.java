/*
 * Covers the startup of OpenUpBase and the disk totals of StorageStats, using Robolectric's
 * ShadowStatFs to register block counts per directory. registerDisks must run before any stats are
 * read, and each test sets the root, data and external sizes it needs.
 */
package openup.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;

import app.storage.StorageStats;
import common.base.core.module.init.AppDataInitializer;
import common.base.core.module.init.ModuleInitializer;
import sdk.openup.base.util.config.LogConfig;

@RunWith(RobolectricTestRunner.class)
public class OpenUpBaseTest {
    /**
     * Block size that ShadowStatFs reports, so each expected total is the sum of the registered
     * blocks times 4096.
     */
    private static final long BLOCK = 4096;

    @Test
    public void initKeepsTheAppContextStartsTheModulesAndCountsTheDisks() throws Exception {
        // The static flag is reset so initWithDebug does its work again, even if another test
        // already started it in this process.
        Field initialized = OpenUpBase.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        registerDisks(1000, 30000, 20000);
        Application app = RuntimeEnvironment.getApplication();

        OpenUpBase.initWithDebug(app, true);

        assertSame(app, OpenUpBase.getAppContext());
        assertTrue(LogConfig.debug);
        assertTrue(AppDataInitializer.isAvailable(app));
        assertEquals(app.getPackageName(), ModuleInitializer.baseParams.get("__pkg"));
        // Worked out: 51000 blocks times 4096 gives 208896000 bytes, with all three disks counted.
        assertEquals((1000 + 30000 + 20000) * BLOCK, StorageStats.getTotalSize());
    }

    @Test
    public void externalStorageIsDroppedOnlyWhenItIsTheDataPartitionAgain() {
        registerDisks(1000, 30000, 20000);
        StorageStats.refreshStats();
        StorageStats.dropDuplicateExternal();
        assertEquals((1000 + 30000 + 20000) * BLOCK, StorageStats.getTotalSize());

        // External now reports the same 30000 blocks as data, so it counts as the data partition
        // again and the total falls to 31000 blocks, or 126976000 bytes.
        registerDisks(1000, 30000, 30000);
        StorageStats.refreshStats();
        StorageStats.dropDuplicateExternal();
        assertEquals((1000 + 30000) * BLOCK, StorageStats.getTotalSize());
    }

    private static void registerDisks(int rootBlocks, int dataBlocks, int externalBlocks) {
        // Free and available blocks are set to half the total; only the totals are checked here.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), rootBlocks, rootBlocks / 2, rootBlocks / 2);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), dataBlocks, dataBlocks / 2, dataBlocks / 2);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), externalBlocks, externalBlocks / 2, externalBlocks / 2);
    }
}
