/*
 * Turns any object into JSON with one shared Gson, HTML characters unescaped.
 */
package com.dalrorex.customer.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

fun Any.toJSONString2(): String? {
    return gson?.toJson(this);
}

private val gson: Gson? = GsonBuilder().disableHtmlEscaping().create()
