/*
 * Lets the user pick up to a requested number of .mp4 videos from device storage and returns their
 * full paths to the caller. onCreate reads the limit, then getAllVideoInfos queries MediaStore on
 * a background thread, groups the videos by folder, counts each folder's .mp4 files of at most 200
 * MB and remembers the folder with the most. The thread posts to mHandler, which on the main
 * thread closes the progress dialog, fills the grid from that folder and builds the folder popup.
 * Picking a folder in the popup rebuilds the grid with a new VideoPickerAdapter, and the submit
 * button hands the adapter's selection back through setResult.
 */
package com.miretor.gomeet.activity.apply.safetytrain;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ListImageDirPopupWindow;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ImageFloder;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.FileSizeUtil;
import com.miretor.gomeet.utils.ToastUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 视频文件选择器
 */
public class VideoPickerActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected {

    public static final int IMAGE_PICK_REQUEST_CODE = 0x116;

    /**
     * 提示正在加载
     */
    private ProgressDialog mProgressDialog;

    /**
     * 已扫描过的文件夹路径
     */
    private HashSet<String> mDirPaths = new HashSet<String>();

    /**
     * One entry per distinct folder found in the scan; filled on the worker thread and handed to
     * the popup once the scan ends.
     */
    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initListDirPopupWindw() {
        // The popup is 70% of the screen height: on a 1920-pixel-high screen, (int)(1920 * 0.7) =
        // 1344 pixels.
        double screenHeight = mScreenHeight;

        List<ImageFloder> floders = mImageFloders;

        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null );
        mListImageDirPopupWindow = new ListImageDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), floders, contentView);//不需要到底

        // Undoes the dimming applied in initEvent whenever the popup closes, however it is closed.
        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //设置选择文件夹的回调 selected方法
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    /**
     * Sum of qualifying videos over every scanned folder, not just the folder shown; data2View
     * displays this total.
     */
    int totalCount = 0;

    /**
     * Largest count per folder seen so far, used to pick mImgDir during the scan.
     */
    private int mPicsSize;
    /**
     * 视频数量最多的文件夹
     */
    private File mImgDir;
    /**
     * 当前文件夹中的视频
     */
    private List<String> mImgs;

    private GridView mGirdView;
    private VideoPickerAdapter mAdapter;

    private RelativeLayout mBottomLy;
    private TextView mChooseDir;
    private TextView mImageCount;
    private int mScreenHeight;

    private ListImageDirPopupWindow mListImageDirPopupWindow;

    private TextView btntv_submit;

    /**
     * Replaced in onCreate by the "imagecount" extra, which itself defaults to 9.
     */
    private int imageCountNeed = 1;

    private void data2View() {
        if (mImgDir == null) {
            ToastUtil.showToast(this, "没有可选择视频");
            return;
        }
        // Lists the chosen folder again with the same .mp4 and 200 MB filter used in the scan, so
        // the grid matches the videos that folder was counted with.
        mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String path = dir.getAbsolutePath() + "/" + filename;
                if (filename.endsWith(".mp4") && (FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB) <= 200))
                    return true;
                return false;
            }
        }));
        mAdapter = new VideoPickerAdapter(getApplicationContext(), mImgs, R.layout.grid_item, mImgDir.getAbsolutePath(), imageCountNeed,btntv_submit);
        mGirdView.setAdapter(mAdapter);
        // Example: folders holding 3 and 5 qualifying videos give totalCount 8; the grid shows the
        // 5-video folder while the label reads 8.
        mImageCount.setText(totalCount+"个");

    }

    /**
     * Every message is handled the same way whatever its what value; the empty-cursor path and the
     * normal end of the scan each send one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, so the views can be updated here after the worker thread
            // has finished writing the scan fields.
            mProgressDialog.dismiss();
            //为View绑定数据
            data2View();
            //初始化展示文件夹的popupwindw
            initListDirPopupWindw();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_imagepickeracitivity);

        Intent intent = getIntent();
        // The pick limit that is passed to every adapter built in this activity.
        imageCountNeed = intent.getIntExtra("imagecount",9);

        DisplayMetrics _dm = new DisplayMetrics();
        //得到当前屏幕的像素尺寸
        getWindowManager().getDefaultDisplay().getMetrics(_dm);
        mScreenHeight = _dm.heightPixels;
        initView();

        getAllVideoInfos ();
        initEvent();
    }

    private void getAllVideoInfos (){
        // Without mounted external storage no dialog or scan is started, so the grid and popup
        // stay empty and taps on the bottom bar do nothing.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(mContext,"暂无外部存储");
            return;
        }
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImgUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;// 视频文件
                String []projection = new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION,//总播放时长
                        MediaStore.Video.Media.SIZE,//大小
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_MODIFIED//最后修改时间
                };

                // Only rows with MIME type video/mp4 are returned, newest modification first, so
                // the folder of the most recent video is met first.
                Cursor cursor = VideoPickerActivity.this.getContentResolver().query(mImgUri, projection, MediaStore.Video.Media.MIME_TYPE + "=?",
                        new String[]{"video/mp4"},
                        MediaStore.Video.Media.DATE_MODIFIED + " desc");

                // A null cursor still posts the message so the dialog closes; mImgDir stays null
                // and data2View shows the no-video toast.
                if (cursor == null) {
                    mHandler.sendEmptyMessage(0x110);
                    return;
                }
                while (cursor.moveToNext()) {
                    // 获取视频的路径
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                    //获取文件路径
                    String dirPath = new File(path).getParentFile().getAbsolutePath();
                    File parentFile = new File(path).getParentFile();

                    // 利用一个HashSet防止多次扫描同一个文件夹
                    if ( mDirPaths.contains(dirPath)) {
                        continue;
                    }
                    mDirPaths.add(dirPath);
                    // 初始化imageFloder
                    ImageFloder imageFloder = new ImageFloder();
                    imageFloder.setDir(dirPath);
                    imageFloder.setFirstImagePath(path);

                    // Counts the files on disk rather than the cursor rows, so any file ending in
                    // .mp4 in the folder counts and files over 200 MB are left out.
                    String[] videoNames = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            String path = dir.getAbsolutePath() + "/" + filename;
                            if (filename.endsWith(".mp4") && (FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB) <= 200))
                                return true;
                            return false;
                        }
                    });
                    int videoCount = 0;
                    // File.list returns null when the folder can't be read, which counts as zero
                    // videos.
                    if (videoNames != null) {
                        videoCount = videoNames.length;
                    }

                    totalCount += videoCount;
                    //设置文件夹的视频个数
                    imageFloder.setCount(videoCount);
                    mImageFloders.add(imageFloder);

                    // The comparison is strictly greater, so on a tie the folder met first in the
                    // newest-first order is kept.
                    if (videoCount > mPicsSize) {
                        mPicsSize = videoCount;
                        mImgDir = parentFile;
                    }
                }
                cursor.close();

                //扫描完成，辅助的HashSet也就可以释放内存了
                mDirPaths = null;
                //发送到Handler就在主线程了
                mHandler.sendEmptyMessage(0x110);

            }
        }).start();
    }

    private void initView() {
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        btntv_submit = (TextView)findViewById(R.id.btntv_submit);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        mChooseDir.setText("所有视频");
    }

    private void initEvent() {
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示popupwindow文件夹
                if (mListImageDirPopupWindow == null) {
                    // The popup exists only after the scan's message is handled, so taps before
                    // then are ignored.
                    return;
                }
                mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);

                //设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity window to 30% opacity while the popup is open; the dismiss
                // listener sets it back to full.
                lp.alpha = .3f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * 选择了文件夹之后的回调
     *
     * @param floder
     */
    @Override
    public void selected(ImageFloder floder) {
        // Each folder choice replaces mImgDir, so a later submit returns the selection from the
        // adapter built here.
        mImgDir = new File(floder.getDir());
        String[] videoNames = mImgDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                String path = dir.getAbsolutePath() + "/" + filename;
                if (filename.endsWith(".mp4") && (FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB) <= 200))
                    return true;
                return false;
            }
        });
        // An unreadable folder gives an empty grid instead of a null list.
        mImgs = videoNames == null ? new ArrayList<String>() : Arrays.asList(videoNames);
        /*视频的适配器的初始化*/
        mAdapter = new VideoPickerAdapter(getApplicationContext(), mImgs, R.layout.grid_item, mImgDir.getAbsolutePath(), imageCountNeed,btntv_submit);
        mGirdView.setAdapter(mAdapter);

        // The count comes from the scan, not from the listing just taken.
        mImageCount.setText(floder.getCount() + "个");
        mChooseDir.setText(floder.getName());
        mListImageDirPopupWindow.dismiss();

    }

    public void myclick(View v) {
        switch (v.getId()) {


            case R.id.btn_return:
                finish();
                break;
            case R.id.btntv_submit:
                // If no folder was ever found, the submit button just closes the screen and
                // returns no result data.
                if (mImgDir == null){
                    finish();

                }else
                {
                    List <String> list = mAdapter.getmSelectedImage();
                    if (list == null || list.size() <=0) {
                        ToastUtil.showToast(this,"请选择视频");
                    }else
                    {
                        Intent intent = new Intent();
                        // The cast holds because the adapter's selection list is created as an
                        // ArrayList; the extra carries full file paths.
                        intent.putStringArrayListExtra("imageUrlStrArray", (ArrayList<String>) list);
                        setResult(CodeContants.IMAGE_PICK_RESULTCODE, intent);
                        finish();
                    }
                }
                break;
        }

    }
}
