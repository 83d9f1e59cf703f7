/*
 * Draws a side view of a tower crane on a black background. It shows a scaled body image, a hook
 * assembly placed by the radius/forearmlength ratio and lowered by the hight/armheight ratio, a
 * status dot and label, a slewing dial with a rotated pointer, and a column of text fields from a
 * TowerCraneData. onMeasure must run before onDraw, because it decodes and scales the body bitmap,
 * places the dial and creates the paints that every draw method reads. setData replaces the data
 * object and asks for a redraw.
 */
package com.miretor.gomeet.view.towercrane;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.TowerCraneData;

public class TowerCraneSideLookView extends View {

    private Paint mPaintText;
    private Paint mPaintCircle;
    private float width;
    private float height;


    /**
     * Body image after the scaling in onMeasure; its width and height set where the hook, status
     * dot and dial go.
     */
    private Bitmap bitmap_TaJiZhuTi;
    /**
     * getRealX and getRealY add these offsets to turn body-image coordinates into view
     * coordinates; paddingRight only narrows the width used when fitting the body image.
     */
    private float paddingTop=50;
    private float paddingLeft=50;
    private float paddingRight=50;

    /**
     * Set in onMeasure: the radius is one eighth of the width and the centre is a quarter of the
     * width across, placed 100 px plus one radius below the bottom of the body image.
     */
    private float circleradius=0;
    private float circleCenterX=0;
    private float circleCenterY=0;

    float scaleLineLength=0.8f;

    /**
     * Smaller of the width-fit and height-fit ratios from onMeasure, reused as the horizontal
     * scale of the hook line.
     */
    private float scale;

    /**
     * Starts as a new TowerCraneData so the draw methods have an object before setData is called.
     */
    private TowerCraneData towerCraneData=new TowerCraneData();

    public TowerCraneSideLookView(Context context) {
        this(context, null);
    }

    public TowerCraneSideLookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TowerCraneSideLookView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called from onMeasure because the text size depends on width: a width of 750 gives
     * 750*11/375 = 22 px.
     */
    private void initPaint(){
        mPaintText=new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setDither(true);
        mPaintText.setStrokeWidth(2);
        mPaintText.setColor(Color.WHITE);
        mPaintText.setTextSize( width*11/375 );

        mPaintCircle=new Paint();
        mPaintCircle.setAntiAlias(true);
        mPaintCircle.setDither(true);
        mPaintCircle.setStrokeWidth(2);
        mPaintCircle.setColor(Color.WHITE);
        mPaintCircle.setStyle(Paint.Style.STROKE);


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();           // 获得View的实际宽度
        height = getMeasuredHeight();         // 获得View的实际高度
        // The height is forced to width*2.104 whatever the height spec says; for example, width
        // 1000 gives 2104. The second reads below pick up these values.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec),(int)(width*2.104f));
        width = getMeasuredWidth();           // 获得View的实际宽度
        height = getMeasuredHeight();         // 获得View的实际高度

        bitmap_TaJiZhuTi=readBitmapFromFile(getResources(), R.drawable.icon_taji_zhuti,(int)width,(int)height);

        // Example: width 1000 and a 450x1800 image give f1 = 900/450 = 2 and f2 = 2104/1800 ≈
        // 1.169, so scale is 1.169. The same factor is used on both axes, which keeps the aspect
        // ratio.
        float f1=(width-paddingLeft-paddingRight)/bitmap_TaJiZhuTi.getWidth();
        float f2=(height )/bitmap_TaJiZhuTi.getHeight();
        if(f1<f2)
            scale =f1;
        else
            scale =f2;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        bitmap_TaJiZhuTi=Bitmap.createBitmap(bitmap_TaJiZhuTi,0,0,bitmap_TaJiZhuTi.getWidth(), bitmap_TaJiZhuTi.getHeight(), matrix, false);


        circleradius=width/8;
        circleCenterX=width/4;
        // With width 1000 and a scaled body 1000 px high: radius 125, and centre y = 50 + 1000 +
        // 125 + 100 = 1275.
        circleCenterY= getRealY(bitmap_TaJiZhuTi.getHeight())+ circleradius+100;

        initPaint();
    }

