package com.zendeza.progress.ui.mine

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.zendeza.progress.ui.StartTestHost.becomeMember
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.general.WidgetGeneralList
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WidgetStyleTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The test starts as a non-member, with full opacity, the header shown and black text.
        UserSp.getInstance().pro = null
        CheckUtil.clearCache()
        UserSp.instance.widgetList1BgAlpha = 255
        UserSp.instance.widgetList1TopHide = false
        UserSp.instance.todoWidgetTextColor = "#000000"
        UserSp.instance.setTodoWidgetAlpha(255)
    }

    @After
    fun tearDown() {
        // the membership and login this test made outlive its application
        UserSp.getInstance().loginOut()
        CheckUtil.clearCache()
    }


    /** The screen a row of the widget settings opens, started with the intent the row sends. */
    private fun open(row: Int): Activity {
        val settings = Robolectric.buildActivity(WidgetSettingActivity::class.java, Intent(app, WidgetSettingActivity::class.java)).setup().get()
        settings.findViewById<View>(row).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** A list widget on the home screen is redrawn with the transparency and header chosen. */
    @Test
    fun listWidgetStyleRedrawsThePlacedWidget() {
        val manager = AppWidgetManager.getInstance(app)
        // Binds widget id 7 to the list widget provider, so a list widget counts as placed.
        shadowOf(manager).bindAppWidgetId(7, ComponentName(app, WidgetGeneralList::class.java))

        val screen = open(R.id.ll_widget_set_1)
        screen.findViewById<SeekBar>(R.id.seekBar).progress = 128
        // Progress 128 is shown as 51% transparency.
        assertEquals("51%", screen.findViewById<TextView>(R.id.tv_transparency).text.toString())
        // The header-hiding switch goes from off to on.
        screen.findViewById<View>(R.id.msb_hideWidgetTop).performClick()
        screen.findViewById<View>(R.id.mb_save).performClick()

        assertTrue(screen.isFinishing)
        assertEquals(128, UserSp.instance.widgetList1BgAlpha)
        val widget = shadowOf(manager).getViewFor(7)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.top_container).visibility)
        // Saving redraws widget 7: the header is gone and the background image's alpha is 128.
        assertEquals(128, widget.findViewById<ImageView>(R.id.iv_bg).imageAlpha)
    }

    /** The todo widget's text colour (also from the colour picker) and transparency are saved for members only. */
    @Test
    fun todoWidgetStyleForMembers() {
        var screen = open(R.id.ll_setTodo)
        screen.findViewById<View>(R.id.iv_text_custom_color).performClick()
        // The custom colour button opens a picker dialog, which is dismissed unused.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        screen.findViewById<View>(R.id.iv_blue).performClick()
        screen.findViewById<View>(R.id.mb_save).performClick()
        assertEquals(app.getString(R.string.you_are_not_pro), ShadowToast.getTextOfLatestToast())
        // A non-member's save shows the toast and keeps the black text colour.
        assertEquals("#000000", UserSp.instance.todoWidgetTextColor)

        becomeMember("todowidget@mail.example")
        screen = open(R.id.ll_setTodo)
        screen.findViewById<View>(R.id.iv_blue).performClick()
        screen.findViewById<SeekBar>(R.id.seekBar).progress = 100
        screen.findViewById<View>(R.id.mb_save).performClick()
        // For a member, the blue swatch is stored as #3D7CF3 and seek bar value 100 as the
        // background alpha, and the screen closes.
        assertEquals("#3D7CF3", UserSp.instance.todoWidgetTextColor)
        assertEquals(100, UserSp.instance.todoWidgetBgAlpha)
        assertTrue(screen.isFinishing)
    }
}
