// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// a data set of pie slices and their value lines.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();
    int getValueLineColor();
    float getValueLineWidth();
    float getValueLinePart1OffsetPercentage();
    float getValueLinePart1Length();
    float getValueLinePart2Length();
    boolean isUsingSliceColorAsValueLineColor();
}
