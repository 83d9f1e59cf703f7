/*
 * Shows a list of team entries, each with its name, ID number and a verification label, and turns
 * a tap on a row into either a result returned to the calling screen or the launch of a contract
 * list screen. The constructor stores the hosting context, the list, a project id, a mode string
 * and a project name. The mode given at construction decides what every tap does. upData swaps in
 * a new list and redraws all rows.
 */
package com.miretor.gomeet.activity.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.List;

class TeamManagerListAdapter extends RecyclerView.Adapter<TeamManagerListAdapter.MyHolder> {

    Context context;
    List<TeamManagerData> list;
    String projectId;
    /**
     * Mode string: "1" returns the tapped entry to the caller, "2"/"3" and "4"/"5" open two
     * different screens, and any other value makes taps do nothing.
     */
    String type;
    String projectName;

    /**
     * Keeps the list reference as given, so changes made to that same list show up after a notify
     * call.
     */
    public TeamManagerListAdapter(Context context, List<TeamManagerData> list,String projectId,String type,String ProjectName) {
        this.context = context;
        this.list = list;
        this.projectId = projectId;
        this.type = type;
        this.projectName = ProjectName;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.contract_team_manager_item, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        holder.managerName.setText(list.get(position).subContractorName);
        holder.wait_sign_number.setText(list.get(position).idNumber);
        // Only the exact status "02" counts as verified and gets green text with the verified
        // label; any other value, such as "01", gets gray text and the unverified label.
        holder.vailStatus.setTextColor(list.get(position).vailStatus.equals("02") ? context.getResources().getColor(R.color.flag_green) : context.getResources().getColor(R.color.gray_text));
        holder.vailStatus.setText(list.get(position).vailStatus.equals("02") ? "已实名" : "未实名");
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In mode "1" the context must be an Activity. It is cast to set result code 32
                // with the entry's id, name, phone and ID number, then finished, so the opening
                // screen receives the choice.
                if(type.equals("1")){
                    Intent intent = new Intent();
                    intent.putExtra("subcontractorId",list.get(position).subContractorId);
                    intent.putExtra("subcontractorName",list.get(position).subContractorName);
                    intent.putExtra("contractPhone",list.get(position).contractPhone);
                    intent.putExtra("idNumber",list.get(position).idNumber);
                    ((Activity)context).setResult(32, intent);
                    ((Activity)context).finish();
                }else if(type.equals("4")|| type.equals("5")){
                    // Modes "4" and "5" also send the ID number a second time as
                    // subcontractorIdNumber. workerId goes empty, and the mode is forwarded so the
                    // next screen can tell the two cases apart.
                    Intent intent1 = new Intent(context,WorkerContractListActivity.class);
                    intent1.putExtra("projectId",projectId);
                    intent1.putExtra("projectName",projectName);
                    intent1.putExtra("subcontractorId",list.get(position).subContractorId);
                    intent1.putExtra("subcontractorName",list.get(position).subContractorName);
                    intent1.putExtra("contractPhone",list.get(position).contractPhone);
                    intent1.putExtra("subcontractorIdNumber",list.get(position).idNumber);
                    intent1.putExtra("idNumber",list.get(position).idNumber);
                    intent1.putExtra("teamName",list.get(position).subContractorName);
                    intent1.putExtra("workerId","");
                    intent1.putExtra("type",type);
                    context.startActivity(intent1);
                }else if(type.equals("2")||type.equals("3")){
                    // Modes "2" and "3" open the other list screen with the project and the tapped
                    // entry's details; teamName repeats the entry's name.
                    Intent intent1 = new Intent(context,ContractWorkerListActivity.class);
                    intent1.putExtra("projectId",projectId);
                    intent1.putExtra("projectName",projectName);
                    intent1.putExtra("subcontractorId",list.get(position).subContractorId);
                    intent1.putExtra("subcontractorName",list.get(position).subContractorName);
                    intent1.putExtra("contractPhone",list.get(position).contractPhone);
                    intent1.putExtra("idNumber",list.get(position).idNumber);
                    intent1.putExtra("teamName",list.get(position).subContractorName);
                    intent1.putExtra("workerId","");
                    intent1.putExtra("type",type);
                    context.startActivity(intent1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the whole list and redraws every row at once.
     */
    public void upData(List<TeamManagerData> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once per inflated row, so binding only sets text and listeners.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView managerName, wait_sign_number, vailStatus;
        LinearLayout item;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            managerName = (TextView) itemView.findViewById(R.id.managerName);
            item = itemView.findViewById(R.id.item);
            wait_sign_number = (TextView) itemView.findViewById(R.id.wait_sign_number);
            vailStatus = itemView.findViewById(R.id.vailStatus);
        }
    }
}
