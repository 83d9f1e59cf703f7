/*
 * Binds video file names to grid cells, showing a Glide thumbnail and adding or removing each
 * video's full path in a selection list when its image is tapped. The selection is capped at
 * imageCountNeed, and each tap rewrites the submit label with the number picked and the limit. The
 * activity reads the selection through getmSelectedImage when the user submits.
 */
package com.miretor.gomeet.activity.apply.safetytrain;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.CommonPickerAdapter;
import com.miretor.gomeet.utils.ToastUtil;
import com.miretor.gomeet.utils.ViewHolderPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoPickerAdapter extends CommonPickerAdapter<String> {

    /**
     * 用户选择的视频，存储为视频的完整路径
     */
    private List<String> mSelectedImage = new ArrayList<String>();
    /**
     * 文件夹路径
     */
    private String mDirPath;
    private Context context;
    private int imageCountNeed = 9;
    private TextView btntv_submit;


    public VideoPickerAdapter(Context context, List<String> mDatas, int itemLayoutId, String dirPath, int imageCountNeed,TextView btntv_submit) {
        super(context, mDatas, itemLayoutId);

        this.mDirPath = dirPath;
        this.context = context;
        this.imageCountNeed = imageCountNeed;
        this.btntv_submit = btntv_submit;
        // Sets the label without a count, since a new adapter starts with nothing selected.
        this.btntv_submit.setText("完成");
    }

    @Override
    public void convert(final ViewHolderPicker helper, final String item) {

        //设置no_pic
        helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        //设置no_selected
        helper.setImageResource(R.id.id_item_select,
                R.drawable.picture_unselected);
        //设置图片
        final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
        final ImageView mSelect = (ImageView) helper.getView(R.id.id_item_select);

        Glide.with(context).load(Uri.fromFile(new File(mDirPath + "/" + item))).into(mImageView);

        mImageView.setColorFilter(null);
        //设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener() {
            //选择，则将图片变暗，反之则反之
            @Override
            public void onClick(View v) {
                // 已经选择过该视频
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mSelect.setImageResource(R.drawable.picture_unselected);
                    mImageView.setColorFilter(null);
                } else
                // 未选择该视频
                {

                    // With a limit of 9, a ninth pick is allowed when eight are selected; with
                    // nine selected, a tenth tap only shows the toast.
                    if (mSelectedImage.size()< imageCountNeed) {
                        mSelectedImage.add(mDirPath + "/" + item);
                        mSelect.setImageResource(R.drawable.pictures_selected);
                        // A black filter with 0x77 alpha darkens the thumbnails of selected
                        // videos.
                        mImageView.setColorFilter(Color.parseColor("#77000000"));
                    }
                    else
                    {
                        ToastUtil.showToast(context,"此次只能选择"+imageCountNeed+"个视频");
                    }

                }
                // With a limit of 9 and two videos picked, the label shows the done text followed
                // by 2/9.
                btntv_submit.setText("完成"+ mSelectedImage.size()+"/"+imageCountNeed  );
            }

        });


        /**
         * 已经选择过的视频，显示出选择过的效果
         */
        if (mSelectedImage.contains(mDirPath + "/" + item)) {
            mSelect.setImageResource(R.drawable.pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }


    }

    public List<String> getmSelectedImage() {
        return mSelectedImage;
    }

    public void setmSelectedImage(List<String> mSelectedImage) {
        this.mSelectedImage = mSelectedImage;
    }
}
