/*
 * Lists the job types passed to the constructor, colours each one by whether its dictValue appears
 * in the host activity's selection, and toggles it in that selection on tap. The host activity's
 * selection is the only state shared with it: the adapter reads it through getChoseList and
 * changes it through addChoosedList and removeChoosedList. onCreateView must set context before
 * initView, because the adapter casts context to WorkerDetailChooseJobtypeActivity.
 */
package com.miretor.gomeet.activity.group.application;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WorkerDetailChooseJobtypeFragment extends BaseFragment {

    /**
     * Set from getActivity in onCreateView; the adapter casts it to
     * WorkerDetailChooseJobtypeActivity, so any other host fails with ClassCastException.
     */
    private Context context;
    private View rootView;
    private RecyclerView recyclerView;
    private ChooseJobtypeAdapter adapter;
    private  List<JobTypeDataModel> list=new ArrayList<>();

    /**
     * Keeps the caller's list reference, so when it is the activity's choseList, toggling an item
     * changes the rows shown here.
     */
    public WorkerDetailChooseJobtypeFragment(List<JobTypeDataModel> item) {
        list=item;
    }

    /**
     * Used by the system when it recreates the fragment. The list then starts empty.
     */
    public WorkerDetailChooseJobtypeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_worker_detail_choose_jobtype,container,false);
        context=getActivity();
        initView();
        return rootView;
    }

    public void  initView( ){
     recyclerView = rootView.findViewById(R.id.recycler_view);
     LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
     linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
     recyclerView.setLayoutManager(linearLayoutManager);
     // The adapter shares list rather than copying it.
     adapter = new ChooseJobtypeAdapter(list);
     recyclerView.setAdapter(adapter);
 }

    class ChooseJobtypeAdapter extends RecyclerView.Adapter<ChooseJobtypeAdapter.MyHolder> {

        List<JobTypeDataModel> dataList;

        public ChooseJobtypeAdapter(List<JobTypeDataModel> dataList) {
            this.dataList = dataList;
        }

        public void upDate(List<JobTypeDataModel> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public ChooseJobtypeAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.jobtype_item, viewGroup, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.textView.setText(dataList.get(position).getDictValue());
            // Linear scan of the selection, matched by dictValue text, so any selected entry with
            // the same display value counts as chosen.
            boolean isChoosed=false;
            for (JobTypeDataModel jobTypeDataModel : ((WorkerDetailChooseJobtypeActivity) context).getChoseList()) {
                if (jobTypeDataModel.getDictValue().equals(dataList.get(position).getDictValue())){
                    isChoosed=true;
                    break;
                }
            }
            if (isChoosed) {
                holder.textView.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                holder.textView.setTextColor(Color.parseColor("#4B4B4B"));
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                    // Rechecked at click time because other clicks may have changed the selection
                    // since this row was bound.
                    boolean isChoosed=false;
                    for (JobTypeDataModel jobTypeDataModel : ((WorkerDetailChooseJobtypeActivity) context).getChoseList()) {
                        if (jobTypeDataModel.getDictValue().equals(dataList.get(position).getDictValue())){
                            isChoosed=true;
                            break;
                        }
                    }
                      // The chosen check matches on dictValue, but removal matches on dictCode, so
                      // an entry is removed only if its code also matches.
                      if (isChoosed){
                           ((WorkerDetailChooseJobtypeActivity) context).removeChoosedList(dataList.get(position).getDictCode());
                       }else{
                           ((WorkerDetailChooseJobtypeActivity) context).addChoosedList(dataList.get(position));
                       }
                     // Rebinds every row to refresh colours. When dataList is choseList, an item
                     // removed here also disappears from the list itself.
                     notifyDataSetChanged();
                 }
             });
        }




        @Override
        public int getItemCount() {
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
