/*
 * Checks two things MainApplication owns: how its conversion listener records install attribution,
 * and which of its three typefaces MLTextView picks for each mlFont value.
 */
package com.dalrorex.customer

import com.dalrorex.customer.utils.MLTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun onlyTheFirstConversionIsKeptAndAMissingKeyReadsNull() {
        // Both statics are reset so that the first call below is the one that counts.
        MainApplication.sessionCount = 0
        MainApplication.InstallConversionData = ""
        app.conversionListener.onConversionDataSuccess(mapOf("af_status" to "Organic", "media_source" to "google", "is_first_launch" to true))
        app.conversionListener.onConversionDataSuccess(mapOf("af_status" to "Non-organic"))
        // Keys absent from the map print as null, and the second call changes nothing.
        assertEquals("Install Type: Organic\nMedia Source: google\nInstall Time(GMT): null\nClick Time(GMT): null\n" +
            "Is First Launch: true\n", MainApplication.InstallConversionData)
    }

    @Test
    fun mlTextViewPicksTheAppFontByItsStyleableInteger() {
        // 7 is outside the listed values and falls back to the regular font.
        val expected = mapOf("0" to app.mlFontRegular, "1" to app.mlFontMedium, "2" to app.mlFontBold, "7" to app.mlFontRegular)
        for ((font, typeface) in expected) {
            val attributes = Robolectric.buildAttributeSet().addAttribute(R.attr.mlFont, font).build()
            assertSame("font $font", typeface, MLTextView(app, attributes).typeface)
        }
    }
}
