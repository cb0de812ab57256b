// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();
    boolean isDrawCirclesEnabled();
    int getCircleColor();
    float getCircleRadius();
    int getCircleHoleColor();
    float getCircleHoleRadius();
}
