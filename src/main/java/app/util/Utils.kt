/*
 * Top-level helpers, compiled into one Java class named Utils, so Java callers write
 * Utils.getIntTag and the like. They offer typed reads and writes on one private SharedPreferences
 * file, plus small wrappers for HTML, screen titles, opening URLs and analytics events. Every read
 * and write opens the same file through preferences(), so a get…Tag call with the same key reads
 * back what the matching save…Tag call stored.
 */
@file:JvmName("Utils")

package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.random.Random

private const val PREFERENCES = "ingreso_solidario_preferences"

/**
 * All keys from every screen share this one file, opened in MODE_PRIVATE.
 */
private fun Context.preferences() = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

/** A random int from [from] to [to], both included. */
fun randomBetween(from: Int, to: Int): Int = Random.nextInt(from, to + 1)

/**
 * getString is declared nullable, so the elvis falls back to default and the result is never null.
 */
fun getStringTag(context: Context, key: String, default: String): String =
    context.preferences().getString(key, default) ?: default

/**
 * apply() updates the in-memory values at once and writes to disk in the background, so a read
 * right after the save already sees the new value.
 */
fun saveStringTag(context: Context, key: String, value: String) =
    context.preferences().edit().putString(key, value).apply()

/**
 * Unlike its neighbours this is an extension on Context, so Java calls it as
 * Utils.getBoolTag(context, key, default).
 */
fun Context.getBoolTag(key: String, default: Boolean): Boolean = preferences().getBoolean(key, default)

fun saveBoolTag(context: Context, key: String, value: Boolean) =
    context.preferences().edit().putBoolean(key, value).apply()

/**
 * Reading a key that was stored with a different type throws ClassCastException.
 */
fun getIntTag(context: Context, key: String, default: Int): Int = context.preferences().getInt(key, default)

fun saveIntTag(context: Context, key: String, value: Int) =
    context.preferences().edit().putInt(key, value).apply()

/** Opens [url] in the browser. */
fun openUrl(context: Context, url: String) =
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/**
 * Legacy mode separates block elements with blank lines.
 */
fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun setScreenTitle(activity: Activity, titleId: Int) = activity.setTitle(titleId)

/** Records the tapped option as an analytics event named by the string [nameId]. */
fun logOption(context: Context, nameId: Int) =
    FirebaseAnalytics.getInstance(context).logEvent(context.getString(nameId), Bundle())

