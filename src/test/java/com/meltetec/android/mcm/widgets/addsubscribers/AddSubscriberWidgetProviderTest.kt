/*
 * Builds an AddSubscriberWidgetProvider by hand, setting its context, the Robolectric
 * AppWidgetManager, and a dynamic-proxy FeatureNavigator. It then calls showWidget for widget 7
 * and reads back the views the manager holds for that id. The proxy records the arguments of each
 * navigator call, so the test checks both the drawn text and what the add button's intent was
 * built from.
 */
package com.meltetec.android.mcm.widgets.addsubscribers

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.navigator.FeatureNavigator
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddSubscriberWidgetProviderTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aFetchedListIsDrawnWithItsNameAndContactCountAndItsAddButtonOpensThatList() {
        val appWidgetManager = AppWidgetManager.getInstance(app)
        // Binding id 7 to the provider is what makes getViewFor(7) return the drawn views.
        shadowOf(appWidgetManager).bindAppWidgetId(7, ComponentName(app, AddSubscriberWidgetProvider::class.java))
        val opened = mutableListOf<List<Any?>>()
        val provider = AddSubscriberWidgetProvider().apply {
            context = app
            this.appWidgetManager = appWidgetManager
            // Every call on the proxy goes through this handler; any method other than the
            // expected one fails the assertion, and each call returns a plain VIEW intent.
            navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureNavigator::class.java)) { _, method, args ->
                assertEquals("intentForAddContactWithAccountVerification", method.name)
                // Keeps every argument after the first, which is what the final assertion
                // compares.
                opened.add(args.drop(1))
                Intent(Intent.ACTION_VIEW)
            } as FeatureNavigator
        }

        // The stats' second value, 1234, is the contact count; the assertion below expects it
        // grouped as "1,234".
        provider.showWidget(ListWidgetUiItem(AutoValue_WidgetList("Customers", "list1", AutoValue_WidgetList_Stats(1, 1234))), 7)

        val view = shadowOf(appWidgetManager).getViewFor(7)
        assertEquals("Customers", view.findViewById<TextView>(R.id.widget_add_subscribers_list_name).text.toString())
        assertEquals(
            app.resources.getQuantityString(R.plurals.contacts_count, 1234, "1,234"),
            view.findViewById<TextView>(R.id.widget_add_subscribers_count).text.toString()
        )
        // Exactly one navigator call, with list id, list name and widget id, made during
        // showWidget itself rather than at a tap.
        assertEquals(listOf(listOf("list1", "Customers", 7)), opened)
    }
}
