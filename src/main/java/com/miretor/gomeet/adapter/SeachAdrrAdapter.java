/*
 * Generic base adapter that holds its own list of T. Callers add, remove or replace items, and
 * each change calls notifyDataSetChanged. getView inflates the layout given as lisID once per row
 * and hands binding to the subclass's chushih.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SeachAdrrAdapter<T>  extends BaseAdapter {
	private List<T> list=new ArrayList<T>();
	private Context context;
    private int lisID;
	public SeachAdrrAdapter(Context context, int lisID) {
		this.lisID=lisID;
		this.context=context;
	}
	public Context getContext() {
		return context;
	}


	@Override
	public int getCount() {
		return list.size();
	}
	public void addItem(T dtailinfo){
		list.add(dtailinfo);
		this.notifyDataSetChanged();
	}
	/**
	 * A negative position is ignored.
	 */
	public void remove (int postion){
		if (postion<0){
			return;
		}
		list.remove(postion);
		this.notifyDataSetChanged();
	}
	/**
	 * Removes the last item; on an empty list the index is -1, so remove returns without change.
	 */
	public void removeList(){
		this.remove(getCount()-1);
	}

	@Override
	public Object getItem(int postion) {
		return list.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@Override
	public View getView(int postion, View view, ViewGroup parent) {
		if(view == null){
			view = LayoutInflater.from(getContext()).inflate(lisID, null);
		}
		// Every call, for a fresh or a recycled row, goes through chushih, so the subclass must
		// set every field of the row.
		this.chushih(postion,view,parent);
		return view;
	}
	public void setList(List<T> list){
		this.list=list;
		notifyDataSetChanged();
	}
	protected abstract void chushih(int position, View convertView,
									ViewGroup parent);
}
