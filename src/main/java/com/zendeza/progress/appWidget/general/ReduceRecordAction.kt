package com.zendeza.progress.appWidget.general

internal class ReduceRecordAction(
    private val widget: WidgetGeneralSingle
) {
    /**
     * Only redraws the widget; nothing is reduced by this call.
     */
    suspend operator fun invoke() = widget.updateWidget()
}
