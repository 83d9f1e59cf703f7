/*
 * Gives typed access to the 15 required child views of the act_notice_reply layout, among them two
 * text inputs, a NonScrollGridView, an image and a pager. The inflate overloads create the view
 * tree and optionally attach it to a parent. bind then resolves each child by ID in a fixed order
 * and builds the binding only when all are found; otherwise it throws with the first missing ID.
 * The root LinearLayout is the inflated view itself.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.miretor.gomeet.R;
import com.miretor.gomeet.view.NonScrollGridView;

public final class ActNoticeReplyBinding implements ViewBinding {
    /**
     * All public view fields are final and set only from non-null lookups, so they stay non-null
     * for the life of the binding. Reading text from the EditTexts is left to callers.
     */
    public final EditText etContent;
    public final EditText etTitle;
    /**
     * Typed as the app's own NonScrollGridView, so the layout must declare that class for this ID
     * or the cast in bind throws ClassCastException.
     */
    public final NonScrollGridView gvGridview;
    public final ImageView ivPhoto;
    public final LinearLayout linGridviewimage;
    private final LinearLayout rootView;
    public final TextView tvBack;
    public final TextView tvCarboncopyarray;
    public final TextView tvContractorarray;
    public final TextView tvInvolveWorkerName;
    public final TextView tvParcontent;
    public final TextView tvParsendnametime;
    public final TextView tvProjectarray;
    public final TextView tvSubmit;
    public final TextView tvSujectName;
    public final ViewPager vpViewpager;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this. The positional arguments must line up with the call in bind, where a
     * swap of adjacent TextView parameters would not cause a compile error.
     */
    private ActNoticeReplyBinding(LinearLayout rootView, EditText etContent, EditText etTitle, NonScrollGridView gvGridview, ImageView ivPhoto, LinearLayout linGridviewimage, TextView tvBack, TextView tvCarboncopyarray, TextView tvContractorarray, TextView tvInvolveWorkerName, TextView tvParcontent, TextView tvParsendnametime, TextView tvProjectarray, TextView tvSubmit, TextView tvSujectName, ViewPager vpViewpager) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.gvGridview = gvGridview;
        this.ivPhoto = ivPhoto;
        this.linGridviewimage = linGridviewimage;
        this.tvBack = tvBack;
        this.tvCarboncopyarray = tvCarboncopyarray;
        this.tvContractorarray = tvContractorarray;
        this.tvInvolveWorkerName = tvInvolveWorkerName;
        this.tvParcontent = tvParcontent;
        this.tvParsendnametime = tvParsendnametime;
        this.tvProjectarray = tvProjectarray;
        this.tvSubmit = tvSubmit;
        this.tvSujectName = tvSujectName;
        this.vpViewpager = vpViewpager;
    }

    /**
     * Inflates with no parent, so the layout's root layout attributes are not applied and the
     * returned root is detached.
     */
    public static ActNoticeReplyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false because inflate would otherwise return the parent instead of the
     * new view. Attaching is done below when z is true, which then requires a non-null viewGroup.
     */
    public static ActNoticeReplyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.act_notice_reply, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind still runs after addView, so a layout missing a view throws with the view already
        // attached to the parent.
        return bind(inflate);
    }

    /**
     * Each lookup is nested inside the previous null check, so the first missing view ends the
     * search and later IDs are never queried. A found view of the wrong class raises
     * ClassCastException from its cast rather than the NullPointerException below.
     */
    public static ActNoticeReplyBinding bind(View view) {
        // i always holds the ID of the lookup about to run, which lets the throw below name the
        // failing view.
        int i = R.id.et_content;
        EditText etContent = (EditText) view.findViewById(R.id.et_content);
        if (etContent != null) {
            i = R.id.et_title;
            EditText etTitle = (EditText) view.findViewById(R.id.et_title);
            if (etTitle != null) {
                i = R.id.gv_gridview;
                NonScrollGridView gvGridview = (NonScrollGridView) view.findViewById(R.id.gv_gridview);
                if (gvGridview != null) {
                    i = R.id.iv_photo;
                    ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
                    if (ivPhoto != null) {
                        i = R.id.lin_gridviewimage;
                        LinearLayout linGridviewimage = (LinearLayout) view.findViewById(R.id.lin_gridviewimage);
                        if (linGridviewimage != null) {
                            i = R.id.tv_back;
                            TextView tvBack = (TextView) view.findViewById(R.id.tv_back);
                            if (tvBack != null) {
                                i = R.id.tv_carboncopyarray;
                                TextView tvCarboncopyarray = (TextView) view.findViewById(R.id.tv_carboncopyarray);
                                if (tvCarboncopyarray != null) {
                                    i = R.id.tv_contractorarray;
                                    TextView tvContractorarray = (TextView) view.findViewById(R.id.tv_contractorarray);
                                    if (tvContractorarray != null) {
                                        i = R.id.tv_involveWorkerName;
                                        TextView tvInvolveWorkerName = (TextView) view.findViewById(R.id.tv_involveWorkerName);
                                        if (tvInvolveWorkerName != null) {
                                            i = R.id.tv_parcontent;
                                            TextView tvParcontent = (TextView) view.findViewById(R.id.tv_parcontent);
                                            if (tvParcontent != null) {
                                                i = R.id.tv_parsendnametime;
                                                TextView tvParsendnametime = (TextView) view.findViewById(R.id.tv_parsendnametime);
                                                if (tvParsendnametime != null) {
                                                    i = R.id.tv_projectarray;
                                                    TextView tvProjectarray = (TextView) view.findViewById(R.id.tv_projectarray);
                                                    if (tvProjectarray != null) {
                                                        i = R.id.tv_submit;
                                                        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
                                                        if (tvSubmit != null) {
                                                            i = R.id.tv_sujectName;
                                                            TextView tvSujectName = (TextView) view.findViewById(R.id.tv_sujectName);
                                                            if (tvSujectName != null) {
                                                                i = R.id.vp_viewpager;
                                                                ViewPager vpViewpager = (ViewPager) view.findViewById(R.id.vp_viewpager);
                                                                if (vpViewpager != null) {
                                                                    // Reached only when all 15 lookups succeed; the root
                                                                    // itself is cast to LinearLayout here, last.
                                                                    return new ActNoticeReplyBinding((LinearLayout) view, etContent, etTitle, gvGridview, ivPhoto, linGridviewimage, tvBack, tvCarboncopyarray, tvContractorarray, tvInvolveWorkerName, tvParcontent, tvParsendnametime, tvProjectarray, tvSubmit, tvSujectName, vpViewpager);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; i names that view, for example
        // "com.miretor.gomeet:id/et_title" when et_title is the first missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
