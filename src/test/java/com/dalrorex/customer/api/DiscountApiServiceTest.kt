/*
 * Tests DiscountApiService against a MockWebServer: the coupon request's path, JSON body and
 * headers, and how CouponCodeResponse builds its display text from the fourth message entry.
 */
package com.dalrorex.customer.api

import com.dalrorex.customer.DISCOUNT_URL
import com.dalrorex.customer.awaitAppStart
import com.dalrorex.customer.globalExceptionHandler.ui.CouponCodeRequest
import com.dalrorex.customer.globalExceptionHandler.ui.CouponCodeResponse
import com.dalrorex.customer.globalExceptionHandler.ui.CouponMessage
import com.dalrorex.customer.globalExceptionHandler.ui.CouponMessageEntry
import com.dalrorex.customer.utils.PreferenceHelper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A sandbox of its own, so that DiscountApiService.instance is first built here, against this server.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dalrorex.customer.api"])
class DiscountApiServiceTest {

    @Test
    fun postsTheGidWithTheDeviceHeadersAndReadsTheCoupon() {
        val server = MockWebServer()
        // The body has four entries because getDisplayText reads the fourth; the second test shows
        // that three are not enough.
        server.enqueue(MockResponse().setBody("""{"couponCode":"SORRY1A","message":{"body":[{"content":"a"},
            {"content":"b"},{"content":"c"},{"content":"Use code SORRY1A at checkout."}]}}"""))
        awaitAppStart()
        // The saved user token is what the service sends as the Device-ID header.
        PreferenceHelper.saveUserToken("token-9")
        val standIn = System.getProperty(DISCOUNT_URL)
        // The property is swapped only while the instance is first built and the call runs. The
        // finally block puts it back, so later tests still reach the local DiscountServer.
        System.setProperty(DISCOUNT_URL, server.url("/").toString())
        val response = try {
            // blockingFirst waits on this thread for the single response.
            DiscountApiService.instance.getCouponCode(CouponCodeRequest("guest-1"))!!.blockingFirst()!!
        } finally {
            if (standIn == null) System.clearProperty(DISCOUNT_URL) else System.setProperty(DISCOUNT_URL, standIn)
        }
        assertEquals("Use code SORRY1A at checkout.", response.getDisplayText())

        val request = server.takeRequest()
        assertEquals("POST /api/v1/discountservice/crashcoupon/create-crash-coupon-code HTTP/1.1", request.requestLine)
        // The body is the request as JSON, holding only gid.
        assertEquals("""{"gid":"guest-1"}""", request.body.readUtf8())
        assertEquals("token-9", request.getHeader("Device-ID"))
        assertEquals("android", request.getHeader("App-Platform"))
        assertEquals("5.0.66", request.getHeader("version"))
        server.shutdown()
    }

    @Test
    fun displayTextNeedsACodeAndAFourthEntry() {
        val entries = listOf("a", "b", "c").map { CouponMessageEntry(it) }
        fun coupon(code: String?, body: List<CouponMessageEntry>) = CouponCodeResponse(null, code, null, null, null, CouponMessage(body))
        // With only three entries, looking up the fourth one throws; with four entries but no
        // code, the null code throws.
        assertThrows(IndexOutOfBoundsException::class.java) { coupon("X", entries).getDisplayText() }
        assertThrows(NullPointerException::class.java) { coupon(null, entries + CouponMessageEntry("d")).getDisplayText() }
    }
}
