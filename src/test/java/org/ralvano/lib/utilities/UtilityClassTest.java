/*
 * Checks formatTooltip with maxLen 9: "zoom the " fills nine characters, so "map in " starts after
 * a br tag.
 */
package org.ralvano.lib.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilityClassTest {

    @Test
    public void tooltipIsWrappedBeforeALinePassesMaxLen() {
        assertEquals("<html>zoom the <br>map in </html>", UtilityClass.formatTooltip("zoom the map in", 9));
    }
}
