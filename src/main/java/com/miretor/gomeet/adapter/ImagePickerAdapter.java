/*
 * Binds a grid of image file names from one directory and lets the user select up to
 * imageCountNeed of them. The shared state is mSelectedImage, which holds full paths built as
 * dirPath + "/" + name. Each click adds or removes a path and updates both the cell and the submit
 * button's counter. convert resets each recycled cell to a placeholder and the unselected state,
 * then reapplies the selected look when the cell's path is in the list.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.CommonPickerAdapter;
import com.miretor.gomeet.utils.ViewHolderPicker;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends CommonPickerAdapter<String> {

    private String mDirPath;
    /**
     * Holds full paths, not bare file names, so membership tests must join mDirPath and the item
     * the same way.
     */
    private List<String> mSelectedImage = new ArrayList<String>();
    private Context context;
    /**
     * The default of 9 is always replaced by the constructor argument.
     */
    private int imageCountNeed = 9;
    private TextView btntv_submit;
    public ImagePickerAdapter(Context context, List<String> mDatas, int itemLayoutId,
                              String dirPath, int imageCountNeed, TextView btntv_submit) {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
        this.context = context;
        this.imageCountNeed = imageCountNeed;
        this.btntv_submit = btntv_submit;
        // Until the first click the button shows only the word, without a count.
        btntv_submit.setText("完成");
    }

    @Override
    public void convert(final ViewHolderPicker helper, final String item) {
        //设置no_pic
        helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        // 设置是否选中
        helper.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
        // 设置图片
        helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);
        final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
        final ImageView mSelect = (ImageView) helper.getView(R.id.id_item_select);

        mImageView.setColorFilter(null);
        // 设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener() {
            // 选择，则将图片变暗，反之则反之
            @Override
            public void onClick(View v) {
                // 已经选择过该图片
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mSelect.setImageResource(R.drawable.picture_unselected);
                    mImageView.setColorFilter(null);
                } else {
                    // 未选择该图片
                    if (mSelectedImage.size() < imageCountNeed) {
                        mSelectedImage.add(mDirPath + "/" + item);
                        mSelect.setImageResource(R.drawable.pictures_selected);
                        mImageView.setColorFilter(Color.parseColor("#77000000"));
                    } else {
                        Toast.makeText(context, "此次只能选择" + imageCountNeed + "张图片", Toast.LENGTH_SHORT).show();
                    }


                }
                // Runs after every tap, even a refused one: with 3 of 9 chosen the button reads
                // "完成3/9".
                btntv_submit.setText("完成" + mSelectedImage.size() + "/" + imageCountNeed);
            }
        });
        /**
         * 已经选择过的图片，显示出选择过的效果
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
        // Replaces the list the click handlers read, because they read the field when clicked and
        // not when bound.
        this.mSelectedImage = mSelectedImage;
    }

}
