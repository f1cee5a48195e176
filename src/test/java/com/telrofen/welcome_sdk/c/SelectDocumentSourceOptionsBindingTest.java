/*
 * Inflates the document-source options binding with no parent and checks that its browse,
 * photo-library and take-photo buttons show the matching string resources. Reading the expected
 * text through getString ties the test to the resources rather than to any fixed wording or
 * locale.
 */
package com.telrofen.welcome_sdk.c;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import com.telrofen.welcome_sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectDocumentSourceOptionsBindingTest {

    @Test
    public void documentSourceSheetOffersBrowsePhotoLibraryAndCamera() {
        Application app = RuntimeEnvironment.getApplication();

        // A null parent means the inflated views are not attached anywhere.
        SelectDocumentSourceOptionsBinding binding =
                SelectDocumentSourceOptionsBinding.inflate(LayoutInflater.from(app), null);

        assertEquals(app.getString(R.string.onboard_sdk_select_document_source_browse), binding.btnBrowse.getText().toString());
        assertEquals(app.getString(R.string.onboard_sdk_select_document_source_photo_library), binding.btnPhotoLibrary.getText().toString());
        assertEquals(app.getString(R.string.onboard_sdk_select_document_source_take_photo), binding.btnTakePhoto.getText().toString());
    }
}
