package com.miretor.gomeet.activity.myproject;

import android.content.Context;

import java.util.List;

/**
 * The choice list of contract.Adapter, with String rows.
 */
class Adapter extends com.miretor.gomeet.activity.contract.Adapter<String> {

    Adapter(Context context, List<String> list) {
        super(context, list);
    }
}
