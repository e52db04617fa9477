package com.dalrorex.customer.features.appMetaData

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.dalrorex.customer.R

/**
 * Asks the user to update the app from its store page. A forced update can't be dismissed.
 */
class UpdateDialog(private val activity: Activity, private val message: String) {

    fun show(isForceUpdate: Boolean) {
        activity.runOnUiThread {
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(message)
                .setCancelable(!isForceUpdate)
                .setPositiveButton(R.string.update, null)
                .apply { if (!isForceUpdate) setNegativeButton(R.string.later, null) }
                .show()
            // Set after show, so that a forced update stays on screen while the store page is open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                )
                if (!isForceUpdate) dialog.dismiss()
            }
        }
    }
}
