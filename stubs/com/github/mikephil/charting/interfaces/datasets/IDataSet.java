// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Declares only getters; the library's interface also has setters and more queries.
 */
public interface IDataSet<T extends Entry> {
    String getLabel();
    int getEntryCount();
    T getEntryForIndex(int index);
    T getEntryForXValue(float xValue, float closestToY);
    List<Integer> getColors();
    int getColor();
    int getColor(int index);
    boolean isHighlightEnabled();
    int getHighLightColor();
    int getHighLightAlpha();
    YAxis.AxisDependency getAxisDependency();
    boolean isDrawValuesEnabled();
    ValueFormatter getValueFormatter();
    float getValueTextSize();
    int getValueTextColor();
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
}
