/*
 * Measures the byte size of a file, or recursively of a directory tree. It reports the size either
 * as a double in a chosen unit or as a string with a B, KB, MB or GB suffix picked by magnitude.
 * Both public methods sum sizes through getFileSize and getFileSizes, then pass the total to one
 * of the FormetFileSize overloads. Any exception while measuring is printed and the size reported
 * is 0. Measuring a path that does not exist creates it as an empty file.
 */
package com.miretor.gomeet.utils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {
    private static final String TAG = FileSizeUtil.class.getSimpleName();
    /**
     * These constants are the accepted values of formetType. Any other value makes the typed
     * formatter return 0.
     */
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * 按照指定的单位进行获取文件或文件夹的大小
     * 如果是文件夹，则会递归计算内容的大小，如果是文件，则直接返回数值
     *
     * @param filepath   文件夹或则文件的路径
     * @param formetType 指定单位：只需要填写1、2、3、4中任意一个
     *
     * @return 返回大小（小数点后保留两位的数字）
     */
    public static double getFileOrFilesSize(String filepath, int formetType) {
        File file = new File(filepath);
        long blockSize = 0;
        // One failing entry anywhere in a directory tree aborts the whole sum, so the caller gets
        // 0 rather than a partial total.
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FormetFileSize(blockSize, formetType);
    }

    /***
     * 按照自适应规则进行获取文件或文件夹的大小
     * 如果是文件夹，则会递归计算内容的大小，如果是文件，则直接返回数值
     *
     * @param filepath 文件夹或则文件的路径
     *
     * @return 返回大小（小数点后保留两位的数字）
     */
    public static String getAutoFileOrFilesSize(String filepath) {
        File file = new File(filepath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FormetFileSize(blockSize);
    }


    // 获取文件的大小
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            // Opening a stream makes an unreadable file throw before its length is taken, and that
            // aborts the surrounding measurement.
            try (FileInputStream fis = new FileInputStream(file)) {
                // The file length is read from the file itself.
                size = file.length();
            }
        } else {
            // A missing file is created empty and counts as 0. createNewFile throws IOException
            // when the parent directory does not exist.
            file.createNewFile();
        }
        return size;
    }

    /**
     * 得到文件夹的大小
     *
     * @return 返回long 类型的 文件大小的整型数值
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null for a directory that cannot be listed. The loop then throws, and
        // the public caller reports 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 自适应格式进行格式化返回文件的大小
     *
     * @return 返回String类型的数值大小，带B，KB，MB，GB长度单位
     */
    private static String FormetFileSize(long filemsize) {
        // Byte转位KB或MB
        DecimalFormat df = new DecimalFormat("#.00");
        // The bands use powers of 1024; for example, 1536 bytes falls in the KB band and gives
        // "1.50KB". Zero is answered directly, because "#.00" alone would format it as ".00". This
        // overload uses the default locale, so the decimal separator may be a comma.
        String fileSizeString = "";
        if (filemsize == 0) return "0B";
        if (filemsize < 1024) {
            fileSizeString = df.format((double) filemsize) + "B";
        } else if (filemsize < 1048576) {
            fileSizeString = df.format((double) filemsize / 1024) + "KB";
        } else if (filemsize < 1073741824) {
            fileSizeString = df.format((double) filemsize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) filemsize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 按照指定的单位进行计算大小
     *
     * @param filemsize  文件的大小（字节数）
     * @param formetType 指定的单位：只需要填写1、2、3、4中任意一个
     *
     * @return 返回格式化的数值的大小，带小数点
     */
    private static double FormetFileSize(long filemsize, int formetType) {
        // Locale.US forces a period separator so that Double.valueOf can parse the formatted text.
        // The format rounds to two decimals; for example, 1536 bytes with SIZETYPE_KB gives
        // "1.50", which parses to 1.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (formetType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) filemsize));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) filemsize / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) filemsize / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) filemsize / 1073741824));
                break;
        }
        return fileSizeLong;
    }
}
