/*
 * Sets a country rule with the format "xxx xxxx" and attaches a PhoneNumberWatcher to an EditText.
 * Seven digits must then be shown with a space after the third and the next button enabled, while
 * input containing a letter disables the button. The @After method clears the current country, so
 * the CountryManager singleton carries no rule into other tests.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;
import android.widget.EditText;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The phone field's watcher spaces the number as the current country's rule says while it is
 * typed, and lets the next button be pressed only for a number of digits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneNumberWatcherTest {

    @After
    public void noCountry() {
        CountryManager.getInstance().setCurrentCountry(null);
    }

    @Test
    public void typedNumberIsSpacedByTheCountryRuleAndEnablesNext() {
        CountryListResponse.CountryRule rule = new CountryListResponse.CountryRule();
        rule.format = "xxx xxxx";
        CountryManager.getInstance().setCurrentCountry(rule);
        Application app = RuntimeEnvironment.getApplication();
        Button next = new Button(app);
        EditText phone = new EditText(app);
        phone.addTextChangedListener(new PhoneNumberWatcher(next, phone));

        // setText fires the watcher, which rewrites the field. Each x in the format takes one
        // digit, so 1234567 fills it exactly as "123 4567".
        phone.setText("1234567");
        assertEquals("123 4567", phone.getText().toString());
        assertTrue(next.isEnabled());

        // Only the button state is checked for the letter case; what the field then shows is not
        // asserted.
        phone.setText("12a");
        assertFalse(next.isEnabled());
    }
}
