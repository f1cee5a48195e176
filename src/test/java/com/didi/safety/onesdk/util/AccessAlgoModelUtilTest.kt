/*
 * Builds a model tree under filesDir/accessAlgoModels and a saved version setting, then parses the
 * output of buildModelInfoJson. The .bin files appear with their contents, while other files and
 * the __tmp folder are left out. The setting appears under configInfo, and getModelVersion reads
 * the same value.
 */
package com.didi.safety.onesdk.util

import com.didichuxing.dfbasesdk.utils.PasswordLoginPresenter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccessAlgoModelUtilTest {
    /**
     * A getter, so each use asks the runtime for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Removes the model tree so that files from one test cannot show up in another.
        File(app.filesDir, "accessAlgoModels").deleteRecursively()
    }

    @Test
    fun modelInfoListsBinFilesAndSettingsButNotHiddenOnes() {
        val model = File(app.filesDir, "accessAlgoModels/type1/model").apply { mkdirs() }
        File(model, "face.bin").writeText("v7")
        File(model, "face.param").writeText("ignored")
        File(app.filesDir, "accessAlgoModels/__tmp").apply { mkdirs() }
        // The version is saved as model_version_type1 in the access_algo_models_sp store, which
        // getModelVersion(app, 1) then reads.
        PasswordLoginPresenter(app, "access_algo_models_sp").put("model_version_type1", "2.0").apply()

        val json = JSONObject(AccessAlgoModelUtil.buildModelInfoJson(app, 1, "timeout"))

        // downloadInfo joins the two trailing arguments with a comma.
        assertEquals("1,timeout", json.getString("downloadInfo"))
        val modelDir = json.getJSONObject("modelInfo").getJSONObject("accessAlgoModels")
            .getJSONObject("type1").getJSONObject("model")
        assertEquals("v7", modelDir.getString("face.bin"))
        assertFalse(modelDir.has("face.param"))
        assertFalse(json.getJSONObject("modelInfo").getJSONObject("accessAlgoModels").has("__tmp"))
        assertEquals("2.0", json.getJSONObject("configInfo").getString("model_version_type1"))
        assertEquals("2.0", AccessAlgoModelUtil.getModelVersion(app, 1))
    }
}
