/*
 * Stores the logged-in phone number and the user token in the default SharedPreferences, through
 * static companion functions. initSharedPreferences must run before any save or get, or the
 * non-null assertions throw. Writes use apply, so they are saved in the background.
 */
package com.dalrorex.customer.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

abstract class PreferenceHelper {

    companion object {

        var sharedPreferences: SharedPreferences? = null

        private val LOGGED_IN_USER_PHONE_NUMBER = "loggedInUserPhoneNumber"
        private val TOKEN = "user_token";

        fun initSharedPreferences(context: Context) {
            sharedPreferences = getSharedPreferences(context)
        }

        fun saveLoggedInUserPhoneNumber(phoneNumber: String?) {
            putString(LOGGED_IN_USER_PHONE_NUMBER, phoneNumber)
        }

        fun saveUserToken(token: String?) {
            putString(TOKEN, token);
        }

        fun getUserToken(): String? {
            // Returns null when no token has been saved.
            return sharedPreferences!!.getString(TOKEN, null);
        }

        private fun putString(key: String, value: String?) {
            val editor = sharedPreferences!!.edit()
            // A null value removes the key instead of storing a value.
            editor.putString(key, value)
            editor.apply()
        }

        protected fun getSharedPreferences(context: Context): SharedPreferences {
            return PreferenceManager.getDefaultSharedPreferences(context)
        }
    }

}
