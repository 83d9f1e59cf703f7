/*
 * A RecyclerView adapter that draws one row per ListData, showing the serial number, allowed
 * workers and allowed guests. Tapping a row opens EntryPermissionsListActivity with the project
 * name, project id and that row's device serial. projectId is fixed in the constructor, while
 * upDate can replace both the list and projectName.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.List;

class GatePermissionsManagerAdapter extends RecyclerView.Adapter<GatePermissionsManagerAdapter.MyHolder> {

	Context context;
	List<ListData> list;
	String projectId;
	String projectName;
	public GatePermissionsManagerAdapter(Context context, List<ListData> mData, String projectId, String projectName) {
		this.context= context;
		this.list= mData;
		this.projectId = projectId;
		this.projectName = projectName;
	}

	class MyHolder extends RecyclerView.ViewHolder {
		LinearLayout linearLayout;
		TextView deviceSerialNo;
		TextView workerNumber;
		TextView visitorNumber;

		public MyHolder(View itemView) {
			super(itemView);
			linearLayout = (LinearLayout) itemView
					.findViewById(R.id.homepage_linearlayout);
			deviceSerialNo = (TextView) itemView
					.findViewById(R.id.deviceSerialNo);
			workerNumber = (TextView) itemView
					.findViewById(R.id.worker_number);
			visitorNumber = (TextView) itemView
					.findViewById(R.id.visitor_number);
		}
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
		View view = mInflater.inflate(R.layout.entry_permissions_hongpage_item, viewGroup, false);
		MyHolder myViewHolder = new MyHolder(view);
		return myViewHolder;
	}

	@Override
	public void onBindViewHolder(MyHolder myViewHolder, final int position) {
		myViewHolder.deviceSerialNo.setText(list.get(position).deviceSerialNo);
		// Both counts get the same unit suffix after the raw string, so an empty allowWorkerNumber
		// shows only the suffix.
		myViewHolder.workerNumber.setText(list.get(position).allowWorkerNumber + "人");
		myViewHolder.visitorNumber.setText(list.get(position).allowGuestNumber + "人");
		myViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,EntryPermissionsListActivity.class);
				intent.putExtra("projectName", projectName);
				intent.putExtra("projectId", projectId);
				intent.putExtra("deviceSerialNo", list.get(position).deviceSerialNo);
				context.startActivity(intent);
			}
		});
	}



	@Override
	public int getItemCount() {
		return list.size();
	}

	public void upDate(List<ListData> list, String projectName) {
		this.projectName = projectName;
		// Swaps in the given list reference and redraws every row, since notifyDataSetChanged
		// reports no finer change.
		this.list = list;
		notifyDataSetChanged();
	}
}
