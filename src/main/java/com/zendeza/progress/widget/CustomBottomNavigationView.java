package com.zendeza.progress.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zendeza.base.R;

public class CustomBottomNavigationView extends BottomNavigationView {
    public int viewWidth;

    public Path path;
    public Paint paint;
    public int viewHeight;
    /**
     * Horizontal distance in pixels between each curve control point and the dip or edge point it
     * bends.
     */
    public final int controlOffset = 75;

    //add these control point and initialise them to zero
    public Point leftPoint = new Point();
    public Point centerDip = new Point();
    public Point leftControl = new Point();
    public Point centerDipControl = new Point();
    public Point center= new Point();
    public Point rightPoint = new Point();
    public Point centerRightControl = new Point();
    public Point rightControl = new Point();

    public CustomBottomNavigationView(Context context) {
        super(context);

        //invoke the new initDrawing method here
        initDrawing();
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //also invoke initDrawing
        initDrawing();
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //also invoke initDrawing
        initDrawing();
    }

    /**
     * Until the first onSizeChanged the path is empty, so nothing is drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
        //Do not forget to call super
        super.onDraw(canvas);

        //draw the path using its defined paint
        canvas.drawPath(path, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //Do not forget to call super
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        //Do not forget to call super
        super.onSizeChanged(w, h, oldw, oldh);

        //obtain the view width and height
        viewWidth = getWidth();
        // Sizes are read here because the path depends on them; it is rebuilt only when the size
        // changes, never in onDraw.
        viewHeight = getHeight();

        //start work on the draw path here
        //set the left point to be slightly to the left of center
        int centerOffset = 175;
        // The dip spans 350 px around the middle. For viewWidth 1080 it starts at (365,0), bottoms
        // out at (540,93) and ends at (715,0).
        leftPoint.set(viewWidth/2 - centerOffset, 0);

        //set center dip to be the center
        centerDip.set(viewWidth/2, 93);
        // center becomes the same object as centerDip, so both always hold the same point.
        center = centerDip;

        //set the right point
        rightPoint.set(viewWidth/2 + centerOffset, 0);

        //left control point will be slightly to the right of the left point
        leftControl.set(leftPoint.x+controlOffset+18, leftPoint.y);

        //the first center control point will be slightly left of center dip
        centerDipControl.set(centerDip.x - controlOffset, centerDip.y);

        //center dip control point will be slightly right of center
        centerRightControl.set(center.x + controlOffset, center.y);

        //right control point will be slightly left of right point
        rightControl.set(rightPoint.x - controlOffset-18, rightPoint.y);

        //reset the path
        path.reset();

        //set up the constituent paths of the main path
        //start at the top left corner and move to the left point
        path.moveTo(0, 0);
        path.lineTo(leftPoint.x, leftPoint.y);

        //left curve for center dip
        path.cubicTo(leftControl.x, leftControl.y, centerDipControl.x, centerDipControl.y, centerDip.x, centerDip.y);

        //right curve for center dip
        path.cubicTo(centerRightControl.x, centerRightControl.y, rightControl.x, rightControl.y, rightPoint.x, rightPoint.y);

        //move to top right of the view
        path.lineTo(viewWidth, 0);

        //to the bottom right
        path.lineTo(viewWidth, viewHeight);

        //to the bottom left
        path.lineTo(0, viewHeight);

        //close the path
        path.close();
    }

    /**
     * Final since every constructor calls it; path and paint must exist before onSizeChanged and
     * onDraw use them.
     */
    public final void initDrawing(){
        //instantiate the path
        path = new Path();

        //instantiate the paint and set its color and style
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorWhite));

        // A transparent background means only the painted shape shows, leaving the dip area
        // see-through.
        setBackgroundColor(Color.TRANSPARENT);
    }
}
