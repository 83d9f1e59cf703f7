/*
 * Shows the hoist screen: sets up the title bar and animates ElevatorView by writing a looping
 * animator's value into its public scale field and redrawing. The animator starts in onCreate and
 * is cancelled in onDestroy.
 */
package com.miretor.gomeet.activity.myproject.smartsite.elevator;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.view.smartsiteview.ElevatorView;

import java.util.Random;

/**
 * 文件描述：电梯
 */
public class ElevatorActivity extends BaseActivity {
    private ElevatorView elevatorView;
    /*提交*/
    private TextView tv_submit;
    private ValueAnimator valueAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_elevator);
        buildTitleBar();
        elevatorView = (ElevatorView) findViewById(R.id.elevatorView);

        random = new Random();
        // Keyframes 0, 1, 0 make the value rise over the first 1.5 s and fall back over the next
        // 1.5 s, so each 3000 ms cycle ends where it began.
        valueAnimator =  ValueAnimator.ofFloat(0, 1f, 0);
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For an ofFloat animator getAnimatedValue yields a boxed Float, hence the cast;
                // with these keyframes it stays between 0 and 1.
                float currentPlayTime = (Float) animation.getAnimatedValue();

                elevatorView.scale = currentPlayTime;
                elevatorView.invalidate();
            }
        });
        // 1000 repeats after the first run gives 1001 cycles, about 3003 s or roughly 50 minutes
        // of animation.
        valueAnimator.setRepeatCount(1000);
        valueAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further update callbacks, so the listener no longer invalidates the
        // view after the activity is destroyed.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDestroy();
    }


    private void buildTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("升降机");

        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setText("报警记录");
        tv_submit.setTextColor(AppResReadUtils.getXmlColor(mContext, R.color.textcolor));
    }

    private Random random;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            elevatorView.scale = random.nextFloat();
            elevatorView.invalidate();
            handler.sendEmptyMessageDelayed(9, 1000);
        }
    };
}
