/*
 * Fills the shared contract choice list with projects, labelling each row with the project's
 * projectName.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Context;

import java.util.List;

/**
 * The choice list of contract.Adapter, with ProjectDataModel.projectName rows.
 */
class Adapter extends com.miretor.gomeet.activity.contract.Adapter<ProjectDataModel> {

    Adapter(Context context, List<ProjectDataModel> list) {
        super(context, list);
    }

    @Override
    protected String getName(ProjectDataModel item) {
        return item.projectName;
    }
}
