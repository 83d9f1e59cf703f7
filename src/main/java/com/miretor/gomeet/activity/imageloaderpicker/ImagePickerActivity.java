package com.miretor.gomeet.activity.imageloaderpicker;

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
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.ImagePickerAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.ImageFloder;
import com.miretor.gomeet.global.CodeContants;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 图片选择器：按文件夹列出手机中的图片，返回选中图片的路径
 */
public class ImagePickerActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected {

    private ProgressDialog mProgressDialog;

    /**
     * 已扫描过的文件夹路径
     */
    private HashSet<String> mDirPaths = new HashSet<String>();

    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

    int totalCount = 0;
    private int mPicsSize;
    /**
     * 图片数量最多的文件夹
     */
    private File mImgDir;
    private List<String> mImgs;

    private GridView mGirdView;
    private ImagePickerAdapter mAdapter;
    private RelativeLayout mBottomLy;
    private TextView mChooseDir;
    private TextView mImageCount;
    private TextView btntv_submit;
    private int mScreenHeight;
    private ListImageDirPopupWindow mListImageDirPopupWindow;

    /**
     * 最多可选图片数
     */
    private int imageCountNeed = 9;

    private FilenameFilter imageFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            String name = filename.toLowerCase();
            return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgressDialog.dismiss();
            data2View();
            initListDirPopupWindw();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_imagepickeracitivity);
        imageCountNeed = getIntent().getIntExtra("imagecount", 9);

        DisplayMetrics _dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(_dm);
        mScreenHeight = _dm.heightPixels;

        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        btntv_submit = (TextView) findViewById(R.id.btntv_submit);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        mChooseDir.setText("所有图片");

        btntv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        getImages();
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListImageDirPopupWindow == null) {
                    return;
                }
                mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
                // 设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = .3f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 在子线程中扫描手机中的图片
     */
    private void getImages() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Cursor mCursor = getContentResolver().query(mImageUri, new String[]{MediaStore.Images.Media.DATA},
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        File parentFile = new File(path).getParentFile();
                        if (parentFile == null) {
                            continue;
                        }
                        String dirPath = parentFile.getAbsolutePath();
                        // 利用一个HashSet防止多次扫描同一个文件夹
                        if (mDirPaths.contains(dirPath)) {
                            continue;
                        }
                        mDirPaths.add(dirPath);
                        ImageFloder imageFloder = new ImageFloder();
                        imageFloder.setDir(dirPath);
                        imageFloder.setFirstImagePath(path);
                        String[] names = parentFile.list(imageFilter);
                        int picSize = names == null ? 0 : names.length;
                        totalCount += picSize;
                        imageFloder.setCount(picSize);
                        mImageFloders.add(imageFloder);
                        if (picSize > mPicsSize) {
                            mPicsSize = picSize;
                            mImgDir = parentFile;
                        }
                    }
                    mCursor.close();
                }
                mDirPaths = null;
                // 通知Handler扫描图片完成
                mHandler.sendEmptyMessage(0x110);
            }
        }).start();
    }

    private void data2View() {
        if (mImgDir == null) {
            Toast.makeText(getApplicationContext(), "一张图片没扫描到", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] imageNames = mImgDir.list(imageFilter);
        mImgs = imageNames == null ? new ArrayList<String>() : Arrays.asList(imageNames);
        mAdapter = new ImagePickerAdapter(getApplicationContext(), mImgs, R.layout.grid_item, mImgDir.getAbsolutePath(), imageCountNeed, btntv_submit);
        mGirdView.setAdapter(mAdapter);
        mImageCount.setText(totalCount + "张");
    }

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initListDirPopupWindw() {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null);
        mListImageDirPopupWindow = new ListImageDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7), mImageFloders, contentView);
        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复背景亮度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    /**
     * 选择了文件夹之后的回调
     */
    @Override
    public void selected(ImageFloder floder) {
        mImgDir = new File(floder.getDir());
        mImgs = Arrays.asList(mImgDir.list(imageFilter));
        mAdapter = new ImagePickerAdapter(getApplicationContext(), mImgs, R.layout.grid_item, mImgDir.getAbsolutePath(), imageCountNeed, btntv_submit);
        mGirdView.setAdapter(mAdapter);
        mImageCount.setText(floder.getCount() + "张");
        mChooseDir.setText(floder.getName());
        mListImageDirPopupWindow.dismiss();
    }

    /**
     * 完成：返回选中图片的路径
     */
    private void submit() {
        if (mAdapter == null) {
            finish();
            return;
        }
        List<String> list = mAdapter.getmSelectedImage();
        if (list.size() <= 0) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("imageUrlStrArray", new ArrayList<String>(list));
            setResult(CodeContants.IMAGE_PICK_RESULTCODE, intent);
            finish();
        }
    }
}
