/*
 * Gives typed access to the views of the act_notice_detail layout. The inflate overloads build the
 * view tree from that layout, optionally attach it to a parent, and pass it to bind. bind looks up
 * 27 child views by ID in a fixed order and constructs the binding only when every lookup
 * succeeds; otherwise it throws, naming the first missing ID. The private constructor only stores
 * what bind found, so an instance exists only once all its views have been resolved against one
 * view tree. The inflated view itself, cast to LinearLayout, becomes the root.
 */
package com.miretor.gomeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.miretor.gomeet.R;

/**
 * Holds no state beyond the view references and sets no text, adapters or listeners, so callers
 * fill the views after obtaining the binding.
 */
public final class ActNoticeDetailBinding implements ViewBinding {
    /**
     * Each public view field is final and is set only from a non-null lookup result in bind, so
     * callers can use these references without null checks for the life of the binding.
     */
    public final ImageButton ibBack;
    public final LinearLayout linParnotification;
    public final LinearLayout linParviewpager;
    public final LinearLayout linViewpager;
    /**
     * Kept private and exposed through getRoot; it is the same view object that was passed to
     * bind, not a child found by ID.
     */
    private final LinearLayout rootView;
    public final TextView tvCarboncopyarray;
    public final TextView tvContent;
    public final TextView tvContractorarray;
    public final TextView tvCreatetime;
    public final TextView tvDividerViewpagerbom;
    public final TextView tvDividerViewpagerbomPar;
    public final TextView tvDividerViewpagertop;
    public final TextView tvDividerViewpagertopPar;
    public final TextView tvInvolveWorkerName;
    public final TextView tvParcarboncopyarray;
    public final TextView tvParcontent;
    public final TextView tvParcontractorarray;
    public final TextView tvParinvolveWorkerName;
    public final TextView tvParprojectarray;
    public final TextView tvParsendnametime;
    public final TextView tvParsubjectName;
    public final TextView tvProjectarray;
    public final TextView tvSendname;
    public final TextView tvSubjectName;
    public final TextView tvSubmit;
    public final TextView tvTitle;
    /**
     * No adapter is set on either pager here; both are plain references to ViewPager widgets in
     * the layout, and the caller must attach paging content.
     */
    public final ViewPager vpParviewpager;
    public final ViewPager vpViewpager;

