/*
 * Runs a full-screen Activity on a fresh task that shows a phone number, a call button and a
 * button back to MainActivity. On every onStart it creates its presenter once and asks it to check
 * the user and request a coupon, while the Activity itself serves as the view. As the view, it
 * supplies ANDROID_ID and shows or hides a bottom-sheet progress dialog. Calling goes through a
 * CALL_PHONE permission check, and when permission has to be requested, the result handler dials
 * the same number.
 */
package com.dalrorex.customer.globalExceptionHandler.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrorex.customer.MainActivity
import com.dalrorex.customer.R
import com.dalrorex.customer.databinding.ActivityGlobalExceptionHandlerBinding
import com.dalrorex.customer.utils.MLTextView
import com.dalrorex.customer.utils.ml_CheckSelfPermissions
import com.dalrorex.customer.utils.startCall

class GlobalExceptionHandlerActivity : AppCompatActivity(), GlobalExceptionHandlerContract.View {

    /**
     * Holds at most one sheet, because showProgressDialog dismisses the old one before replacing
     * it.
     */
    private var bottomSheetProgressDialog: BottomSheetDialog? = null
    /**
     * The same value, 0, is passed to the permission request and checked in
     * onRequestPermissionsResult, which ties the two together.
     */
    private var CALL_REQUEST_CODE: Int = 0
    /**
     * Shown on screen only; PHONE_NUMBER holds the same digits without spaces and is what gets
     * dialed.
     */
    private val FORMATTED_PHONE_NUMBER = "1800  5550  0100"
    private val PHONE_NUMBER = "180055500100"

    /**
     * Created in initPresenter and kept across onStart calls, so each Activity instance builds
     * only one presenter.
     */
    private var presenter: GlobalExceptionHandlerContract.Presenter? = null

    companion object {
        /**
         * NEW_TASK lets any Context start it, and CLEAR_TASK removes every Activity already in the
         * task, so Back cannot return to earlier screens.
         */
        fun startActivity(activity: Context) {
            val startActivityIntent = Intent(activity, GlobalExceptionHandlerActivity::class.java)
            startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(startActivityIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()

    }

    private fun initViews() {
        // The binding stays local, because the click listeners set here are the only later use of
        // the views.
        val binding: ActivityGlobalExceptionHandlerBinding = DataBindingUtil.setContentView(
            this@GlobalExceptionHandlerActivity,
            R.layout.activity_global_exception_handler
        )
        binding.tvNumber.text = FORMATTED_PHONE_NUMBER

        binding.clCall.setOnClickListener {
            checkForCallPermissions(PHONE_NUMBER)
        }

        binding.clGoToHome.setOnClickListener {
            MainActivity.startActivityAsNewTask(this@GlobalExceptionHandlerActivity)
        }

    }


    override fun onStart() {
        super.onStart()
        // onStart runs each time the Activity becomes visible, so the presenter's check repeats on
        // every return.
        initPresenter()
    }

    private fun initPresenter() {
        if (presenter == null) {
            presenter = GlobalExceptionHandlerPresenter(
                view = this
            )
        }
        presenter?.checkUserStatusAndDoCouponCodeApiHit()
    }

    fun checkForCallPermissions(phoneNumber: String) {
        // The lambda dials the given number; if permission must be requested instead,
        // onRequestPermissionsResult dials PHONE_NUMBER, not this parameter.
        ml_CheckSelfPermissions(
            this,
            Manifest.permission.CALL_PHONE,
            CALL_REQUEST_CODE
        ) {
            startCall(phoneNumber)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both checks must pass; a result with another request code, or a denied result, dials
        // nothing.
        if (requestCode == CALL_REQUEST_CODE)
            if (isCallPhonePermissionGranted(permissions, grantResults))
                startCall(PHONE_NUMBER)
    }

    private fun isCallPhonePermissionGranted(
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Requires exactly one result and that it be granted; for example, a result with two
        // entries returns false even if both were granted.
        return permissions.contains(Manifest.permission.CALL_PHONE)
                && grantResults.size == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    override fun getHardwareDeviceId(): String? {
        // ANDROID_ID from Settings.Secure, returned as nullable to match the contract.
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }

    override fun showProgressDialog(message: String) {
        try {
            // Dismisses any existing sheet first, so repeated calls never stack dialogs.
            hideProgeressDialog()
            val dialog = layoutInflater.inflate(R.layout.bottom_sheet_progress, null)
            val tvText = dialog.findViewById<MLTextView>(R.id.tv_text)
            tvText.text = message
            bottomSheetProgressDialog = BottomSheetDialog(this)
            bottomSheetProgressDialog?.setContentView(dialog)
            // It is not cancelable, so Back or an outside tap cannot close it and only
            // hideProgeressDialog removes it.
            bottomSheetProgressDialog?.setCancelable(false)
            bottomSheetProgressDialog?.show()
        } catch (e: Exception) {
            // Inflation or show failures are only printed, so the caller never learns the dialog
            // is missing.
            e.printStackTrace()
        }
    }

    override fun hideProgeressDialog() {
        // Does nothing when no dialog has been shown yet, and keeps the reference after
        // dismissing.
        bottomSheetProgressDialog?.dismiss()
    }


}
