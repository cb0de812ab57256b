// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// the slices of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet dataSet) {
        super(listOf(dataSet));
    }
}