    /**
     * Narrows the View return type declared by ViewBinding to LinearLayout, so callers get the
     * concrete root type without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Called only from bind, after all lookups pass. The arguments are positional, so their order
     * must match the call in bind exactly. Many neighbouring parameters share the TextView type,
     * so a swap would compile but wire fields to the wrong views.
     */
    private ActNoticeDetailBinding(LinearLayout rootView, ImageButton ibBack, LinearLayout linParnotification, LinearLayout linParviewpager, LinearLayout linViewpager, TextView tvCarboncopyarray, TextView tvContent, TextView tvContractorarray, TextView tvCreatetime, TextView tvDividerViewpagerbom, TextView tvDividerViewpagerbomPar, TextView tvDividerViewpagertop, TextView tvDividerViewpagertopPar, TextView tvInvolveWorkerName, TextView tvParcarboncopyarray, TextView tvParcontent, TextView tvParcontractorarray, TextView tvParinvolveWorkerName, TextView tvParprojectarray, TextView tvParsendnametime, TextView tvParsubjectName, TextView tvProjectarray, TextView tvSendname, TextView tvSubjectName, TextView tvSubmit, TextView tvTitle, ViewPager vpParviewpager, ViewPager vpViewpager) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.linParnotification = linParnotification;
        this.linParviewpager = linParviewpager;
        this.linViewpager = linViewpager;
        this.tvCarboncopyarray = tvCarboncopyarray;
        this.tvContent = tvContent;
        this.tvContractorarray = tvContractorarray;
        this.tvCreatetime = tvCreatetime;
        this.tvDividerViewpagerbom = tvDividerViewpagerbom;
        this.tvDividerViewpagerbomPar = tvDividerViewpagerbomPar;
        this.tvDividerViewpagertop = tvDividerViewpagertop;
        this.tvDividerViewpagertopPar = tvDividerViewpagertopPar;
        this.tvInvolveWorkerName = tvInvolveWorkerName;
        this.tvParcarboncopyarray = tvParcarboncopyarray;
        this.tvParcontent = tvParcontent;
        this.tvParcontractorarray = tvParcontractorarray;
        this.tvParinvolveWorkerName = tvParinvolveWorkerName;
        this.tvParprojectarray = tvParprojectarray;
        this.tvParsendnametime = tvParsendnametime;
        this.tvParsubjectName = tvParsubjectName;
        this.tvProjectarray = tvProjectarray;
        this.tvSendname = tvSendname;
        this.tvSubjectName = tvSubjectName;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.vpParviewpager = vpParviewpager;
        this.vpViewpager = vpViewpager;
    }

    /**
     * Passes a null parent, so LayoutInflater has no parent to generate layout params from and the
     * root element's layout attributes are not applied; the result is detached.
     */
    public static ActNoticeDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to LayoutInflater with attachToRoot false only so that the root's layout
     * attributes become layout params for that parent type. When z is true the view is then added
     * by hand, and a true z with a null viewGroup fails at addView with a NullPointerException.
     */
    public static ActNoticeDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.act_notice_detail, viewGroup, false);
        // Attaching here instead of passing true to LayoutInflater matters: with attachToRoot
        // true, inflate returns the parent rather than the inflated view. bind would then search
        // from the wrong root and cast the parent to LinearLayout.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs in both cases, so a missing view throws even after the view was already added
        // to the parent.
        return bind(inflate);
    }

    /**
     * Resolves each required child with findViewById, which searches the given view and its
     * descendants. The lookups nest so that the first null skips all later ones and falls through
     * to the throw. Each found view is cast to its field type, so an ID bound to a different
     * widget class raises ClassCastException instead. The root is cast to LinearLayout only in the
     * final return, after all 27 lookups have succeeded.
     */
    public static ActNoticeDetailBinding bind(View view) {
        // i is set to the ID before each lookup, never after, so when a lookup fails it still
        // holds that ID for the error message. Tracing a layout without tv_content: ib_back
        // through tv_carboncopyarray resolve, i becomes R.id.tv_content, findViewById returns
        // null, every remaining branch is skipped, and the exception names tv_content.
        int i = R.id.ib_back;
        ImageButton ibBack = (ImageButton) view.findViewById(R.id.ib_back);
        if (ibBack != null) {
            i = R.id.lin_parnotification;
            LinearLayout linParnotification = (LinearLayout) view.findViewById(R.id.lin_parnotification);
            if (linParnotification != null) {
                i = R.id.lin_parviewpager;
                LinearLayout linParviewpager = (LinearLayout) view.findViewById(R.id.lin_parviewpager);
                if (linParviewpager != null) {
                    i = R.id.lin_viewpager;
                    LinearLayout linViewpager = (LinearLayout) view.findViewById(R.id.lin_viewpager);
                    if (linViewpager != null) {
                        i = R.id.tv_carboncopyarray;
                        TextView tvCarboncopyarray = (TextView) view.findViewById(R.id.tv_carboncopyarray);
                        if (tvCarboncopyarray != null) {
                            i = R.id.tv_content;
                            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                            if (tvContent != null) {
                                i = R.id.tv_contractorarray;
                                TextView tvContractorarray = (TextView) view.findViewById(R.id.tv_contractorarray);
                                if (tvContractorarray != null) {
                                    i = R.id.tv_createtime;
                                    TextView tvCreatetime = (TextView) view.findViewById(R.id.tv_createtime);
                                    if (tvCreatetime != null) {
                                        i = R.id.tv_divider_viewpagerbom;
                                        TextView tvDividerViewpagerbom = (TextView) view.findViewById(R.id.tv_divider_viewpagerbom);
                                        if (tvDividerViewpagerbom != null) {
                                            i = R.id.tv_divider_viewpagerbom_par;
                                            TextView tvDividerViewpagerbomPar = (TextView) view.findViewById(R.id.tv_divider_viewpagerbom_par);
                                            if (tvDividerViewpagerbomPar != null) {
                                                i = R.id.tv_divider_viewpagertop;
                                                TextView tvDividerViewpagertop = (TextView) view.findViewById(R.id.tv_divider_viewpagertop);
                                                if (tvDividerViewpagertop != null) {
                                                    i = R.id.tv_divider_viewpagertop_par;
                                                    TextView tvDividerViewpagertopPar = (TextView) view.findViewById(R.id.tv_divider_viewpagertop_par);
                                                    if (tvDividerViewpagertopPar != null) {
                                                        // The mixed-case resource names here and at
                                                        // tv_parinvolveWorkerName and tv_subjectName must
                                                        // match the layout's android:id values exactly,
                                                        // since resource names are case-sensitive.
                                                        i = R.id.tv_involveWorkerName;
                                                        TextView tvInvolveWorkerName = (TextView) view.findViewById(R.id.tv_involveWorkerName);
                                                        if (tvInvolveWorkerName != null) {
                                                            i = R.id.tv_parcarboncopyarray;
                                                            TextView tvParcarboncopyarray = (TextView) view.findViewById(R.id.tv_parcarboncopyarray);
                                                            if (tvParcarboncopyarray != null) {
                                                                i = R.id.tv_parcontent;
                                                                TextView tvParcontent = (TextView) view.findViewById(R.id.tv_parcontent);
                                                                if (tvParcontent != null) {
                                                                    i = R.id.tv_parcontractorarray;
                                                                    TextView tvParcontractorarray = (TextView) view.findViewById(R.id.tv_parcontractorarray);
                                                                    if (tvParcontractorarray != null) {
                                                                        i = R.id.tv_parinvolveWorkerName;
                                                                        TextView tvParinvolveWorkerName = (TextView) view.findViewById(R.id.tv_parinvolveWorkerName);
                                                                        if (tvParinvolveWorkerName != null) {
                                                                            i = R.id.tv_parprojectarray;
                                                                            TextView tvParprojectarray = (TextView) view.findViewById(R.id.tv_parprojectarray);
                                                                            if (tvParprojectarray != null) {
                                                                                i = R.id.tv_parsendnametime;
                                                                                TextView tvParsendnametime = (TextView) view.findViewById(R.id.tv_parsendnametime);
                                                                                if (tvParsendnametime != null) {
                                                                                    i = R.id.tv_parsubjectName;
                                                                                    TextView tvParsubjectName = (TextView) view.findViewById(R.id.tv_parsubjectName);
                                                                                    if (tvParsubjectName != null) {
                                                                                        i = R.id.tv_projectarray;
                                                                                        TextView tvProjectarray = (TextView) view.findViewById(R.id.tv_projectarray);
                                                                                        if (tvProjectarray != null) {
                                                                                            i = R.id.tv_sendname;
                                                                                            TextView tvSendname = (TextView) view.findViewById(R.id.tv_sendname);
                                                                                            if (tvSendname != null) {
                                                                                                i = R.id.tv_subjectName;
                                                                                                TextView tvSubjectName = (TextView) view.findViewById(R.id.tv_subjectName);
                                                                                                if (tvSubjectName != null) {
                                                                                                    i = R.id.tv_submit;
                                                                                                    TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
                                                                                                    if (tvSubmit != null) {
                                                                                                        i = R.id.tv_title;
                                                                                                        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                                                                                                        if (tvTitle != null) {
                                                                                                            // Both pagers are looked up last, so a layout
                                                                                                            // missing one of them is reported only after every
                                                                                                            // TextView has been checked and found.
                                                                                                            i = R.id.vp_parviewpager;
                                                                                                            ViewPager vpParviewpager = (ViewPager) view.findViewById(R.id.vp_parviewpager);
                                                                                                            if (vpParviewpager != null) {
                                                                                                                i = R.id.vp_viewpager;
                                                                                                                ViewPager vpViewpager = (ViewPager) view.findViewById(R.id.vp_viewpager);
                                                                                                                if (vpViewpager != null) {
                                                                                                                    // The constructor receives views in the same order
                                                                                                                    // they were looked up. The root cast here throws
                                                                                                                    // ClassCastException if the bound view is not a
                                                                                                                    // LinearLayout, for example when bind is given a
                                                                                                                    // view inflated from another layout.
                                                                                                                    return new ActNoticeDetailBinding((LinearLayout) view, ibBack, linParnotification, linParviewpager, linViewpager, tvCarboncopyarray, tvContent, tvContractorarray, tvCreatetime, tvDividerViewpagerbom, tvDividerViewpagerbomPar, tvDividerViewpagertop, tvDividerViewpagertopPar, tvInvolveWorkerName, tvParcarboncopyarray, tvParcontent, tvParcontractorarray, tvParinvolveWorkerName, tvParprojectarray, tvParsendnametime, tvParsubjectName, tvProjectarray, tvSendname, tvSubjectName, tvSubmit, tvTitle, vpParviewpager, vpViewpager);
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
        // Reached when any lookup returns null; i then holds the ID of that first missing view.
        // getResourceName gives the full "package:type/entry" form, for example
        // "com.miretor.gomeet:id/tv_title" when only tv_title is absent. It throws instead if the
        // ID has no resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
