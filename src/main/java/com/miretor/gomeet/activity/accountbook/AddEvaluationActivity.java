/*
 * Shows an evaluation form whose items are fetched from the server, collects a score and optional
 * text for each item, then hands off to a picture and signature screen and uploads everything.
 * onCreate reads the intent extras, sets the title and calls loadData, whose response fills list.
 * initView then turns each item into a card through getScoreView, which also registers that item's
 * answer map in fromData. The card listeners write into those maps, and the submit button checks
 * them before launching the picture screen with request code 102. onActivityResult passes the
 * returned picture paths and signature path to upLoadData, which posts the answers plus file bytes
 * and closes the screen on success.
 */
package com.miretor.gomeet.activity.accountbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.slient.util.DensityUtil;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.SDCardUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.view.MyLoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class AddEvaluationActivity extends BaseActivity {

    /**
     * Items parsed by loadData, in the order the server's "result" array lists them; cleared at
     * the start of each successful parse.
     */
    public List<EvaluationData> list = new ArrayList<>();
    /**
     * Answers keyed by evaluationDetailId. Each value holds "evaluationDetailId", holds "score"
     * once known and holds "evaluationText" once the user types. A duplicate id replaces the
     * earlier map. The values become the "detailList" entries of the upload request.
     */
    public Map<String, Map<String, String>> fromData = new HashMap<>();
    /**
     * Current-score label of each slider card, keyed by evaluationDetailId, so the slider listener
     * can update the label of its own card.
     */
    public Map<String, TextView> textViewMap = new HashMap<>();
    /**
     * Assigned in initView; the cards are appended to it in item order.
     */
    public LinearLayout viewLinear;
    /**
     * Read from the intent in initData and sent with both the rule query and the final upload.
     */
    public String evaluationInfoId;
    public String projectId;
    public String subcontractorId;
    public String postCode;

    /**
     * One evaluation item. With scoreType "1" it is shown as a slider and score is the slider's
     * maximum. With "2" it is shown as a single choice among detailList. Any other scoreType gets
     * no card.
     */
    class EvaluationData {
        public String evaluationDetailId;
        public String evaluationItems;
        public int score;
        public String scoreType;
        /**
         * Starts empty so slider items and choice items without "detailList" still have a list to
         * size and iterate over.
         */
        public List<DetailData> detailList = new ArrayList <>(  );
    }

    /**
     * One option of a choice item; its score is what gets submitted when the option is tapped.
     */
    class DetailData {
        public String evaluationScoreTypeId;
        public String content;
        public int score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_add_evaluation );

        // initData has to run before loadData, because the background request reads
        // evaluationInfoId.
        initData();
        initTitle();
        loadData();

    }


    public void loadData(){
        // doInBackground runs on a worker thread while onPreExecute and onPostExecute run on the
        // UI thread, so list and the views are only touched in onPostExecute.
        new AsyncTask <Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog( mContext );
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> param = new HashMap <>(  );
                param.put( "evaluationInfoId",evaluationInfoId );
                // The response body comes back as a string; a null result is treated below as a
                // network failure.
                return WebOkHttpApi.doPostJson("evaluation/subcontractor/queryRuleList/v1", param);
            }

            @Override
            protected void onPostExecute( String o ) {
                super.onPostExecute( o );
                mDialog.dismiss();
                if(o == null)
                {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    // Clearing before parsing keeps a repeated load from appending the same items
                    // twice.
                    list.clear();
                    JSONObject object = new JSONObject(o);
                    // A code of 1 is treated as success. "entry" is read before branching, so a
                    // response without it throws JSONException, which is only logged: no toast
                    // appears and the dialog is already dismissed.
                    int result = getRespCode( object );
                    JSONObject entry = object.getJSONObject( "entry" );
                    if(result == 1)
                    {
                        JSONArray array = JsonUtils.getJSONArray( entry, "result" );
                        if(array != null)
                        {
                            for(int i = 0; i < array.length(); i++){
                                JSONObject data = array.getJSONObject( i );
                                EvaluationData evaluationData = new EvaluationData();
                                evaluationData.evaluationDetailId = JsonUtils.getJsonValue( data, "evaluationDetailId", "" );
                                evaluationData.evaluationItems = JsonUtils.getJsonValue( data, "evaluationItems", "" );
                                // A missing score becomes 0; for a slider item that gives a range
                                // of just 0.
                                evaluationData.score = JsonUtils.getIntegerValue( data, "score", 0 );
                                evaluationData.scoreType = JsonUtils.getJsonValue( data, "scoreType", "" );

                                // Options are parsed only for choice items; slider items keep the
                                // empty default list.
                                if(evaluationData.scoreType.equals( "2" ))
                                {
                                    JSONArray detailArray = JsonUtils.getJSONArray( data, "detailList" );

                                    if(detailArray != null)
                                    {
                                        // Replaces the default list, so only this response's
                                        // options end up in it.
                                        evaluationData.detailList = new ArrayList <>(  );
                                        for(int j = 0; j < detailArray.length(); j++)
                                        {
                                            JSONObject dataDetail = detailArray.getJSONObject( j );
                                            DetailData detailData = new DetailData();
                                            detailData.evaluationScoreTypeId = JsonUtils.getJsonValue( dataDetail, "evaluationScoreTypeId", "" );
                                            detailData.content = JsonUtils.getJsonValue( dataDetail, "content", "" );
                                            detailData.score = JsonUtils.getIntegerValue( dataDetail, "score", 0 );
                                            evaluationData.detailList.add( detailData );
                                        }
                                    }
                                }

                                list.add( evaluationData );

                            }

                            // With zero items no card is built and the submit button never gets
                            // its listener.
                            if(list.isEmpty() == false)
                            {
                                initView();
                            }

                        }
                    }
                    else
                    {
                        showToastMsgShort(entry.getString( "respMsg" ));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Appends one card per item to viewLinear and wires the submit button. It runs after each
     * successful load that produced items.
     */
    public void initView(){

        viewLinear = findViewById( R.id.viewLinear );
        for(EvaluationData evaluationData : list)
        {
            LinearLayout scoreView = getScoreView( evaluationData );
            // getScoreView returns null for an unknown scoreType; such items are neither shown nor
            // put into fromData, so they are never submitted.
            if(scoreView != null)
            {
                viewLinear.addView( scoreView );
            }
        }

        findViewById( R.id.submit ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {


                boolean canPost = true;

                // Slider items are preset with score "0" and always pass. Choice items get "score"
                // only when an option is tapped, so a single unanswered choice blocks submission.
                // Example: two sliders plus one untouched choice item shows the
                // incomplete-information toast.
                for ( String key : fromData.keySet() )
                {
                    if(fromData.get( key ).containsKey( "evaluationDetailId" ) == false || fromData.get( key ).containsKey( "score" ) == false)
                    {
                        canPost = false;
                        break;
                    }
                }


                if(canPost)
                {
                    Intent it = new Intent( AddEvaluationActivity.this,AddEvaluationPictureActivity.class );
                    // The request code 102 must match the check in onActivityResult.
                    startActivityForResult( it, 102 );
                }
                else
                {
                    showToastMsgShort( "信息填写不完整" );
                }

            }
        } );


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Both the request code and the result code must be 102, so the picture screen has to
        // finish with result code 102. Any other outcome, such as a plain back press, is ignored
        // and nothing is uploaded.
        if(requestCode == 102 && resultCode == requestCode)
        {
            List<String> pictureList = data.getStringArrayListExtra( "pictureList" );
            String signature = data.getStringExtra( "signature" );
            // The upload starts only when a signature path came back; otherwise the form stays
            // open with its answers intact.
            if(TextUtils.isEmpty( signature ) == false)
            {
                upLoadData( pictureList,signature );
            }
        }
    }

    /**
     * Builds the upload request on a worker thread. It sends the four intent ids and the answers,
     * reads the signature file as raw bytes, and compresses then reads every picture. On success
     * it deletes the signature file and closes the screen.
     */
    public void upLoadData(final List<String> pictureList, final String signature)
    {
        new AsyncTask <Void, Void, String>() {
            private MyLoadingDialog mDialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog( mContext );
                mDialog.setTitle("请稍等");
                mDialog.setMessage("刷新数据");
                // Not cancelable, so the user cannot dismiss the dialog and interact with the form
                // while the upload runs.
                mDialog.setCancelable( false );
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                Map<String, Object> param = new HashMap <>(  );
                param.put( "projectId",projectId );
                param.put( "subcontractorId",subcontractorId );
                param.put( "evaluationInfoId",evaluationInfoId );
                param.put( "postCode",postCode );
                // The order of detailList follows HashMap iteration, not the order the items
                // appear on screen.
                Set<String> keys = fromData.keySet();
                List<Map<String, String>> detailList = new ArrayList <>(  );
                for(String key : keys)
                {
                    detailList.add( fromData.get( key ) );
                }
                param.put( "detailList",detailList );
                FileInputStream in = null;
                try
                {
                    in = new FileInputStream( signature );
                    // available() is taken as the whole size of the local file, and the file is
                    // read in a single call into an array of that size.
                    int size = in.available();
                    byte[] imageByte = new byte[size];
                    in.read( imageByte,0,size );
                    in.close();
                    // Added only when the read succeeded; if the file cannot be opened or read,
                    // the request goes out without "signature".
                    param.put( "signature",imageByte );
                }
                catch (FileNotFoundException e ) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                List<byte[]> imageList = new ArrayList <>(  );
                for(String path : pictureList)
                {
                    try {
                        // Luban compresses the picture synchronously on this worker thread, and
                        // only the first output file is used. A picture that fails with an
                        // IOException is skipped, so imageList can hold fewer entries than
                        // pictureList.
                        File file = Luban.with(AddEvaluationActivity.this).load( new File( path ) ).get().get( 0 );
                        in = new FileInputStream( file );
                        int size = in.available();
                        byte[] imageByte = new byte[size];
                        in.read( imageByte,0,size );
                        in.close();
                        imageList.add( imageByte );
                    }
                    catch (FileNotFoundException e ) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }finally {
                        // The stream variable is reused across iterations, so it is closed here
                        // for each picture before the next one opens.
                        try {
                            if (in != null) {
                                in.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                param.put( "attachmentsList", imageList );

                return WebOkHttpApi.doPostJson("evaluation/subcontractor/appraise/v1", param);
            }

            @Override
            protected void onPostExecute( String o ) {
                super.onPostExecute( o );
                // Dismissed before any check, so the dialog goes away whether the upload
                // succeeded, failed or returned null.
                mDialog.dismiss();
                if(o == null)
                {
                    showToastMsgShort("网络异常，请检查网络");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(o);
                    int result = getRespCode( object );
                    JSONObject entry = object.getJSONObject( "entry" );
                    if(result == 1)
                    {
                        // The signature file is removed only after a successful upload; on failure
                        // it stays where the picture screen wrote it.
                        SDCardUtils.deleteFile(signature);
                        showToastMsgShort("评价成功");
                        // Finishes without setting a result for the caller.
                        finish();
                    }
                    else
                    {
                        showToastMsgShort(entry.getString( "respMsg" ));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Registers the item's answer map in fromData before building the card. The card's listeners
     * look the map up with fromData.get(id), and the submit check iterates fromData. Returns null,
     * and registers nothing, for a scoreType other than "1" or "2".
     */
    public LinearLayout getScoreView(EvaluationData data)
    {
        Map<String, String > dic = new HashMap <>(  );
        dic.put( "evaluationDetailId",data.evaluationDetailId );

        if(data.scoreType.equals( "1" ))
        {
            // Presetting "0" makes an untouched slider count as a score of 0, so it passes the
            // submit check.
            dic.put( "score","0" );
            fromData.put( data.evaluationDetailId,dic );
            return getLineScoreView(data);
        }
        else if(data.scoreType.equals( "2" ))
        {
            // No score is preset here, so this item stays incomplete until an option is tapped.
            fromData.put( data.evaluationDetailId,dic );
            return getChooseScoreView(data);
        }

        return null;
    }

    /**
     * Builds a white rounded card containing a title row, a "current / max" score row, a slider
     * from 0 to data.score, and a comment box of up to 50 characters. Slider and text changes
     * write into this item's map in fromData.
     */
    public LinearLayout getLineScoreView(final EvaluationData data){

        LinearLayout backView = new LinearLayout( this );
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        param.setMargins( DensityUtil.dip2px( this, 8 ), 0, DensityUtil.dip2px( this, 8 ), DensityUtil.dip2px( this, 5 ) );
        backView.setLayoutParams( param );
        backView.setOrientation( LinearLayout.VERTICAL );
        backView.setBackground( DrawCorner.drawCorner( 20, getResources().getColor( R.color.white ) ) );

        LinearLayout titleLinear = new LinearLayout( this );
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        titleParam.setMargins( DensityUtil.dip2px( this, 16 ), DensityUtil.dip2px( this, 15 ), DensityUtil.dip2px( this, 16 ), 0 );
        titleLinear.setLayoutParams( titleParam );
        titleLinear.setOrientation( LinearLayout.HORIZONTAL );
        titleLinear.setGravity( Gravity.CENTER_VERTICAL );


        ImageView imageView = new ImageView( this );
        imageView.setLayoutParams( new LinearLayout.LayoutParams( DensityUtil.dip2px( this, 15 ), DensityUtil.dip2px( this, 15 ) ) );
        imageView.setImageResource( R.drawable.add_evaluation_icon );
        titleLinear.addView( imageView );

        TextView nameText = new TextView( this );
        LinearLayout.LayoutParams nameParam = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        nameParam.setMargins( DensityUtil.dip2px( this, 5 ), 0, 0 ,0);
        nameText.setLayoutParams( nameParam );
        nameText.setTextSize( 15 );
        nameText.setTextColor( getResources().getColor( R.color.black_bg ) );
        nameText.setText( data.evaluationItems );
        nameText.setTypeface( Typeface.defaultFromStyle( Typeface.BOLD ) );
        titleLinear.addView( nameText );

        backView.addView( titleLinear );

        LinearLayout layout = new LinearLayout( this );
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        layoutParam.setMargins( 0, DensityUtil.dip2px( this, 19 ), 0, 0 );
        layout.setLayoutParams( layoutParam );
        layout.setOrientation( LinearLayout.HORIZONTAL );
        layout.setGravity( Gravity.CENTER );

        final TextView scoreText = new TextView( this );
        scoreText.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
        scoreText.setTextColor( getResources().getColor( R.color.blue ) );
        scoreText.setTextSize( 14 );
        scoreText.setText( "0分" );
        // Registered by item id so the slider listener can find this label again.
        textViewMap.put( data.evaluationDetailId,scoreText );
        layout.addView( scoreText );

        TextView maxScoreText = new TextView( this );
        maxScoreText.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
        maxScoreText.setTextColor( getResources().getColor( R.color.black_bg ) );
        maxScoreText.setTextSize( 14 );
        // With data.score of 20 this reads " / 20分", next to the live value on its left.
        maxScoreText.setText( " / " + data.score + "分" );
        layout.addView( maxScoreText );

        backView.addView( layout );

        SeekBar seekBar = new SeekBar( this );
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        param2.setMargins( DensityUtil.dip2px( this, 15 ), 0, DensityUtil.dip2px( this, 15 ), 0 );
        seekBar.setLayoutParams( param2 );

        // setSplitTrack exists only from API 21; turning it off draws the track continuously under
        // the thumb.
        if (Build.VERSION.SDK_INT >= 21) {
            seekBar.setSplitTrack(false);
        }

        seekBar.setThumb( getResources().getDrawable( R.drawable.add_evaluation_seekbar ) );
        // Radius 0 gives a flat, single-colour track.
        seekBar.setProgressDrawable( DrawCorner.drawCorner( 0, Color.parseColor( "#3477F3" ) ) );

        // setMinHeight and setMaxHeight on ProgressBar are available only from API 29.
        if(Build.VERSION.SDK_INT >= 29)
        {
            seekBar.setMinHeight( DensityUtil.dip2px( this, 3 ) );
            seekBar.setMaxHeight( DensityUtil.dip2px( this, 3 ) );
        }
        else
        {
            // Before API 29 the track height is only reachable through the private ProgressBar field
            Class<?> superClass = seekBar.getClass().getSuperclass().getSuperclass();
            try{
                Field mMaxHeight = superClass.getDeclaredField("mMaxHeight");
                mMaxHeight.setAccessible(true);
                mMaxHeight.set(seekBar, DensityUtil.dip2px(this, 3));

            }catch(NoSuchFieldException e){
                e.printStackTrace();
            }catch(IllegalAccessException e){
                e.printStackTrace();
            }
        }


        // Progress runs in whole steps from 0 to data.score; with a score of 10 that is 11
        // positions, and arrow keys move one point. The listener is attached after setProgress(0),
        // so this initial value does not fire it.
        seekBar.setMax( data.score );
        seekBar.setProgress( 0 );
        seekBar.setKeyProgressIncrement( 1 );
        seekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Both the label and the stored answer follow every change, so the submitted score
                // is always the last position shown.
                textViewMap.get( data.evaluationDetailId ).setText( progress + "分" );
                fromData.get( data.evaluationDetailId ).put( "score",String.valueOf( progress ) );

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // While a drag starts, the label shows the bare number without the unit; the next
                // change or the release puts the unit back.
                textViewMap.get( data.evaluationDetailId ).setText( String.valueOf( seekBar.getProgress() ) );
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                textViewMap.get( data.evaluationDetailId ).setText( seekBar.getProgress() + "分" );
                fromData.get( data.evaluationDetailId ).put( "score",String.valueOf( seekBar.getProgress() ) );

            }
        } );

        backView.addView( seekBar );

        EditText editText = new EditText( this );
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px( this, 63 ) );
        param3.setMargins( DensityUtil.dip2px( this, 16), DensityUtil.dip2px( this, 3), DensityUtil.dip2px( this, 16) , DensityUtil.dip2px( this, 15 ) );
        editText.setLayoutParams( param3 );
        editText.setBackground( DrawCorner.drawCorner( 20, Color.parseColor( "#F6F6F6" ) ) );
        editText.setGravity( Gravity.TOP | Gravity.LEFT );
        editText.setPadding( DensityUtil.dip2px( this, 17), DensityUtil.dip2px( this, 10), DensityUtil.dip2px( this, 17), DensityUtil.dip2px( this, 10) );
        editText.setHint( "评价，这里可以输入50个汉字" );
        editText.setTextSize( 13 );
        // Input is capped at 50 characters, which matches the hint.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
        editText.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // "evaluationText" exists only after the first edit; clearing the box leaves an
                // empty string rather than removing the key.
                fromData.get( data.evaluationDetailId ).put( "evaluationText", editable.toString() );
            }
        } );

        backView.addView( editText );

        return backView;
    }

    /**
     * Builds a white rounded card containing a title row, one radio button per option labelled
     * with its content and score, and a comment box of up to 50 characters. Tapping an option
     * stores that option's score in this item's map in fromData.
     */
    public LinearLayout getChooseScoreView(final EvaluationData data){

        LinearLayout backView = new LinearLayout( this );
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        param.setMargins( DensityUtil.dip2px( this, 8 ), 0, DensityUtil.dip2px( this, 8 ), DensityUtil.dip2px( this, 5 ) );
        backView.setLayoutParams( param );
        backView.setOrientation( LinearLayout.VERTICAL );
        backView.setBackground( DrawCorner.drawCorner( 20, getResources().getColor( R.color.white ) ) );

        LinearLayout titleLinear = new LinearLayout( this );
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        titleParam.setMargins( DensityUtil.dip2px( this, 16 ), DensityUtil.dip2px( this, 15 ), DensityUtil.dip2px( this, 16 ), 0 );
        titleLinear.setLayoutParams( titleParam );
        titleLinear.setOrientation( LinearLayout.HORIZONTAL );
        titleLinear.setGravity( Gravity.CENTER_VERTICAL );


        ImageView imageView = new ImageView( this );
        imageView.setLayoutParams( new LinearLayout.LayoutParams( DensityUtil.dip2px( this, 15 ), DensityUtil.dip2px( this, 15 ) ) );
        imageView.setImageResource( R.drawable.add_evaluation_icon );
        titleLinear.addView( imageView );

        TextView nameText = new TextView( this );
        LinearLayout.LayoutParams nameParam = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        nameParam.setMargins( DensityUtil.dip2px( this, 5 ), 0, 0 ,0);
        nameText.setLayoutParams( nameParam );
        nameText.setTextSize( 15 );
        nameText.setTextColor( getResources().getColor( R.color.black_bg ) );
        nameText.setText( data.evaluationItems );
        nameText.setTypeface( Typeface.defaultFromStyle( Typeface.BOLD ) );
        titleLinear.addView( nameText );

        backView.addView( titleLinear );

        LinearLayout layout = new LinearLayout( this );
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        param2.setMargins( 0, DensityUtil.dip2px( this, 19 ), 0, 0 );

        RadioGroup group = new RadioGroup( this );
        LinearLayout.LayoutParams groupParam = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        groupParam.setMargins( DensityUtil.dip2px( this, 15), DensityUtil.dip2px( this, 26), DensityUtil.dip2px( this, 15) , DensityUtil.dip2px( this, 18 ));
        group.setLayoutParams( groupParam );
        group.setOrientation( RadioGroup.HORIZONTAL );

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        // The usable width is the display width minus the group's 15dp side margins. For example,
        // on a 1080px display at density 3 this gives 1080 - 2 * 45 = 990px.
        int width = wm.getDefaultDisplay().getWidth() - (DensityUtil.dip2px( this, 15 ) * 2);

        // The width is split evenly among the options, so with three options each gets 330px. An
        // empty option list keeps the full width, which avoids dividing by zero.
        width = data.detailList.isEmpty() ? width : width / data.detailList.size();

        for(final DetailData detailData : data.detailList) {

            RadioButton button = new RadioButton( this );
            button.setLayoutParams( new LinearLayout.LayoutParams( width, ViewGroup.LayoutParams.MATCH_PARENT ) );
            button.setText( detailData.content + "  (" + detailData.score + "分)" );
            button.setTextColor( getResources().getColor( R.color.black_bg ) );
            button.setButtonDrawable( R.drawable.check_circle_orange );
            // A click listener is used rather than the group's checked-change listener. The
            // RadioGroup keeps only one button checked, and the last tapped option's score
            // overwrites any earlier one.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the option's score is stored; its evaluationScoreTypeId is not sent.
                    fromData.get( data.evaluationDetailId ).put( "score", String.valueOf( detailData.score ) );
                }
            });
            group.addView( button );

        }


        backView.addView( group );


        EditText editText = new EditText( this );
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px( this, 63 ) );
        param3.setMargins( DensityUtil.dip2px( this, 16), DensityUtil.dip2px( this, 3), DensityUtil.dip2px( this, 16) , DensityUtil.dip2px( this, 15 ) );
        editText.setLayoutParams( param3 );
        editText.setBackground( DrawCorner.drawCorner( 20, Color.parseColor( "#F6F6F6" ) ) );
        editText.setGravity( Gravity.TOP | Gravity.LEFT );
        editText.setPadding( DensityUtil.dip2px( this, 17), DensityUtil.dip2px( this, 10), DensityUtil.dip2px( this, 17), DensityUtil.dip2px( this, 10) );
        editText.setHint( "评价，这里可以输入50个汉字" );
        editText.setTextSize( 13 );
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
        editText.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same handling as the slider card: the key appears after the first edit and keeps
                // the latest full text.
                fromData.get( data.evaluationDetailId ).put( "evaluationText", editable.toString() );

            }
        } );

        backView.addView( editText );


        return backView;
    }

    /**
     * getStringExtra returns null for a missing extra, and that null is then sent as-is in the
     * requests.
     */
    public void initData() {
        evaluationInfoId = getIntent().getStringExtra( "evaluationInfoId" );
        projectId = getIntent().getStringExtra( "projectId" );
        subcontractorId = getIntent().getStringExtra( "subcontractorId" );
        postCode = getIntent().getStringExtra( "postCode" );
    }

    public void initTitle() {

        TextView tv_center = (TextView) findViewById( R.id.center_view );
        tv_center.setText( "填写评价" );
        // INVISIBLE hides the right-hand title item but keeps its space, so the centre title stays
        // in place.
        findViewById( R.id.right_view ).setVisibility( View.INVISIBLE );
    }
}
