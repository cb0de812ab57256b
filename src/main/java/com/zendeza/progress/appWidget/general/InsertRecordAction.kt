package com.zendeza.progress.appWidget.general

internal class InsertRecordAction(
    private val widget: WidgetGeneralSingle
) {
    /**
     * Only triggers a widget redraw; no record is inserted here.
     */
    suspend operator fun invoke() {
        widget.updateWidget()
    }
}
