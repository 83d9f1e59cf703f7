/*
 * Shows job-type categories on the left and, for the highlighted one, a
 * WorkerDetailChooseJobtypeFragment on the right that lists its sub-types for toggling. The
 * running selection is choseList: it is seeded from the "choseList" intent extra, changed by the
 * fragment through getChoseList, addChoosedList and removeChoosedList, and sent back with result
 * code 102 when the submit button is tapped. The first category entry holds choseList itself as
 * its children, so a change to the selection also changes what that entry shows. onCreate must
 * read the extras before loadData, and loadData must fill list before initView wraps it in the
 * adapter.
 */
package com.miretor.gomeet.activity.group.application;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.utils.LocalParseJsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 类作用：班组详情选择工种
 */

public class WorkerDetailChooseJobtypeActivity extends BaseActivity {


    /**
     * Assigned in onCreate before the adapter can bind, because binding a highlighted row calls
     * fragmentTransaction, which uses it.
     */
    private FragmentManager fragmentManager;

    public RecyclerView recyclerView;
    public ChooseJobtypeAdapter adapter;
    public List<JobTypeDataModel> list = new ArrayList<>();
    /**
     * The same list object is the child list of category 0, so it is edited in place and never
     * reassigned after onCreate.
     */
    public List<JobTypeDataModel> choseList = new ArrayList<>();
    /**
     * Holds the dictValue of the highlighted category, matched as text, so two categories sharing
     * a value would both be highlighted.
     */
    public String choosedName;
    public String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_detail_choose_jobtype);

        fragmentManager = getSupportFragmentManager();
        uid=getIntent().getStringExtra("uid");
        choseList = (List<JobTypeDataModel>) getIntent().getSerializableExtra("choseList");
        // A missing extra becomes an empty list, so later code can iterate over it and add to it
        // without null checks.
        choseList=choseList==null?new ArrayList<>():choseList;
        initTitle();
        loadData();
        initView();

    }

    public List<JobTypeDataModel> getChoseList() {
        return choseList;
    }

    public void  addChoosedList(JobTypeDataModel jobTypeDataModel){
        choseList.add(jobTypeDataModel);
    }

    /**
     * Removes the first entry with a matching dictCode, or does nothing if none matches; removing
     * after the loop avoids changing the list while the for-each iterates it.
     */
    public void  removeChoosedList(String dictCode){
        JobTypeDataModel removeItem=null;
        for (JobTypeDataModel model : choseList) {
            if (model.getDictCode().equals(dictCode)){
                removeItem=model;
                break;
            }
        }
        if (removeItem != null) {

            choseList.remove(removeItem);
        }
    }

    /**
     * Builds list in a fixed order: index 0 is the "我的工种" entry over choseList, then one entry per
     * manager-job dist with its detail list as children, then one synthetic entry for all plain
     * jobs. For example, 3 manager dists give a list of 5 entries.
     */
    public void loadData() {
        JobTypeDataModel myJobTypeDataModle=new JobTypeDataModel();
        myJobTypeDataModle.setDictValue("我的工种");
        myJobTypeDataModle.setChildList(choseList);
        list.add(myJobTypeDataModle);
        List<LocalParseJsonUtils.Dist> distMangerJob=LocalParseJsonUtils.getInstance().getDistMangerJob();
        for (LocalParseJsonUtils.Dist dist : distMangerJob) {
            JobTypeDataModel jobTypeDataModel=new JobTypeDataModel();
            jobTypeDataModel.setDictCode(dist.dictCode);
            jobTypeDataModel.setDictValue(dist.dictValue);
            jobTypeDataModel.setRemark(dist.remark);
            jobTypeDataModel.setDictType(dist.dictType);
            List<JobTypeDataModel> childList = new ArrayList<>();
            for (LocalParseJsonUtils.Dist model : dist.managerJobBoDetailList) {
                JobTypeDataModel childModel = new JobTypeDataModel();
                childModel.setDictCode(model.dictCode);
                childModel.setDictValue(model.dictValue);
                childModel.setRemark(model.remark);
                childModel.setDictType(model.dictType);
                childList.add(childModel);
            }
            jobTypeDataModel.setChildList(childList);
            list.add(jobTypeDataModel);
        }

        // The flat job list becomes the children of a single synthetic group whose code, remark
        // and type are all "1".
        List<LocalParseJsonUtils.Dist> distJob = LocalParseJsonUtils.getInstance().getDistJob();
        JobTypeDataModel jobTypeDataModel=new JobTypeDataModel();
        jobTypeDataModel.setDictCode("1");
        jobTypeDataModel.setDictValue("普通工种");
        jobTypeDataModel.setRemark("1");
        jobTypeDataModel.setDictType("1");
        List<JobTypeDataModel> childList = new ArrayList<>();
        for (LocalParseJsonUtils.Dist model : distJob) {
            JobTypeDataModel childModel = new JobTypeDataModel();
            childModel.setDictCode(model.dictCode);
            childModel.setDictValue(model.dictValue);
            childModel.setRemark(model.remark);
            childModel.setDictType(model.dictType);
            childList.add(childModel);
        }
        jobTypeDataModel.setChildList(childList);
        list.add(jobTypeDataModel);



        // list always holds at least two entries here, so choosedName starts as "我的工种" and row 0
        // is highlighted on first bind.
        if (list != null) {
            choosedName = list.get(0).getDictValue();
        }
    }

    public void initTitle(){
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("选择工种");
        TextView tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setText("保存");
        // Returns the current selection under the same extra key it was read from, so the caller
        // can pass it back in on the next launch.
        tv_submit.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.putExtra("choseList", (Serializable) choseList);
            setResult(102, intent);
            finish();
        });
    }

    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ChooseJobtypeAdapter(list);
        recyclerView.setAdapter(adapter);
    }


    /**
     * replace discards the fragment shown before, and every call builds a new one, so the right
     * panel's scroll state is not kept.
     */
    private void fragmentTransaction(Fragment fragment) {
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.jobtype_fragment, fragment);
        fragmentTransaction.commit();
    }

     class ChooseJobtypeAdapter extends RecyclerView.Adapter<ChooseJobtypeAdapter.MyHolder> {

        public List<JobTypeDataModel> dataList;

        public ChooseJobtypeAdapter(List<JobTypeDataModel> dataList) {
            this.dataList = dataList;
        }

        public void upDate(List<JobTypeDataModel> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public ChooseJobtypeAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.choose_city_item, viewGroup, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.textView.setText(dataList.get(position).getDictValue());

            // Binding the highlighted row also swaps in its fragment, so every rebind, including
            // those after notifyDataSetChanged, replaces the right panel again. The child list is
            // read from list, not dataList; the two are the same object unless upDate was called.
            if (!TextUtils.isEmpty(dataList.get(position).getDictValue())&&!TextUtils.isEmpty(choosedName)
                    &&dataList.get(position).getDictValue().equals(choosedName)) {
                holder.textView.setBackgroundColor(getResources().getColor(R.color.white));
                fragmentTransaction( new WorkerDetailChooseJobtypeFragment( list.get(position).getChildList()));
            } else {
                holder.textView.setBackgroundColor(Color.parseColor("#F6F6F6"));
            }
            // Fallback for when no category name is set: the "我的工种" row is highlighted and shows
            // the selection directly.
            if (TextUtils.isEmpty(choosedName)&&dataList.get(position).getDictValue().equals("我的工种")){
                holder.textView.setBackgroundColor(getResources().getColor(R.color.white));
                fragmentTransaction(new WorkerDetailChooseJobtypeFragment(choseList));
            }


            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time. Index 0 shows choseList
                    // directly, other rows show their own children. The full rebind then moves the
                    // highlight, and the bind step replaces the fragment once more.
                    choosedName = dataList.get(position).getDictValue();
                    if (position ==0){
                        fragmentTransaction(new WorkerDetailChooseJobtypeFragment(choseList));

                    }else{

                        fragmentTransaction(new WorkerDetailChooseJobtypeFragment( list.get(position).getChildList()));
                    }
                    notifyDataSetChanged();
                }
            });
        }




        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return dataList == null ? 0 : dataList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public MyHolder(View v) {
                super(v);
                textView = v.findViewById(R.id.text_view);
            }
        }
    }




}
