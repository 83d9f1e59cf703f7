/*
 * Lists PairModel choices by their name field, reusing the contract package's row layout and its
 * click reporting.
 */
package com.miretor.gomeet.activity.commonview;

import android.content.Context;

import java.util.List;

/**
 * The choice list of contract.Adapter, with PairModel.name rows.
 */
class Adapter extends com.miretor.gomeet.activity.contract.Adapter<PairModel> {

    Adapter(Context context, List<PairModel> list) {
        super(context, list);
    }

    @Override
    protected String getName(PairModel item) {
        return item.name;
    }
}
