package com.zendeza.progress.appWidget.general

internal class FinishTaskAction(
    private val widget: WidgetGeneralSingle
) {
    /**
     * Only redraws the widget; no task data changes here.
     */
    suspend operator fun invoke() {
        widget.updateWidget()
    }
}
