/*
 * Draws a rating ring: a full circle in the primary color with an arc in the rating color over the
 * fraction percent of it. init reads stroke width, colors, percent, text, text size and text color
 * from XML attributes, falling back to 3dp, #dcdcdc, the money color, 0, null, 15 and #333333.
 * onDraw sizes the ring to the smaller padded side on each pass; setPercent clamps the fraction
 * and redraws, while the text setters only store values.
 */
package com.braberel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.braberel.R;

public class RatingCircleView extends View {
  private Paint paint;
  private float strokeWidth;// 画笔宽度
  private int primaryColor;//画笔一层颜色
  private int ratingColor;//评分层的颜色
  private String text;//当前评分
  private int textColor;//当前文字颜色
  private float textSize;
  private RectF percentRect;//用来画百分比层

  private float percent;

  public RatingCircleView(Context context) {
    super(context);
    init(context,null);
  }

  public RatingCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatingCircleView, 0, 0);
    // Attributes are read by their R.styleable.RatingCircleView_* indices, which follow the
    // declared attribute order.
    strokeWidth = typedArray.getDimension(R.styleable.RatingCircleView_rcv_width,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,3f,context.getResources().getDisplayMetrics()));
    primaryColor = typedArray.getColor(R.styleable.RatingCircleView_rcv_primary_color,Color.parseColor("#dcdcdc"));
    ratingColor = typedArray.getColor(R.styleable.RatingCircleView_rcv_rating_color, ContextCompat.getColor(context, R.color.common_color_money));
    percent = typedArray.getFloat(R.styleable.RatingCircleView_rcv_percent,0);
    text = typedArray.getString(R.styleable.RatingCircleView_rcv_text);
    // getDimension returns a missing default unchanged, so the fallback is 15 pixels, not 15sp.
    textSize = typedArray.getDimension(R.styleable.RatingCircleView_rcv_text_size,15);
    textColor = typedArray.getColor(R.styleable.RatingCircleView_rcv_text_color,Color.parseColor("#333333"));
    typedArray.recycle();


    paint.setStrokeWidth(strokeWidth);
    percentRect = new RectF();
    // Left and top are fixed at half the stroke width; right and bottom depend on the view size
    // and are set in onDraw.
    percentRect.left = strokeWidth/2;
    percentRect.top = strokeWidth/2;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int rectLeft = getPaddingLeft();
    int rectTop = getPaddingTop();
    int rectRight = getPaddingRight();
    int rectBottom = getPaddingBottom();
    int widthCount = getWidth();
    int heightCount = getHeight();

    int extraLeft = widthCount - rectLeft -rectRight;
    int extraRight = heightCount - rectTop - rectBottom;

    // The diameter is the smaller padded side. Example: 100x80 with padding 10 on each side gives
    // 80 and 60, so 60; with a 6px stroke the centre is (30, 30) from the view's top-left corner
    // and the radius is 27.
    int outDiameter = extraLeft < extraRight ? extraLeft:extraRight;

    float xy = outDiameter/2f;

    //线宽一半
    float strokeRadius = xy - strokeWidth/2;
    // The stroke is centred on the path, so shrinking the radius by half the stroke keeps the ring
    // inside the diameter.
    paint.setColor(primaryColor);
    paint.setStrokeWidth(strokeWidth);
    canvas.drawCircle(xy,xy,strokeRadius,paint);

    // The text setup uses a zero stroke width; the arc below restores strokeWidth.
    paint.setStrokeWidth(0);
    paint.setColor(textColor);
    paint.setTextSize(textSize);
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    // A missing rating text becomes "0".
    if (text == null)text = 0+"";
    paint.measureText(text);

    paint.setColor(ratingColor);
    paint.setStrokeWidth(strokeWidth);
    // The arc's box spans strokeWidth/2 to outDiameter - strokeWidth/2, which is the same circle
    // as strokeRadius, so the arc lies on the ring.
    percentRect.right = outDiameter - strokeWidth/2;
    percentRect.bottom = outDiameter - strokeWidth/2;
    // The arc starts at 12 o'clock, and the negative sweep runs counterclockwise. Example: percent
    // 0.25 sweeps -90 degrees, from the top to the 9 o'clock point.
    canvas.drawArc(percentRect,-90,-360 * percent,false,paint);
  }
  /**
   * Values below 0 become 0 and values above 1 become 1, so 1.5 draws a full ring; invalidate
   * schedules a redraw.
   */
  public void setPercent(float newPercent){
    if (newPercent<0)this.percent = 0;
    else if (newPercent>1)this.percent = 1;
    else this.percent = newPercent;
    invalidate();
  }
  public void setRatingText(String text){
    this.text = text;
  }
  public void setRatingTextColor(int textColor){
    this.textColor = textColor;
  }
  public void setRatingTextSize(float textSize){
    this.textSize = textSize;
  }
}