    /**
     * First decodes only the bounds, then derives an integer inSampleSize from the size ratio and
     * decodes for real. Example: a 2400-wide image with outWidth 1000 and outHeight 2104 takes the
     * first branch and gets be = 2. A 1200x1800 image takes neither branch and stays at 1.
     */
    public  Bitmap readBitmapFromFile(Resources res, int id, int outWidth,int outHeight){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //inJustDecodeBounds = true 时不生成bitmap，只读出outWidth/outHeight
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);//拿到图片尺寸信息

        //按比例大小压缩图片
        float imageWidthT=options.outWidth;
        float imageHeightT=options.outHeight;
        int be = 1;//be=1表示不缩放
        // The width is checked against outHeight as well, so this branch needs the image width to
        // exceed both targets.
        if (imageWidthT > outHeight && imageWidthT > outWidth) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (imageWidthT / (float) outWidth);
        } else if (imageWidthT < outHeight && imageHeightT > outHeight) {//如果高度高的话根据高度固定大小缩放
            be = (int) (imageHeightT / (float) outHeight);
        }
        // Keeps the sample size at least 1.
        if (be <= 0) be = 1;
        options.inJustDecodeBounds = false;
        options.inSampleSize=be;

        Bitmap bitmap = BitmapFactory.decodeResource(res, id, options);//生成bitmap
        return bitmap;
    }


    private float getRealX(float x){
        return paddingLeft+x;
    }
    private float getRealY(float y){
        return paddingTop+y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layer order: the body comes first so the hook parts and status dot sit on top of it.
        canvas.drawColor(Color.BLACK);
        drawTajiZhuti(canvas);
        drawTajiObjectLine(canvas);
        drawTaJiStatus(canvas);
        drawCircleAngle(canvas);
        drawMessageText(canvas);


    }

    /**
     * Status "0", "1", "2" and "-1" each pick a colour and label; any other value gets the same
     * colour and label as "0". The dot radius is width*11/375/4, a quarter of the text size, drawn
     * at 0.8 of the width level with the bottom of the body.
     */
    private void drawTaJiStatus(Canvas canvas) {
        int color=Color.WHITE;
        String statusStr="";
        if(towerCraneData.deviceStatusStr.equals("0")){
            color= Color.parseColor("#37C059");
            statusStr="正常";
        }else if(towerCraneData.deviceStatusStr.equals("1")){
            color= Color.parseColor("#FDC146");
            statusStr="预警";
        }else if(towerCraneData.deviceStatusStr.equals("2")){
            color= Color.parseColor("#F32382");
            statusStr="报警";
        }else if(towerCraneData.deviceStatusStr.equals("-1")){
            color= Color.GRAY;
            statusStr="离线";
        }else{
            color= Color.parseColor("#37C059");
            statusStr="正常";
        }
        Paint.FontMetricsInt fontMetrics = mPaintText.getFontMetricsInt();
        // With top -20 and bottom 5: baseline is 25, and 25/2 - 5 = 7, so the label's baseline
        // sits 7 px below the dot's y.
        int baseline = fontMetrics.bottom - fontMetrics.top;
        mPaintText.setColor(color);
        canvas.drawCircle(width*0.8f,
                getRealY( bitmap_TaJiZhuTi.getHeight() ),
                width*11/375/4, mPaintText);

        canvas.drawText(
                statusStr,
                0.8f*width+width*11/375/2,
                getRealY( bitmap_TaJiZhuTi.getHeight()+(baseline / 2-fontMetrics.bottom)),
                mPaintText
        );
    }

    private void drawTajiObjectLine(Canvas canvas) {
        // The ratio is clamped to [0.01, 1]. The negated comparison also sends a NaN ratio to
        // 0.01.
        float hightCorpotio = towerCraneData.hight/towerCraneData.armheight;
        if(!(hightCorpotio>0.01f))
            hightCorpotio=0.01f;
        else if(hightCorpotio>1)
            hightCorpotio=1;

        float rangCropotio=towerCraneData.radius/towerCraneData.forearmlength;
        if(rangCropotio>=1)
            rangCropotio=1;
        else if(rangCropotio<=0)
            rangCropotio=0;


        // Maps the clamped ratio linearly to a fraction of body width: 0 gives 0.37144804 and 1
        // gives 0.99795407.
        float hanganCenterXCropotio=0.37144804f+0.62650603f*rangCropotio ;
        Bitmap bitmap_hangBangs=BitmapFactory.decodeResource(getResources(),R.drawable.icon_taji_gouzi);
        // Example: body height 1000 and hook height 50 give 775.176 - 50 = 725.176. With a line
        // image 100 high, sacl is 7.25, and a height ratio of 0.5 makes it about 3.63.
        float hightActual=bitmap_TaJiZhuTi.getHeight()*0.77517605f-bitmap_hangBangs.getHeight();
        Bitmap bitmap_hangXian= BitmapFactory.decodeResource(getResources(),R.drawable.icon_taji_xian);
        float sacl=hightActual/bitmap_hangXian.getHeight();
        Matrix matrix = new Matrix();
        sacl= sacl*hightCorpotio;
        int flag=0;
        if(sacl<1){
            flag=-1;
        }else if(sacl==1){
            flag=0;
        }else{
            flag=1;
        }
        // The line width follows the body scale, while its length follows the hook height.
        matrix.setScale(scale, sacl);
        bitmap_hangXian=Bitmap.createBitmap(bitmap_hangXian,0,0,bitmap_hangXian.getWidth(), bitmap_hangXian.getHeight(), matrix, false);
        float hangXianTopy=bitmap_TaJiZhuTi.getHeight()*0.22482395f;
        float hangXianLeftX=bitmap_TaJiZhuTi.getWidth()*hanganCenterXCropotio;
        // The hook, line and trolley images are decoded again on every draw and are not kept
        // between frames.
        canvas.drawBitmap(bitmap_hangXian,getRealX(hangXianLeftX-bitmap_hangXian.getWidth()/2), getRealY(hangXianTopy), null);

        Bitmap bitmap_hangYunXiong= BitmapFactory.decodeResource(getResources(),R.drawable.icon_taji_hengan);
        // The trolley image is centred both ways on the top point of the line.
        canvas.drawBitmap(bitmap_hangYunXiong,getRealX(hangXianLeftX-bitmap_hangYunXiong.getWidth()/2), getRealY(hangXianTopy)-bitmap_hangYunXiong.getHeight()/2, null);
        bitmap_hangYunXiong.recycle();

        // The hook hangs at the line's top plus the scaled line height, so it moves down as the
        // height ratio grows.
        canvas.drawBitmap(bitmap_hangBangs,getRealX(hangXianLeftX-bitmap_hangBangs.getWidth()/2), getRealY(hangXianTopy)+bitmap_hangXian.getHeight(), null);
        bitmap_hangBangs.recycle();
    }

    private void drawTajiZhuti(Canvas canvas) {
        canvas.drawBitmap(bitmap_TaJiZhuTi,getRealX(0), getRealY(0), null);
    }

    /**
     * drawCircleAngle leaves mPaintText white and left-aligned, and drawMessageText draws with it
     * next.
     */
    private void drawCircleAngle(Canvas canvas) {
        mPaintText.setColor(Color.WHITE);
        canvas.drawCircle(circleCenterX,circleCenterY,circleradius,mPaintCircle);

        //画指针
        float angle=towerCraneData.angle;
        // Example: -450 becomes -90 and then 270. Values above 360 are reduced with %, while
        // exactly 360 is kept and falls in the last quadrant.
        while(angle<0){
            angle+=360;
        }
        if(angle>360){
            angle=angle%360;
        }
        int sourceid=R.drawable.icon_zhizhen_green;
        if(towerCraneData.deviceStatusStr.equals("0")){
            sourceid=R.drawable.icon_zhizhen_green;
        }else if(towerCraneData.deviceStatusStr.equals("1")){
            sourceid=R.drawable.icon_zhizhen_yellow;
        }else if(towerCraneData.deviceStatusStr.equals("2")){
            sourceid=R.drawable.icon_zhizhen_red;
        }else if(towerCraneData.deviceStatusStr.equals("-1")){
            sourceid=R.drawable.icon_zhizhen_gray;
        }
        Bitmap bitmap_zhizhen = BitmapFactory.decodeResource(getResources(),sourceid);
        Matrix matrix = new Matrix();
        // Scales the pointer so its height is 0.75 of the dial radius.
        matrix.setScale(circleradius*0.75f/bitmap_zhizhen.getHeight(), circleradius*0.75f/bitmap_zhizhen.getHeight());
        bitmap_zhizhen=Bitmap.createBitmap(bitmap_zhizhen,0,0,bitmap_zhizhen.getWidth(), bitmap_zhizhen.getHeight(), matrix, false);

        // Taken before the rotation, because createBitmap with a rotation matrix grows the bitmap
        // to the rotated bounding box.
        int space=bitmap_zhizhen.getWidth()/2;

        Matrix matrix2 = new Matrix();
        // Rotates by angle+90 about the pointer's centre.
        matrix2.setRotate(angle+90,bitmap_zhizhen.getWidth()/2,bitmap_zhizhen.getHeight()/2);
        bitmap_zhizhen=Bitmap.createBitmap(bitmap_zhizhen,0,0,bitmap_zhizhen.getWidth(), bitmap_zhizhen.getHeight(), matrix2, false);

        float cordinateX=0;
        float cordinateY=0;
        // Each quadrant chooses which corner of the rotated bounding box is placed half a
        // pre-rotation width from the dial centre. For example, 45° puts the top-left corner at
        // the centre minus space.
        if(angle>=0&&angle<=90){
            cordinateX=circleCenterX-space;
            cordinateY=circleCenterY-space;

        }else if(angle>90&&angle<=180){
            cordinateX=circleCenterX-bitmap_zhizhen.getWidth()+space;
            cordinateY=circleCenterY-space;
        }else if(angle>180&&angle<=270){
            cordinateX=circleCenterX-bitmap_zhizhen.getWidth()+space;
            cordinateY=circleCenterY-bitmap_zhizhen.getHeight()+space;
        }else if(angle>270&&angle<=360){
            cordinateX=circleCenterX-space;
            cordinateY=circleCenterY-bitmap_zhizhen.getHeight()+space;
        }
        canvas.drawBitmap(bitmap_zhizhen,cordinateX, cordinateY, null);
        bitmap_zhizhen.recycle();


        // "180°" is right-aligned left of the dial, "0°" is left-aligned right of it, and the
        // value is centred 1.5 radii below the centre.
        mPaintText.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("180°", circleCenterX-circleradius*1.1f, circleCenterY, mPaintText);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("回旋 ："+towerCraneData.angle+"°", circleCenterX, circleCenterY+circleradius*1.5f, mPaintText);
        mPaintText.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("0°", circleCenterX+circleradius*1.2f, circleCenterY, mPaintText);

    }

    private void drawMessageText(Canvas canvas){
        Paint.FontMetricsInt fontMetrics = mPaintText.getFontMetricsInt();
        // Rows are 1.3 font heights apart. The local paddingTop hides the field and puts the first
        // baseline at the top of the dial. All fourteen rows start at half the width plus 50.
        int lineheight = (int) ((fontMetrics.bottom - fontMetrics.top)*1.3f);

        int paddingTop=(int)(circleCenterY-circleradius);
        int index=0;
        canvas.drawText("设备编号 ："+towerCraneData.deviceNo, width/2f + 50, lineheight*index+paddingTop, mPaintText);
        index++;
        canvas.drawText("规格型号 ："+towerCraneData.cranemodel, width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        canvas.drawText("生产厂家 ："+towerCraneData.towercranemodel, width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        canvas.drawText("塔身高度 ："+towerCraneData.armheight+"米", width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        canvas.drawText("臂长 ："+towerCraneData.forearmlength+"米", width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        canvas.drawText("尾臂长 ："+towerCraneData.reararmlength+"米", width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        canvas.drawText("重量 ："+towerCraneData.loadweightr+towerCraneData.loadweightrUnit, width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        canvas.drawText("力矩百分比 ："+towerCraneData.lijupercent+"%", width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        canvas.drawText("幅度 ："+towerCraneData.radius+"m", width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        canvas.drawText("高度 ："+towerCraneData.hight+"m", width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        canvas.drawText("风速 ："+towerCraneData.windspeed+"m/s", width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        // This row prints fixed text and reads no data field.
        canvas.drawText("倍率 ："+"-m/min", width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        canvas.drawText("回转 ："+towerCraneData.angle+"°", width/2f + 50, lineheight*(index)+paddingTop, mPaintText);
        index++;
        canvas.drawText("倾角 ："+towerCraneData.fall+"°", width/2f + 50, lineheight*(index)+paddingTop, mPaintText);

    }

    /**
     * Steps scaleLineLength by 0.1 and wraps it to 0 once it passes 1. postInvalidate lets this be
     * called from a non-UI thread.
     */
    public void invalidateData(){
        scaleLineLength+=0.1f;
        if(scaleLineLength>1)
            scaleLineLength=0;
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * invalidate must be called on the UI thread, unlike invalidateData.
     */
    public void setData(TowerCraneData towerCraneData){
        this.towerCraneData=towerCraneData;

        invalidate();

    }

}
