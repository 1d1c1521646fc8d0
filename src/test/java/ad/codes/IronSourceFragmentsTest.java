/*
 * Robolectric tests of small ad helpers: per-ad-unit event code tables, null-check helpers, the
 * test-suite argument joiner and a native ad listener adapter. Warnings and messages are read back
 * through ShadowLog by tag.
 */
package ad.codes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.nativead.adapter.NativeAdListenerAdapter;
import app.testsuite.util.TestSuiteUtils;
import app.util.AdUnitMapper;
import app.util.NullChecks;
import com.ironsource.mediationsdk.IronSource.AD_UNIT;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.internal.InternalNativeAdListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.ToIntFunction;

@RunWith(RobolectricTestRunner.class)
public class IronSourceFragmentsTest {

    /**
     * Applies one conversion to every AD_UNIT in declaration order, so each array lines up with
     * the order noted below.
     */
    private static int[] codes(ToIntFunction<AD_UNIT> conversion) {
        return Arrays.stream(AD_UNIT.values()).mapToInt(conversion).toArray();
    }

    @Test
    public void eachAdUnitConversionGivesItsCodeAndWarnsForUnsupportedUnits() {
        // order: REWARDED_VIDEO, INTERSTITIAL, BANNER, OFFERWALL, NATIVE_AD
        assertArrayEquals(new int[] {1042, 1043, 510, 510, 510}, codes(AdUnitCodes::getShowCode));
        assertArrayEquals(new int[] {1021, 1020, 1019, 510, 1018}, codes(AdUnitCodes::getLoadCode));
        assertArrayEquals(new int[] {1040, 1041, 612, 510, 712}, codes(AdUnitCodes::getCallbackCode));
        assertArrayEquals(new int[] {1027, 1037, 510, 510, 510}, codes(AdUnitCodes::getClickCode));
        assertArrayEquals(new int[] {1024, 1035, 1044, 510, 1045}, codes(AdUnitCodes::getImpressionCode));
        assertArrayEquals(new int[] {524, 524, 604, 510, 704}, codes(AdUnitCodes::getPlacementCode));
        assertArrayEquals(new int[] {1022, 1036, 510, 510, 510}, codes(AdUnitCodes::getReadyCode));
        assertArrayEquals(new int[] {1038, 1039, 510, 510, 510}, codes(AdUnitCodes::getErrorCode));
        // The test expects one warning per 510 in the tables above: 3+1+1+3+1+1+3+3 makes 16, and
        // the first comes from the show code for BANNER.
        List<ShadowLog.LogItem> warnings = ShadowLog.getLogsForTag("INTERNAL");
        assertEquals(16, warnings.size());
        assertEquals("ad unit not supported - BANNER", warnings.get(0).msg);

        for (AD_UNIT unit : AD_UNIT.values()) {
            // The mapper must keep names, so both enums need matching names for every unit.
            assertEquals(unit.name(), AdUnitMapper.toGlobalAdUnit(unit).name());
        }
    }

    @Test
    public void nullChecksFallBackLogOrThrow() {
        // orDefault falls back only for null, and checkNotNull is false only for null.
        assertEquals("d", NullChecks.orDefault(null, "d"));
        assertEquals("v", NullChecks.orDefault("v", "d"));
        assertTrue(NullChecks.checkNotNull(""));
        assertFalse(NullChecks.checkNotNull(null));
        assertFalse(NullChecks.checkNotNullWithMessage(null, "no banner"));
        // Both null checks log to the API tag in call order, the plain one with a generic text and
        // the other with the given message.
        assertEquals(Arrays.asList("reference is null", "no banner"),
                ShadowLog.getLogsForTag("API").stream().map(log -> log.msg).toList());
        // With the third argument true, a null throws NullPointerException whose message is the
        // text given.
        NullPointerException thrown = assertThrows(NullPointerException.class,
                () -> NullChecks.checkNotNullOrThrow(null, "no view", true));
        assertEquals("no view", thrown.getMessage());
    }

    @Test
    public void testSuiteJoinsStringsNumbersAndLists() {
        TestSuiteUtils utils = TestSuiteUtils.INSTANCE;
        // Strings are single-quoted, numbers bare, nested lists bracketed and joined the same way,
        // an empty list gives [], and commas separate items without spaces.
        assertEquals("'a',1,['b',2],[]",
                utils.joinArgs(utils.listOf("a", 1, Arrays.asList("b", 2), Collections.emptyList())));
        // An empty top-level list yields no brackets at all, unlike a nested one.
        assertEquals("", utils.joinArgs(Collections.emptyList()));
    }

    @Test
    public void nativeAdAdapterForwardsWhatItIsGiven() {
        // Each callback records its name then its arguments, so one list comparison checks call
        // order and what was passed.
        List<Object> seen = new ArrayList<>();
        NativeAdListenerAdapter adapter = new NativeAdListenerAdapter(new InternalNativeAdListener() {
            public void onNativeAdLoaded(AdInfo info, AdapterNativeAdData data, AdapterNativeAdViewBinder binder) {
                seen.addAll(Arrays.asList("loaded", info, data, binder));
            }

            public void onNativeAdLoadFailed(IronSourceError error) {
                seen.addAll(Arrays.asList("failed", error));
            }

            public void onNativeAdClicked(AdInfo info) {
                seen.addAll(Arrays.asList("clicked", info));
            }

            public void onNativeAdImpression(AdInfo info) {
                seen.addAll(Arrays.asList("impression", info));
            }
        });
        AdInfo info = new AdInfo();
        AdapterNativeAdData data = new AdapterNativeAdData();
        AdapterNativeAdViewBinder binder = new AdapterNativeAdViewBinder();
        IronSourceError error = new IronSourceError();
        // The adapter takes data, binder, info, while the listener gets info, data, binder; the
        // expected list checks the reordering, and the Placement given on click is not passed on.
        adapter.onNativeAdLoaded(data, binder, info);
        adapter.onNativeAdLoadFailed(error);
        adapter.onNativeAdClicked(new Placement(), info);
        // A null AdInfo reaches the listener as null.
        adapter.onNativeAdImpression(null);
        assertEquals(Arrays.asList("loaded", info, data, binder, "failed", error, "clicked", info, "impression", null),
                seen);
    }
}
