/*
 * Turns text into bitmaps with ZXing: a 500x200 Code 128 barcode, a 300x300 QR code, and a QR code
 * of a chosen side length that is cropped down toward its dark modules. Each path encodes to a
 * BitMatrix, copies its set modules row by row into an ARGB pixel array, and wraps that array in a
 * Bitmap. Two string checks accept letters or digits, or digits only.
 */
package com.miretor.gomeet.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BarCodeUtil {

	private static final int BLACK = 0xff000000;
	private static final int WHITE = 0xFFFFFFFF;

	/**
	 * Margin in pixels that createQRCode keeps around the code when it crops away the wider border
	 * ZXing adds.
	 */
	private final static int PADDING_SIZE_MIN = 5;



	public static Bitmap CreateOneDCode(String content) throws WriterException {

		// 生成一维条码,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败

		BitMatrix matrix = new MultiFormatWriter().encode(content,
				BarcodeFormat.CODE_128, 500, 200);

		int width = matrix.getWidth();

		int height = matrix.getHeight();

		// 二维矩阵转为一维像素数组,也就是一直横着排了

		int[] pixels = new int[width * height];

		for (int y = 0; y < height; y++) {

			for (int x = 0; x < width; x++) {

				if (matrix.get(x, y)) {

					// Rows are laid end to end, so (x=3, y=2) in a 500-wide matrix lands at index
					// 1003. Entries left unset stay 0, which is fully transparent in ARGB, so the
					// background shows through between the bars.
					pixels[y * width + x] = 0xff000000;
				}

			}

		}


		Bitmap bitmap = Bitmap.createBitmap(width, height,

				Bitmap.Config.ARGB_8888);

		// The stride equals the width because the pixel array has no padding between rows.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		return bitmap;

	}

	public static Bitmap CreateTwoDCode(String str) throws WriterException {

		// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, 300, 300);
		int width = matrix.getWidth();

		int height = matrix.getHeight();

		LogUtil.d("width="+width+", height="+height);
		// 二维矩阵转为一维像素数组（一直横着排）

		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// As in the 1D code, unset modules stay 0 and come out transparent rather than
					// white.
					pixels[y * width + x] = 0xff000000;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	//代码中使用下面是的函数来生成二维码
	public static Bitmap createQRCode(String content, int sideLength)
			throws WriterException{//生成二维码
		Hashtable<EncodeHintType, Object> hths = new Hashtable<EncodeHintType, Object>();//参数
		// Encodes the content as UTF-8 bytes, so non-ASCII text does not fall back to ZXing's
		// default character set.
		hths.put(EncodeHintType.CHARACTER_SET, "utf-8");//utf-8编码
		BitMatrix allMatrix = new MultiFormatWriter().encode(content,
				BarcodeFormat.QR_CODE, sideLength, sideLength, hths);//调用API方法
		int allMatrixWidth = allMatrix.getWidth();
		int allMatrixHeight = allMatrix.getHeight();
		int[] pixels = new int[allMatrixWidth * allMatrixHeight];//用来保存内容数据
		// 记录扫描到的第一个黑色像素的位置，作为偏移量
		boolean found = false;
		int offsetX = 0;
		int offsetY = 0;
		for (int y = 0; y < allMatrixHeight; y++) {
			for (int x = 0; x < allMatrixWidth; x++) {
				if (allMatrix.get(x, y)) {//注意求偏移量
					// Only the first dark module in row-major order is kept. For a QR code this is
					// the top-left corner of the top-left finder pattern, so offsetX and offsetY
					// equal the left and top borders.
					if (!found) {
						Log.d("createQRCode", "x y = " + x + " " + y);
						found = true;
						offsetY = y;
						offsetX = x;
					}
					pixels[y * allMatrixWidth + x] = 0xFF000000;
				} else {
					// This method paints unset modules opaque white, unlike the two methods above,
					// which leave them transparent.
					pixels[y * allMatrixWidth + x] = 0xFFFFFFFF;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(allMatrixWidth, allMatrixHeight,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, allMatrixWidth, 0, 0, allMatrixWidth,
				allMatrixHeight);//设置数据
		// Cropping runs only when the left border is wider than 5 px. It keeps 5 px on each side
		// and removes as much from the right and bottom as from the left and top; for example,
		// offsets 40,40 on a 400-pixel matrix give a 330x330 crop starting at 35,35.
		if (offsetX > PADDING_SIZE_MIN) {
			int x = offsetX - PADDING_SIZE_MIN;
			int y = offsetY - PADDING_SIZE_MIN;
			if(x>=0 && y>=0){
				bitmap = Bitmap.createBitmap(bitmap, x, y, allMatrixWidth - x
						* 2, allMatrixHeight - y * 2);//位图
			}
		}
		return bitmap;
	}


	public static boolean isOnlyLetterOrNumber(String str){
		// The + quantifier rejects the empty string, and a null str throws NullPointerException
		// because matches is called on it.
		if(str.matches("^[a-z0-9A-Z]+$")){
			return true;
		}else{
			return false;
		}
	}

	public static boolean isNumeric(String str){
		if(TextUtils.isEmpty(str)){
			return false;
		}
		// [0-9]* also matches the empty string, so the isEmpty check above is what makes "" and
		// null return false. Signs and decimal points fail, so "-1" and "1.5" both return false.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if( !isNum.matches() ){
			return false;
		}
		return true;
	}
	
}
