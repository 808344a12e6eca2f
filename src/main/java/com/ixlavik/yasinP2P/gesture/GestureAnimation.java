/*
 * Draws one rocket bitmap, blue or red, centred on a point and turned to face the direction it
 * moved from the previous point. Callers push positions through DrawAirPlan, which stores them and
 * requests a redraw. onDraw gets the heading from PointToAngle, copies the current point into the
 * old one and draws a rotated copy made by RotateBitmap. Nothing is drawn while isture is false.
 * The bitmap size is read from Constants.AirPlan when the view is constructed.
 */
package com.ixlavik.yasinP2P.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixlavik.yasinP2P.R;

/**
 * onDraw allocates a rotated bitmap on every draw, and this annotation silences the lint warning
 * about it.
 */
@SuppressLint("DrawAllocation")
public class GestureAnimation extends View{
    private Paint paint;
    private float[] pos = new float[2];
    /**
     * After DrawAirPlan these refer to the caller's own arrays, so the copy in onDraw also
     * overwrites the caller's old-position array.
     */
    private float[] pos_old = new float[2];
    private boolean OrBlue;   
    private float Angle;
    private boolean isture = false;
    private Bitmap Uprocket_bule;
    private Bitmap Uprocket_red;

    public GestureAnimation(Context context) {
        
        super(context);
        loadRockets();
    }

    public GestureAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadRockets();
    }

    private void loadRockets() {
        Uprocket_bule = BitmapFactory.decodeResource(this.getResources(), R.drawable.rocket);
        // Both bitmaps are scaled to a Constants.AirPlan square, so that value must be set before
        // this view is constructed.
        Uprocket_bule=ThumbnailUtils.extractThumbnail(Uprocket_bule,Constants.AirPlan,Constants.AirPlan);
        Uprocket_red = BitmapFactory.decodeResource(this.getResources(), R.drawable.rocket_red);
        Uprocket_red=ThumbnailUtils.extractThumbnail(Uprocket_red,Constants.AirPlan,Constants.AirPlan);
        
        paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setColor(Color.parseColor("#00AAFF"));
        paint.setAntiAlias(true);  
    }

    public void DrawAirPlan(Context context,float[] pos,float[] pos_old,boolean isture,boolean OrBlue) {
    	// Null arrays are ignored: the previous state is kept and no redraw is requested.
    	if (pos!=null && pos_old!=null)
    	{
    		this.pos = pos;
            this.pos_old = pos_old;
            this.isture = isture;
            this.OrBlue = OrBlue;

	        invalidate();
    	}
    }

    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        
        // With isture false nothing is drawn, so the next invalidate clears the rocket.
        if (isture)
        {	    	
	    	if(OrBlue)
	    	{
	    		Angle=(float) PointToAngle(pos_old[0],pos_old[1],pos[0],pos[1]);
	    		// Old and new points are equal after this copy, so a redraw with no new position
	    		// gives both differences 0 and a heading of 180.
	    		pos_old[0]=pos[0];pos_old[1]=pos[1];
	    		Bitmap Uprocket_bule_new = RotateBitmap(Uprocket_bule,Angle);	    	
	    		canvas.drawBitmap(Uprocket_bule_new,(pos[0] - Uprocket_bule_new.getWidth()/ 2),
	                    				(pos[1] - Uprocket_bule_new.getHeight()/ 2), paint);	    		
	    	}
	    	else
	    	{  		
	    		Angle=(float) PointToAngle(pos_old[0],pos_old[1],pos[0],pos[1]);
	    		pos_old[0]=pos[0];pos_old[1]=pos[1];
	    		Bitmap Uprocket_red_new = RotateBitmap(Uprocket_red,Angle);	    
	    		canvas.drawBitmap(Uprocket_red_new,(pos[0] - Uprocket_red_new.getWidth()/ 2),
	                				(pos[1] - Uprocket_red_new.getHeight()/ 2), paint);	    		
	    	}        	
        }
    }

    /**
     * Returns the heading in degrees, with 0 up, 90 right, 180 down and 270 left in screen
     * coordinates, where y grows downward. Example: from (0,0) to (10,-10), XX = 45, so ANS = 90 -
     * 45 = 45, which is up and to the right.
     */
    private double PointToAngle(double keepx,double keepy,double x,double y)
    {
    	double GetX,GetY,XX,ANS;

		if (keepx-x==0 || keepy-y==0)
		{
			if (keepx-x==0)
			{
				if (keepy-y>0)
				{
					ANS=0;
				}
				else
				{
					ANS=180;
				}				
			}
			else
			{
				if (keepx-x>0)
				{
					ANS=270;
				}
				else
				{
					ANS=90;
				}
			}
		}
		else
		{
			// XX is the angle from the horizontal, strictly between 0 and 90 because both
			// differences are non-zero here.
			GetX=Math.abs(keepx-x);GetY=Math.abs(keepy-y);
			XX=Math.atan2(GetY,GetX);XX=XX*180/Math.PI;

    		if(keepx-x>0)
    		{
    			if(keepy-y>0)
    			{
    				ANS=270+XX;
    			}
        		else
        		{
        			ANS=180+(90-XX);
        		}	    			
    		}
    		else
    		{
    			if(keepy-y>0)
    			{
    				ANS=90-XX;
    			}
    			else
    			{
    				ANS=90+XX;
    			}   			
    		}
		}
    	
    	return ANS;
    	
    }
    
    public static Bitmap RotateBitmap(Bitmap bp,float Rotate) {
		//参数设置
		Matrix matrix = new Matrix();
		matrix.postRotate(Rotate);
	
		// The returned bitmap is new and grows to hold the rotated content: a 90 px square turned
		// 45 degrees is about 127 px wide. That is why onDraw centres the image using the new
		// width and height.
		Bitmap dstbmp = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(),
			bp.getHeight(), matrix, true);
	
		return dstbmp;
	}
    
}
