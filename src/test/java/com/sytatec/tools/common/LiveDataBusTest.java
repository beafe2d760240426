/*
 * Checks that get and getInstance return the same bus and that an observer added after a value
 * skips it.
 */
package com.sytatec.tools.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrotia.adcommon.bus.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveDataBusTest {

    @Test
    public void getAndGetInstanceAreOneBusAndObserversHearOnlyNewValues() {
        // setValue on the test's main thread stores "before" right away, ahead of any observer.
        LiveDataBus.get().with("busTest", String.class).setValue("before");
        List<String> heard = new ArrayList<>();
        LiveDataBus.getInstance().with("busTest", String.class).observeForever(heard::add);

        LiveDataBus.get().with("busTest", String.class).postValue("after");
        shadowOf(Looper.getMainLooper()).idle();

        // Only "after" arrives, so the stored value was not replayed.
        assertEquals(Arrays.asList("after"), heard);
    }
}
