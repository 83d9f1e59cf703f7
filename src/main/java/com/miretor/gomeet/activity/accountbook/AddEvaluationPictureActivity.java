/*
 * Lets the user collect up to nine image paths in a grid, either by taking a camera photo or by
 * picking from the gallery, and then passes them on to the signature screen. imageUrlList holds
 * the images. The adapter shows a copy of that list, with one extra empty entry that draws a plus
 * cell while there are fewer than nine images. Tapping the plus cell opens the camera or gallery
 * popup, and a long press removes an image. The camera path and the list are saved across
 * recreation. The signature screen's result is forwarded back to this screen's caller unchanged.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.imageloaderpicker.ImagePickerActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.TackPhotoUtils;
import com.miretor.gomeet.view.BottomPopupOption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddEvaluationPictureActivity extends BaseActivity {

    private QuickAdapter<String> mAdapater;
    private GridView gridview;
    private BottomPopupOption bottomPopupOption;
    /**
     * Path chosen before the camera starts. The camera result (request 3) does not carry it, so it
     * is read back from this field, and it is saved in onSaveInstanceState so a recreated activity
     * can still add it.
     */
    private String tackPhotoUrl = "";

    /**
     * Only real image paths are stored here; the plus-cell placeholder lives only in the adapter's
     * copy, so grid positions 0..size-1 map directly to indexes in this list.
     */
    public List<String> imageUrlList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before initAdapter runs, so the first initGridView call already shows the saved
        // images.
        if (savedInstanceState != null) {
            tackPhotoUrl = savedInstanceState.getString("tackPhotoUrl", "");
            ArrayList<String> savedList = savedInstanceState.getStringArrayList("imageUrlList");
            if (savedList != null) {
                imageUrlList.addAll(savedList);
            }
        }
        setContentView(R.layout.activity_add_evaluation_picture);
        // initView must run before initAdapter and setListener, because both use gridview.
        initBottomPopupOption();
        buildTitlebar();
        initView();
        initAdapter();
        setListener();

    }

    private void buildTitlebar() {
        TextView center_view = (TextView) findViewById(R.id.center_view);
        center_view.setText("附件上传");
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * Also the grid position of the plus cell, since that cell follows the last image.
     */
    private int getDataSize() {
        return imageUrlList == null ? 0 : imageUrlList.size();
    }

    private void setListener() {
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // Skips the plus cell. With 3 images, positions 0..2 can be deleted and position 3
                // is the plus cell; with 9 images there is no plus cell and no position equals 9.
                if (position != getDataSize()) {
                    showAlertDialog("提示", "是否删除此图片？", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Removes by index using the position captured at long-press
                                    // time, then rebuilds the grid so the plus cell reappears if
                                    // the count drops below nine.
                                    imageUrlList.remove(position);
                                    initGridView(imageUrlList);
                                }
                            }, "取消", null, null, null);
                }

                return true;
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the plus cell reacts to a tap; taps on images do nothing.
                if (position == getDataSize()) {
                    if (imageUrlList.size() >= 9) {
                        showToastMsgShort("不可超过9张图片");
                    } else {
                        bottomPopupOption.showPopupWindow();
                    }
                }
            }
        });

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddEvaluationPictureActivity.this, AddEvaluationSignActivity.class);
                intent.putExtra("pictureList", (Serializable) imageUrlList);
                // Request code 102 is matched in onActivityResult to relay the signature result.
                startActivityForResult(intent, 102);
            }
        });


    }

    private void initBottomPopupOption() {
        bottomPopupOption = new BottomPopupOption(this);
        bottomPopupOption.setItemText("拍照", "相册选取");
        bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int index) {
                bottomPopupOption.dismiss();
                // Index 0 is the first popup entry (camera) and index 1 is the second (gallery).
                switch (index) {
                    case 0:
                        takePhotoStorySDCard();
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, ImagePickerActivity.class);
                        // Limits how many images the picker may return to the slots still free,
                        // for example 4 stored images give 9 - 4 = 5.
                        intent.putExtra("imagecount", imageUrlList.size() <= 9 ? (9 - imageUrlList.size()) : 9);
                        startActivityForResult(intent, 4);
                        break;
                }
            }
        });
    }

    private void initView() {
        gridview = (GridView) findViewById(R.id.gv_gridview);
    }

    private void initAdapter() {
        //初始化那个加号，避免当向上就添加9张图片的时候
        if (mAdapater == null) {
            mAdapater = new QuickAdapter<String>(mContext,
                    R.layout.item_upload_gridview) {
                @Override
                protected void convert(BaseAdapterHelper helper, String item) {
                    // The plus cell is chosen by position, not by the empty item value.
                    if (isShowAddItem(helper.getPosition())) {
                        helper.setImageUrl(R.id.iv_imageView, R.drawable.icon_upload_jiahao);
                    } else {
                        helper.setImageUrl(R.id.iv_imageView, item);
                    }
                }
            };
        }
        gridview.setAdapter(mAdapater);
        initGridView(imageUrlList);
    }

    //初始化GridView
    private void initGridView(List<String> uris) {
        // At nine or more images the list is shown as it is. Below nine, a copy gets an empty
        // entry appended to draw the plus cell, which keeps the placeholder out of imageUrlList.
        if (uris.size() >= 9) {
            mAdapater.replaceAll(uris);
        } else {
            List<String> list = new ArrayList<String>();
            list.addAll(uris);
            list.add("");
            mAdapater.replaceAll(list);
        }
    }


    /**
     * 调用相机拍照 存到SD卡File
     */
    public void takePhotoStorySDCard() {
        String fileDir = CodeContants.IMAGE_PATH_DIR;// 这里修改为自己的图片文件夹。
        String prefix = "bank";
        // A fresh file path for each shot; the same value is later added to the list when the
        // camera reports RESULT_OK.
        tackPhotoUrl = SDCardUtils.getNewFilePath(fileDir, prefix, "jpg");

        // Request code 3 is matched in onActivityResult.
        TackPhotoUtils.takePhotoStorySDCard(this, tackPhotoUrl, 3);

    }

    //判断是否添加了加号（添加按钮）
    private boolean isShowAddItem(int position) {
        int size = imageUrlList.size();
        // No plus cell once nine images are stored; otherwise it sits at position == size, for
        // example position 2 when two images are stored.
        return size >= 9 ? false : position == (imageUrlList == null ? 0 : imageUrlList.size());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tackPhotoUrl", tackPhotoUrl);
        // Copied into an ArrayList because putStringArrayList requires that type.
        outState.putStringArrayList("imageUrlList", new ArrayList<String>(imageUrlList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // Adds the path prepared in takePhotoStorySDCard, because the camera result is checked
            // only by its code.
            imageUrlList.add(tackPhotoUrl);
            initGridView(imageUrlList);
        }

        // The gallery picker signals success with its own result code rather than RESULT_OK.
        if (requestCode == 4 && resultCode == CodeContants.IMAGE_PICK_RESULTCODE) {
            List<String> imageCatchList = data.getStringArrayListExtra("imageUrlStrArray");
            if (imageCatchList != null) {
                imageUrlList.addAll(imageCatchList);
            }
            initGridView(imageUrlList);
        }

        // The signature screen returns 102; the list and signature path are passed back with the
        // same code and this screen closes.
        if (requestCode == 102 && resultCode == 102) {
            Intent intent = new Intent();
            intent.putExtra("pictureList", (Serializable) data.getStringArrayListExtra("pictureList"));
            intent.putExtra("signature", data.getStringExtra("signature"));
            setResult(102, intent);
            finish();
        }
    }
}
