/*
 * Checks, under Robolectric for an application context, that a six-digit card prefix maps to its
 * bank name and that an unknown or shorter prefix gives an empty string.
 */
package com.vellara.android.utils.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BankCardKeyLookupTest {
    @Test
    public void looksUpTheBankByCardPrefixFromTheKeyArray() {
        BankCardKeyLookup lookup = BankCardKeyLookup.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("ICBC", lookup.lookup("622202"));
        assertEquals("", lookup.lookup("999999"));
        assertEquals("", lookup.lookup("6222"));
    }
}
