/*
 * Checks PasswordRules. The minimum length is 8 and drops to 6 once LoginApiConfig allows weak
 * passwords. The characters must include a letter and a digit and no space, and null is rejected.
 */
package com.didi.unifylogin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.unifylogin.api.LoginApiConfig;

import org.junit.After;
import org.junit.Test;

public class PasswordRulesTest {

    /**
     * The weak-password flag is global, so it is reset after each test to restore the minimum of
     * 8.
     */
    @After
    public void reset() {
        LoginApiConfig.setWeakPassword(false);
    }

    @Test
    public void weakPasswordsLowerOnlyTheMinimumLength() {
        // The seven-character example fails the strict check and passes when weak is passed as
        // true, before the global flag is touched.
        assertFalse(PasswordRules.isLengthValid("abc123x", false));
        assertTrue(PasswordRules.isLengthValid("abc123x", true));
        assertEquals(8, PasswordRules.getMinLength());
        LoginApiConfig.setWeakPassword(true);
        assertEquals(6, PasswordRules.getMinLength());
    }

    @Test
    public void charactersNeedALetterAndADigitAndNoSpace() {
        assertTrue(PasswordRules.isCharsValid("pass-word9"));
        assertFalse(PasswordRules.isCharsValid("12345678"));
        assertFalse(PasswordRules.isCharsValid("pass word9"));
        assertFalse(PasswordRules.isCharsValid(null));
    }
}
