/*
 * Acts as a menu between two skill editors. getData offers two entries. doItemChoicedListener
 * opens either the certificate editor or a new ChoiceItemActivity for skill level, passing the
 * worker id along. In both cases the current chooser is then finished.
 */
package com.miretor.gomeet.activity.myworker.editlistener;

import android.content.Intent;

import com.miretor.gomeet.activity.myworker.info.WorkerSkillCertificateEditActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity;
import com.miretor.gomeet.activity.utilsactivity.ChoiceItemActivity.IResultItemChoicedListener;
import com.miretor.gomeet.utils.LocalParseJsonUtils;
import com.miretor.gomeet.utils.LocalParseJsonUtils.Dist;

import java.util.ArrayList;
import java.util.List;

public class WorkerSkillInfoImpl implements IResultItemChoicedListener {
    private ChoiceItemActivity mContext;
    private String workerId;
    /**
     * Current skill value, forwarded as CHECKED_VALUE_KEY to the next ChoiceItemActivity.
     */
    private String skill;
    public WorkerSkillInfoImpl(ChoiceItemActivity mContext, String workerId, String skill) {
        this.mContext = mContext;
        this.workerId = workerId;
        this.skill = skill;
    }

    @Override
    public void doItemChoicedListener(Dist o) {
        // Code "0" opens the certificate editor and "1" reopens ChoiceItemActivity for skill
        // level. Any other code does nothing and leaves this screen open.
        if (o.dictCode.equals("0")) {
            Intent intent = new Intent(mContext, WorkerSkillCertificateEditActivity.class);
            intent.putExtra("workerId", workerId);
            mContext.startActivity(intent);
            // finish runs after startActivity, so this chooser leaves the back stack once the next
            // screen is launched.
            mContext.finish();
        } else if (o.dictCode.equals("1")) {
            Intent intent = new Intent(mContext, ChoiceItemActivity.class);
            intent.putExtra("TITILE_KEY", "技能水平");
            intent.putExtra("JSON_KEY",
                    LocalParseJsonUtils.SKILL_TYPE);
            intent.putExtra("workerId", workerId);
            intent.putExtra("CHECKED_VALUE_KEY", skill);
            // SKILL_TYPE is passed as both the JSON key and the listener key for the new chooser.
            intent.putExtra("CHOICE_LISTENER_KEY", LocalParseJsonUtils.SKILL_TYPE);
            mContext.startActivity(intent);
            mContext.finish();
        }

    }

    @Override
    public List<Dist> getData() {

        List<Dist> list = new ArrayList<Dist>();
        LocalParseJsonUtils instance = LocalParseJsonUtils.getInstance();
        // Codes "0" and "1" here must match the branches in doItemChoicedListener.
        list.add(instance.new Dist("岗位技能证书编号", "0"));
        list.add(instance.new Dist("岗位技能水平", "1"));
        return list;
    }


}
