/*
 * Checks that ButtonUtils.isFastDoubleClick blocks a second click on the same button id within the
 * given delay, keeps a separate time for each id, and allows the click again once the delay has
 * passed.
 */
package com.zennevex.shikamaru.presentation.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennevex.shikamaru.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonUtilsTest extends AppTestBase {

    @Test
    public void secondClickWithinTheDelayIsBlockedPerButton() throws Exception {
        assertFalse(ButtonUtils.isFastDoubleClick(7, 1000));
        assertTrue(ButtonUtils.isFastDoubleClick(7, 1000));
        // another button keeps its own time
        assertFalse(ButtonUtils.isFastDoubleClick(8, 1000));
        // 60 ms is longer than the 50 ms delay passed next, so button 7 counts as a fresh click.
        Thread.sleep(60);
        assertFalse(ButtonUtils.isFastDoubleClick(7, 50));
    }
}
